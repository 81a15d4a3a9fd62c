/*
 * Declares the backend calls as a Retrofit interface, grouped by feature: sign-in and session,
 * key-values, profile, contacts, chats and groups, circles, notifications, accounts, discovery,
 * member-only calls and voice calls. Most methods return an RxJava 1 Single, which sends its
 * request only when subscribed. Methods returning Call are run by the caller with execute or
 * enqueue. JSON bodies go through the converter of the Retrofit that creates the service, form
 * fields through @FormUrlEncoded and files through @Multipart parts. Several paths have more than
 * one method, differing in return type, header set or argument order, so callers must pick the
 * matching signature.
 */
package net.fenvizo.favorapp.api;

import net.fenvizo.favorapp.mvp.model.*;
import net.fenvizo.favorapp.utils.model.ReportListModel;

import java.util.List;
import java.util.UUID;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import rx.Single;

/**
 * The REST calls of the app, relative to the base URL setting (see {@link ApiClient}). Request
 * bodies and responses are the Jackson models of mvp.model. Where a caller passes its login token
 * and member id, they go in the "Authorization" and "X-Member-Id" headers.
 */
public interface ApiService {

    /**
     * Retrofit leaves out a header whose value is null, so a caller without a token or member id
     * sends the request without that header rather than failing.
     */
    String AUTH = "Authorization";
    /**
     * This is the member id header used alongside AUTH on the same methods.
     */
    String MEMBER = "X-Member-Id";

    // ---- Sign-in, sign-up and session ----

    @POST("api/auth/login")
    Single<LoginResponse> phoneLogin(@Body PhoneLoginReqBody body);

    /**
     * Answers the same LoginResponse type as phoneLogin.
     */
    @POST("api/auth/confirm")
    Single<LoginResponse> confirmAndLogin(@Body PhoneConfirmAndLoginReqBody body);

    /**
     * Unlike the account and profile calls, this one carries no AUTH or MEMBER header.
     */
    @POST("api/auth/password/reset")
    Single<ResetPasswordResponse> resetPassword(@Body ResetPasswordReqBody body);

    /**
     * Carries only its body, with no session headers.
     */
    @POST("api/auth/password/validate")
    Single<ValidatePasswordResponse> validatePassword(@Body ValidatePasswordBody body);

    /**
     * The reply is handed back as a raw ResponseBody, which the caller must read or close.
     */
    @POST("api/auth/code")
    Single<ResponseBody> requestSMSVerificationCodeNew(@Body SMSVerCodeReqBodyNew body);

    /**
     * Carries only its body, with no session headers.
     */
    @POST("api/auth/signup")
    Single<SignUpResponse> signUpNew(@Body SignUpReqBodyNew body);

    /**
     * Answers the same ValidatePhoneResponse type as continueSocialMediaRegistration.
     */
    @POST("api/auth/phone/validate")
    Single<ValidatePhoneResponse> validatePhone(@Body ValidatePhonesReqBody body);

    /**
     * Carries only its body, with no session headers.
     */
    @POST("api/auth/social/login")
    Single<SocialMediaLoginResponse> doSocialMediaLogin(@Body SocialMediaReqBody body);

    /**
     * Answers a CommonMessageResponse rather than a login response.
     */
    @POST("api/auth/social/register")
    Single<CommonMessageResponse> doSocialMediaRegistration(@Body SocialMediaSignupReqBody body);

    /**
     * Answers the same ValidatePhoneResponse type as validatePhone.
     */
    @POST("api/auth/social/continue")
    Single<ValidatePhoneResponse> continueSocialMediaRegistration(@Body SocialMediaSignupWithVerificationReqBody body);

    /**
     * Returns a Call rather than a Single, so it can run synchronously on a background thread.
     */
    @POST("api/auth/token/validate")
    Call<ValidateTokenResponse> validateApiToken(@Body ValidateTokenReqBody body);

    /**
     * Returns a Call as well; the result is FCMData.
     */
    @POST("api/auth/fcm")
    Call<FCMData> getFCMTokenStatus(@Body FCMTokenRegBody body);

    /**
     * Carries only its body, with no session headers.
     */
    @POST("api/auth/logout")
    Single<CommonStatusResponse> logout(@Body LogoutReqBody body);

    /**
     * The form fields are written from UUID.toString() and the int as decimal. Single<Object> lets
     * Jackson decode the reply into plain maps and lists.
     */
    @FormUrlEncoded
    @POST("api/account/delete")
    Single<Object> deleteAccount(@Header(AUTH) String token, @Header(MEMBER) String memberId,
                                 @Field("mbrid") UUID mbrid, @Field("api_token") UUID apiToken,
                                 @Field("confirm") int confirm);

    /**
     * A null keyword or filters is dropped from the query string; the int page_size is always
     * sent.
     */
    @GET("api/lob/list")
    Single<LOBListResponse> getLineOfBusinessList(@Query("keyword") String keyword, @Query("filters") String filters,
                                                  @Query("page_size") int pageSize,
                                                  @Header(AUTH) String token, @Header(MEMBER) String memberId);

    // ---- Key-values ----

    @GET("api/keyvalue/get")
    Single<keyValueResponse> getKeyValue(@Query("mbrid") String mbrid, @Query("key") String key,
                                         @Header(AUTH) String token, @Header(MEMBER) String memberId);

    /**
     * The reply is returned raw, as a ResponseBody.
     */
    @POST("api/keyvalue/set")
    Single<ResponseBody> setKeyValue(@Body KeyValueSaveReqBody body, @Header(AUTH) String token,
                                     @Header(MEMBER) String memberId);

    // ---- Profile ----

    @POST("api/profile/details")
    Single<ProfileDetailsResponse> getProfileDetails(@Body ProfileDetailsReqBody body, @Header(AUTH) String token,
                                                     @Header(MEMBER) String memberId);

    /**
     * Same path as getProfileDetails, but the member id comes before the token, so a caller that
     * swaps them sends each value under the wrong header.
     */
    @POST("api/profile/details")
    Single<ProfileDetailsResponse> getProfileDetailsV1(@Body ProfileDetailsReqBody body, @Header(MEMBER) String memberId,
                                                       @Header(AUTH) String token);

    /**
     * This overload sends no session headers at all.
     */
    @POST("api/profile/details")
    Call<ProfileDetailsResponse> getProfileDetails3(@Body ProfileDetailsReqBody body);

    /**
     * This overload adds both headers; both getProfileDetails3 overloads return a Call.
     */
    @POST("api/profile/details")
    Call<ProfileDetailsResponse> getProfileDetails3(@Body ProfileDetailsReqBody body, @Header(AUTH) String token,
                                                    @Header(MEMBER) String memberId);

    /**
     * Same request as getProfileDetails3 without headers.
     */
    @POST("api/profile/details")
    Call<ProfileDetailsResponse> getProfileDetailss(@Body ProfileDetailsReqBody body);

    /**
     * Same request as the headered getProfileDetails3.
     */
    @POST("api/profile/details")
    Call<ProfileDetailsResponse> getProfileDetailss(@Body ProfileDetailsReqBody body, @Header(AUTH) String token,
                                                    @Header(MEMBER) String memberId);

    /**
     * Takes a QR-specific body but answers the same ProfileDetailsResponse.
     */
    @POST("api/profile/qr")
    Single<ProfileDetailsResponse> getProfileDetailsQR(@Body ProfileDetailsQRReqBody body, @Header(AUTH) String token,
                                                       @Header(MEMBER) String memberId);

    /**
     * Carries only its body, with no session headers.
     */
    @POST("api/profile/update")
    Single<CommonStatusResponse> setProfileDetails(@Body SetProfileDetailsReqBody body);

    /**
     * Answers a CommonResponse rather than a status response.
     */
    @POST("api/profile/id")
    Single<CommonResponse> setProfileId(@Body SetProfileIdReqBody body);

    /**
     * Carries only its body, with no session headers.
     */
    @POST("api/profile/email")
    Single<CommonResponse> changeEmail(@Body ChangeEmailReqBody body);

    /**
     * Carries only its body, with no session headers.
     */
    @POST("api/profile/password")
    Single<CommonStatusMessageResponse> changePassword(@Body ChangePasswordReqBody body);

    /**
     * The file Part carries its own form name and filename; userid is a separate text part.
     */
    @Multipart
    @POST("api/profile/picture")
    Single<ProfileImageResponse> uploadProfilePicture(@Part MultipartBody.Part userfile, @Part("userid") RequestBody userId);

    /**
     * Same multipart shape as uploadProfilePicture, on another path with its own response type.
     */
    @Multipart
    @POST("api/profile/bc-picture")
    Single<BCImageResponse> uploadBCPicture(@Part MultipartBody.Part userfile, @Part("userid") RequestBody userId);

    /**
     * Reuses ProfileDetailsReqBody as its body.
     */
    @POST("api/profile/picture/delete")
    Single<CommonStatusResponse> deleteProfilePicture(@Body ProfileDetailsReqBody body);

    // ---- Contacts and requests ----

    @POST("api/contacts/list")
    Single<MembersResponse> getContactListV2(@Body ContactListReqBodyV2 body, @Header(AUTH) String token,
                                             @Header(MEMBER) String memberId);

    /**
     * This is the Call form of getContactListV2, with an identical request.
     */
    @POST("api/contacts/list")
    Call<MembersResponse> getContactListV2Call(@Body ContactListReqBodyV2 body, @Header(AUTH) String token,
                                               @Header(MEMBER) String memberId);

    /**
     * Carries no session headers.
     */
    @POST("api/contacts/by-phone")
    Single<MembersResponse> getMemberDetailsByPhone(@Body MembersByPhoneReqBody body);

    /**
     * The reply is handed back raw, as a ResponseBody.
     */
    @POST("api/contacts/search")
    Single<ResponseBody> searchProfileByProfileID(@Body SearchByFavorIDReqBody body, @Header(AUTH) String token,
                                                  @Header(MEMBER) String memberId);

    /**
     * Carries only its body, with no session headers.
     */
    @POST("api/contacts/pair")
    Single<CommonStatusResponse> pairContactsQR(@Body PairContactReqBody body);

    /**
     * Answers a status-and-message response.
     */
    @POST("api/contacts/delete")
    Single<CommonStatusMessageResponse> deleteContactRequest(@Body DeleteContactReqBody body);

    /**
     * The member id goes in the mbrid query parameter, not in the header.
     */
    @GET("api/contacts/requests")
    Single<RequestsResponse> getContactRequests(@Query("mbrid") String memberId);

    /**
     * This is the Call form of getContactRequests.
     */
    @GET("api/contacts/requests")
    Call<RequestsResponse> getContactRequestsList(@Query("mbrid") String memberId);

    /**
     * Answers a status-and-message response.
     */
    @POST("api/contacts/requests/send")
    Single<CommonStatusMessageResponse> sendContactRequest(@Body AddContactReqBody body);

    /**
     * approveContactRequest and rejectContactRequest share ApproveReqBody and differ only in path.
     */
    @POST("api/contacts/requests/approve")
    Single<CommonStatusResponse> approveContactRequest(@Body ApproveReqBody body);

    /**
     * Takes the same body type as approveContactRequest.
     */
    @POST("api/contacts/requests/reject")
    Single<CommonStatusResponse> rejectContactRequest(@Body ApproveReqBody body);

    // ---- Chats and groups ----

    @POST("api/chats/status")
    Single<MessageStatusResponse> ackAndGetDiffMessageStatus(@Body MessageStatusReqBody body);

    /** Recalls a sent message (trail 0 by its sender, 1 by a group admin); ChatMessagesPresenter. */
    @POST("api/chats/recall")
    Single<CommonStatusResponse> recallMessage(@Body RecallMessageReqBody body);

    /**
     * Carries only its body, with no session headers.
     */
    @POST("api/chats/recall/confirm")
    Single<CommonStatusResponse> confirmRecall(@Body ConfirmRecallReqBody body);

    /**
     * Carries only its body, with no session headers.
     */
    @POST("api/chats/last/delete")
    Single<CommonStatusResponse> deleteLastChatMessage(@Body DeleteLastMessageReqBody body);

    /** Stores the file of a chat message (ChatMediaUploadService); answers its URL, size and type. */
    @Multipart
    @POST("api/chats/media")
    Call<MediaData> uploadChatMedia(@Part MultipartBody.Part userfile, @Part("userid") RequestBody userId);

    /**
     * Carries only its body, with no session headers.
     */
    @POST("api/groups/details")
    Single<GroupDetailsById> getGroupDetailsById(@Body GroupDetailsByIdReqBody body);

    /**
     * Every text field travels as its own named part beside the image file.
     */
    @Multipart
    @POST("api/groups/create")
    Single<NewChatGroupResponse> createNewChatGroup(@Part MultipartBody.Part userfile, @Part("userid") RequestBody userId,
                                                    @Part("frndgid") RequestBody frndgid, @Part("title") RequestBody title,
                                                    @Part("description") RequestBody description);

    /**
     * Same path and parts as createNewChatGroup, minus the file part.
     */
    @Multipart
    @POST("api/groups/create")
    Single<NewChatGroupResponse> createNewChatGroupWithoutImage(@Part("userid") RequestBody userId,
                                                                @Part("frndgid") RequestBody frndgid,
                                                                @Part("title") RequestBody title,
                                                                @Part("description") RequestBody description);

    /**
     * Takes RemoveGroupUserRequestBody, the same body type as removeGroupUser.
     */
    @POST("api/groups/members/add")
    Single<CommonResponse> addGroupMembers(@Body RemoveGroupUserRequestBody body);

    /**
     * Carries only its body, with no session headers.
     */
    @POST("api/groups/participants")
    Single<ChatGroupsParticipantsResponse> getChatGroupParticipants(@Body ChatGroupParticipantsReqBody body);

    /**
     * Takes the same body type as addGroupMembers.
     */
    @POST("api/groups/members/remove")
    Single<CommonResponse> removeGroupUser(@Body RemoveGroupUserRequestBody body);

    /**
     * Carries only its body, with no session headers.
     */
    @POST("api/groups/admins/add")
    Single<CommonResponse> addGroupAdmin(@Body AddGroupAdminRequestBody body);

    /**
     * Carries only its body, with no session headers.
     */
    @POST("api/groups/admins/remove")
    Single<CommonResponse> removeGroupAdmin(@Body RemoveGroupAdminRequestBody body);

    /**
     * Carries only its body, with no session headers.
     */
    @POST("api/groups/title")
    Single<CommonResponse> updateGroupTitle(@Body GroupTitleRequestBody body);

    /**
     * Answers a status-and-message response.
     */
    @POST("api/groups/leave")
    Single<CommonStatusMessageResponse> leaveGroup(@Body LeaveGroupRequestBody body);

    // ---- Circles ----

    @GET("api/circles/list")
    Single<CirclesResponse> getCircles(@Query("mbrid") String mbrid, @Query("friends_only") int friendsOnly,
                                       @Query("friend_uuid") String friendUuid, @Query("last_svruuid") String lastSvruuid,
                                       @Query("fus") String fus, @Query("update_uuid") String updateUuid,
                                       @Header(AUTH) String token, @Header(MEMBER) String memberId);

    /**
     * The circleId argument is sent as the moment_id query, and the call carries no session
     * headers.
     */
    @GET("api/circles/details")
    Single<CirclesResponse> getCircleDetails(@Query("moment_id") String circleId, @Query("mbrid") String memberId);

    /** Creates a circle post; is_draft 1 keeps it hidden until {@link #publishCircle}. */
    @POST("api/circles/create")
    Single<CommonResponse> createCircle(@Body CirclesDataModel body);

    /** Adds the pictures or video of a circle post (UploadCircleImagesReqBody's fields). */
    @Multipart
    @POST("api/circles/upload")
    Single<CommonResponse> uploadCircleMedia(@Part("sender") RequestBody sender, @Part("moment_id") RequestBody momentId,
                                             @Part List<MultipartBody.Part> userfile);

    /** Sets a circle post's draft flag; is_draft 0 publishes it. */
    @POST("api/circles/publish")
    Single<CommonResponse> publishCircle(@Body UpdateCircleMediaReqBody body);

    /**
     * Carries only its body, with no session headers.
     */
    @POST("api/circles/delete")
    Single<CommonResponse> deleteCircle(@Body DeleteCircleReqBody body);

    /**
     * Carries only its body, with no session headers.
     */
    @POST("api/circles/media/delete")
    Single<CommonResponse> deleteCirclePhoto(@Body DeletePhotoReqBody body);

    /**
     * Answers a CircleLikeResponse.
     */
    @POST("api/circles/like")
    Single<CircleLikeResponse> likeCircle(@Body CircleLikeReqBody body);

    /**
     * The circleId argument is sent as moment_id, together with both session headers.
     */
    @GET("api/circles/comments")
    Single<CircleCommentsResponse> getCircleCommentsV2(@Query("moment_id") String circleId, @Query("mbrid") String mbrid,
                                                       @Header(AUTH) String token, @Header(MEMBER) String memberId);

    /**
     * Answers a CirclesCommentResponse, the same type commentEvent returns.
     */
    @POST("api/circles/comments/add")
    Single<CirclesCommentResponse> commentCircleV2(@Body CircleCommentReqBody body, @Header(AUTH) String token,
                                                   @Header(MEMBER) String memberId);

    /**
     * Carries only its body, with no session headers.
     */
    @POST("api/circles/comments/delete")
    Single<CommonResponse> deleteComment(@Body DeleteCommentReqBody body);

    /**
     * Carries only its body, with no session headers.
     */
    @POST("api/circles/access/request")
    Single<CommonResponse> requestCircleAccess(@Body CircleRequestReqBody body);

    /**
     * Both values are query parameters; a null one is left out of the URL.
     */
    @GET("api/circles/access/status")
    Single<RequestsByMemberResponse> getRequestsById(@Query("requestor") String requestor,
                                                     @Query("profile_id") String profileId);

    /**
     * Same query shape as getContactRequests, on the circles path.
     */
    @GET("api/circles/requests")
    Single<RequestsResponse> getCircleRequests(@Query("mbrid") String memberId);

    /**
     * approveCirclesRequest and rejectCirclesRequest share ApproveReqBody and differ only in path.
     */
    @POST("api/circles/requests/approve")
    Single<CommonStatusResponse> approveCirclesRequest(@Body ApproveReqBody body);

    /**
     * Takes the same body type as approveCirclesRequest.
     */
    @POST("api/circles/requests/reject")
    Single<CommonStatusResponse> rejectCirclesRequest(@Body ApproveReqBody body);

    /**
     * hideOthersCircles and dontShareCircles take the same CircleBlockReqBody; only the path
     * differs.
     */
    @POST("api/circles/block")
    Single<CommonStatusMessageResponse> hideOthersCircles(@Body CircleBlockReqBody body, @Header(AUTH) String token,
                                                          @Header(MEMBER) String memberId);

    /**
     * Takes the same body type as hideOthersCircles.
     */
    @POST("api/circles/dont-share")
    Single<CommonStatusMessageResponse> dontShareCircles(@Body CircleBlockReqBody body, @Header(AUTH) String token,
                                                         @Header(MEMBER) String memberId);

    /**
     * The hide value is sent as a decimal form field next to the two UUIDs.
     */
    @FormUrlEncoded
    @POST("api/circles/hide")
    Single<Object> hideFriendCircle(@Header(AUTH) String token, @Header(MEMBER) String memberId,
                                    @Field("mbrid") UUID mbrid, @Field("moment_id") UUID momentId,
                                    @Field("hide") int hide);

    /**
     * A null description is left out of the form; the int report_type is always sent.
     */
    @FormUrlEncoded
    @POST("api/circles/report")
    Single<Object> callReportPost(@Header(AUTH) String token, @Header(MEMBER) String memberId,
                                  @Field("mbrid") UUID mbrid, @Field("moment_id") UUID momentId,
                                  @Field("report_type") int reportType, @Field("description") String description);

    /**
     * Besides the report fields, the block and dont_share ints travel in the same form request.
     */
    @FormUrlEncoded
    @POST("api/users/report")
    Single<Object> callReportUser(@Header(AUTH) String token, @Header(MEMBER) String memberId,
                                  @Field("mbrid") UUID mbrid, @Field("reported_uuid") UUID reportedUuid,
                                  @Field("report_type") int reportType, @Field("description") String description,
                                  @Field("block") int block, @Field("dont_share") int dontShare);

    /**
     * The int type selects which list of reasons is returned.
     */
    @GET("api/reports/reasons")
    Single<ReportListModel> getUserReportList(@Header(AUTH) String token, @Header(MEMBER) String memberId,
                                              @Query("type") int type);

    // ---- Notifications and badges ----

    @GET("api/notifications/unread")
    Single<NotificationCountModel> getUnreadNotificationCount(@Query("mbrid") String mbrid,
                                                              @Query("notification_type") int notificationType,
                                                              @Header(AUTH) String token, @Header(MEMBER) String memberId);

    /**
     * Same request as getUnreadNotificationCount, returned as a Call for use outside Rx.
     */
    @GET("api/notifications/unread")
    Call<NotificationCountModel> getUnreadNotificationCountWebSocket(@Query("mbrid") String mbrid,
                                                                     @Query("notification_type") int notificationType,
                                                                     @Header(AUTH) String token,
                                                                     @Header(MEMBER) String memberId);

    /**
     * Headers and queries are interleaved in this signature, so callers must pass the token, then
     * mbrid, then member id, then the notification type.
     */
    @GET("api/badges/unread")
    Call<UnreadCountResponse> getUnreadBadgeCountCall(@Header(AUTH) String token, @Query("mbrid") String mbrid,
                                                      @Header(MEMBER) String memberId,
                                                      @Query("notification_type") int notificationType);

    /**
     * The reply is returned raw, as a ResponseBody.
     */
    @POST("api/circles/badge")
    Call<ResponseBody> updateNewCircleBadge(@Body NewCircleBadgeReqBody body, @Header(AUTH) String token,
                                            @Header(MEMBER) String memberId);

    /** The notification list (NotificationListFragment). */
    @POST("api/notifications/list")
    Single<getNotificationResBody> getNotificationList(@Body getNotificationBody body, @Header(AUTH) String token,
                                                       @Header(MEMBER) String memberId);

    /**
     * Answers a status-and-message response.
     */
    @POST("api/notifications/status")
    Single<CommonStatusMessageResponse> updateNotificationStatus(@Body NotificationReqBody body, @Header(AUTH) String token,
                                                                 @Header(MEMBER) String memberId);

    // ---- Official accounts, follows and preferred accounts ----

    @GET("api/accounts/list")
    Single<ResponseBody> getAccountsListV2(@Query("mbrid") String mbrid,
                                           @Query("include_official_accounts") int includeOfficialAccounts,
                                           @Query("include_advertising_accounts") int includeAdvertisingAccounts,
                                           @Query("include_following_accounts") int includeFollowingAccounts,
                                           @Header(AUTH) String token, @Header(MEMBER) String memberId);

    /** The account lists of the accounts settings screens, read as a JSON map by key. */
    @POST("api/accounts/search")
    Single<Object> getAccountList(@Body GetAccountReqBody body, @Header(AUTH) String token,
                                  @Header(MEMBER) String memberId);

    /** Follows (flag 1) or unfollows (flag 0) an account. */
    @POST("api/accounts/follow")
    Single<CommonStatusMessageResponse> addFollowAccount(@Body AddFollowReqBody body, @Header(AUTH) String token,
                                                         @Header(MEMBER) String memberId);

    /** Marks (option 1) or unmarks (option 0) a preferred account. */
    @POST("api/accounts/preferred")
    Single<CommonStatusMessageResponse> addPreferredAccount(@Body AddPreferedReqBody body, @Header(AUTH) String token,
                                                            @Header(MEMBER) String memberId);

    /**
     * Carries only its body, with no session headers.
     */
    @POST("api/accounts/official")
    Single<OfficialAccountsResponse> getOfficialAccounts(@Body OfficialAccountsReqBody body);

    /**
     * Carries only its body, with no session headers.
     */
    @POST("api/accounts/official/details")
    Single<OfficialAccountDetailsResponse> getOfficialAccountDetails(@Body OfficialAccountDetailsReqBody body);

    /**
     * Carries only its body, with no session headers.
     */
    @POST("api/accounts/official/follow")
    Single<CommonStatusResponse> followOfficialAccount(@Body FollowOfficialAccountReqBody body);

    // ---- Discovery: events, bookings, surveys, statistics ----

    @POST("api/events/list")
    Single<EventListsWithCategoriesResponse> getEventListsWithCategories(@Body EventListsReqBody body,
                                                                         @Header(AUTH) String token,
                                                                         @Header(MEMBER) String memberId);

    /**
     * Carries no session headers; both ids go in the query.
     */
    @GET("api/events/details")
    Single<EventDetailsResponse> getEventDetails(@Query("event_id") String eventId, @Query("mbrid") String memberId);

    /**
     * Carries only its body, with no session headers.
     */
    @POST("api/events/read")
    Single<CommonStatusResponse> markEventAsRead(@Body EventsStatusReqBody body);

    /**
     * Answers an EventRateResponse.
     */
    @POST("api/events/rate")
    Single<EventRateResponse> rateEvent(@Body EventRateReqBody body);

    /**
     * Carries only its body, with no session headers.
     */
    @POST("api/events/rsvp")
    Single<CommonStatusResponse> respondRSVP(@Body RSVPRspondReqBody body);

    /**
     * The page is passed as a String, and a null page is left out of the query.
     */
    @GET("api/events/comments")
    Single<EventCommentsResponse> getEventComments(@Query("event_id") String eventId, @Query("page") String page);

    /**
     * Answers a CirclesCommentResponse, the same type commentCircleV2 returns.
     */
    @POST("api/events/comments/add")
    Single<CirclesCommentResponse> commentEvent(@Body EventCommentReqBody body);

    /**
     * Carries only its body, with no session headers.
     */
    @POST("api/events/comments/delete")
    Single<CommonResponse> deleteEventComment(@Body DeleteEventCommentReqBody body);

    /**
     * Same form shape as callReportPost, with event_uuid in place of moment_id.
     */
    @FormUrlEncoded
    @POST("api/events/report")
    Single<Object> reportEvent(@Header(AUTH) String token, @Header(MEMBER) String memberId,
                               @Field("mbrid") UUID mbrid, @Field("event_uuid") UUID eventUuid,
                               @Field("report_type") int reportType, @Field("description") String description);

    /**
     * Takes no parameters.
     */
    @GET("api/events/categories/main")
    Single<EventsMainCategorisResponse> getEventsMainCategories();

    /**
     * A null mainCategoryId is left out of the query.
     */
    @GET("api/events/categories/sub")
    Single<EventsSubCategorisResponse> getEventsSubCategories(@Query("main_category_id") String mainCategoryId);

    /**
     * The int country_id is always sent.
     */
    @GET("api/locations/states")
    Single<StateLocationResponse> getStatesByCountryId(@Query("country_id") int countryId);

    /**
     * Sends the token header but no member id header.
     */
    @GET("api/events/tickets")
    Single<BookingResponse> getEventsTickets(@Header(AUTH) String token, @Query("event_id") String eventId,
                                             @Query("event_uuid") String eventUuid);

    /**
     * Answers a status-and-message response.
     */
    @POST("api/events/tickets/forward")
    Single<CommonStatusMessageResponse> forwardEventTicket(@Body ForwardTicketReqBody body);

    /**
     * Answers a CommonMessageResponse.
     */
    @POST("api/events/attendance")
    Single<CommonMessageResponse> markAttendanceQR(@Body MeetingResponseReqBody body);

    /**
     * Carries only its body, with no session headers.
     */
    @POST("api/surveys/details")
    Single<SurveyDetailsResponse> getSurveyDetails(@Body SurveyDetailsReqBody body);

    /**
     * getEventStatistics and getEventSalesAnalysis take the same EventStatisticsReqBody and differ
     * in path and response.
     */
    @POST("api/statistics/events")
    Single<EventStatisticsResponse> getEventStatistics(@Body EventStatisticsReqBody body);

    /**
     * Takes the same body type as getEventStatistics.
     */
    @POST("api/statistics/sales")
    Single<EventSalesAnalysisResponse> getEventSalesAnalysis(@Body EventStatisticsReqBody body);

    // ---- Members only ----

    @POST("api/members/authorize")
    Single<AccountsUCMembersDataParcelable.MeetingResponse> checkAuthorization(@Body CheckAuthorizationReqBody body);

    /**
     * Carries only its body, with no session headers.
     */
    @POST("api/members/uc")
    Single<AccountsUCResponse> getAccountsUC(@Body AccountsUCReqBody body);

    /**
     * The int page_size is always sent; a null state is left out of the query.
     */
    @GET("api/members/uc/members")
    Single<AccountsUCMembersResponse> getAccountsUCMembers(@Query("uid") String uid, @Header(AUTH) String token,
                                                           @Query("page_size") int pageSize, @Query("state") String state);

    /**
     * Carries no session headers; a null query string is dropped from the URL.
     */
    @GET("api/members/company")
    Single<CompanyListMemberResponse> getCompanyListMembers(@Query("company_id") String companyId,
                                                            @Query("query") String query,
                                                            @Query("page_size") int pageSize);

    /**
     * Carries only its body, with no session headers.
     */
    @POST("api/members/update")
    Single<CommonResponse> setMMsMember(@Body MMSUserDataReqBody body);

    /**
     * Sends only the file part, with no userid part.
     */
    @Multipart
    @POST("api/members/picture")
    Single<CommonImageUploadResponse> MMsUploadPicture(@Part MultipartBody.Part userfile);

    // ---- Calls ----

    /** Places a call: the backend tells the recipient over the socket. */
    @POST("api/voip/call")
    Single<VOIPCallResponse> voipCall(@Body VOIPCallReqBody body);

    /**
     * Answers the same VOIPCallResponse type as voipCall.
     */
    @POST("api/voip/hangup")
    Single<VOIPCallResponse> voipHangUpCall(@Body VOIPHangUpReqBody body);
}
