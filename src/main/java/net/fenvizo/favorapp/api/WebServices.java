/*
 * Funnels the app's profile, token, notification-count and contact HTTP requests through one
 * shared object. Each method gets an ApiService from ApiClient.createService, asks it for the
 * matching retrofit2 Call and enqueues it, so the caller's Callback receives the response or
 * failure asynchronously. The methods return nothing and keep no state between calls; the only
 * field is the shared instance. Callers take that instance from getInstance and pick the method
 * matching the endpoint and the headers or ids they hold.
 */
package net.fenvizo.favorapp.api;

import net.fenvizo.favorapp.mvp.model.ContactListReqBodyV2;
import net.fenvizo.favorapp.mvp.model.FCMData;
import net.fenvizo.favorapp.mvp.model.FCMTokenRegBody;
import net.fenvizo.favorapp.mvp.model.MembersResponse;
import net.fenvizo.favorapp.mvp.model.NewCircleBadgeReqBody;
import net.fenvizo.favorapp.mvp.model.NotificationCountModel;
import net.fenvizo.favorapp.mvp.model.ProfileDetailsReqBody;
import net.fenvizo.favorapp.mvp.model.ProfileDetailsResponse;
import net.fenvizo.favorapp.mvp.model.RequestsResponse;
import net.fenvizo.favorapp.mvp.model.UnreadCountResponse;
import net.fenvizo.favorapp.mvp.model.ValidateTokenReqBody;
import net.fenvizo.favorapp.mvp.model.ValidateTokenResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * HTTP Service based on interface @{@link ApiService},
 * which enqueues the calls with the given callbacks.
 * <p>
 * singleton.
 */
public class WebServices {
    /**
     * Shared instance, created on the first getInstance call and then kept.
     */
    private static WebServices INSTANCE;

    /**
     * Lazily creates the instance on first use; each later call returns that same object.
     */
    public static WebServices getInstance() {
        if (INSTANCE == null)
            INSTANCE = new WebServices();
        return INSTANCE;
    }

    public void getFCMTokenStatus(FCMTokenRegBody body, Callback<FCMData> listener) {
        Call<FCMData> call = ApiClient.createService(ApiService.class).getFCMTokenStatus(body);
        // enqueue returns at once and the result reaches listener later, so none of these methods
        // block.
        call.enqueue(listener);
    }

    public void validateApiToken(ValidateTokenReqBody body, Callback<ValidateTokenResponse> listener) {
        Call<ValidateTokenResponse> call = ApiClient.createService(ApiService.class).validateApiToken(body);
        call.enqueue(listener);
    }

    public void fetchProfile(ProfileDetailsReqBody body, Callback<ProfileDetailsResponse> listener) {
        Call<ProfileDetailsResponse> call = ApiClient.createService(ApiService.class).getProfileDetails3(body);
        call.enqueue(listener);
    }

    /**
     * Same getProfileDetails3 endpoint as fetchProfile, through the overload that also takes the
     * token and user id.
     */
    public void fetchProfileV2(ProfileDetailsReqBody body, String token, String user_id, Callback<ProfileDetailsResponse> listener) {
        Call<ProfileDetailsResponse> call = ApiClient.createService(ApiService.class).getProfileDetails3(body, token, user_id);
        call.enqueue(listener);
    }

    /**
     * Passes the bearer token in two argument positions, with 0 and the user id between them; the
     * order must match getUnreadNotificationCountWebSocket's parameter list.
     */
    public void getNotificationCount(String bearer_token, String user_id, Callback<NotificationCountModel> listener) {
        Call<NotificationCountModel> call = ApiClient.createService(ApiService.class).getUnreadNotificationCountWebSocket(bearer_token, 0, user_id, bearer_token);
        call.enqueue(listener);
    }

    /**
     * Order differs from getNotificationCount: user id first, then the bearer token twice, then 0,
     * following getUnreadBadgeCountCall's parameters.
     */
    public void getUnreadBadgeCount(String bearer_token, String user_id, Callback<UnreadCountResponse> listener) {
        Call<UnreadCountResponse> call = ApiClient.createService(ApiService.class).getUnreadBadgeCountCall(user_id, bearer_token, bearer_token, 0);
        call.enqueue(listener);
    }

    public void syncContacts(ContactListReqBodyV2 bodyv2, String bearer_token, String user_id, Callback<MembersResponse> listener) {
        Call<MembersResponse> call = ApiClient.createService(ApiService.class).getContactListV2Call(bodyv2, bearer_token, user_id);
        call.enqueue(listener);
    }

    public void getContactRequests(String bearer_token, Callback<RequestsResponse> listener) {
        Call<RequestsResponse> call = ApiClient.createService(ApiService.class).getContactRequestsList(bearer_token);
        call.enqueue(listener);
    }

    /**
     * passcode_token comes first here but is passed last to updateNewCircleBadge, after the body
     * and the bearer token.
     */
    public void newCircleBadge(String passcode_token, NewCircleBadgeReqBody body, String bearer_token, Callback<ResponseBody> listener) {
        Call<ResponseBody> call = ApiClient.createService(ApiService.class).updateNewCircleBadge(body, bearer_token, passcode_token);
        call.enqueue(listener);
    }

    public void getProfileDetails(ProfileDetailsReqBody body, Callback<ProfileDetailsResponse> listener) {
        Call<ProfileDetailsResponse> call = ApiClient.createService(ApiService.class).getProfileDetailss(body);
        call.enqueue(listener);
    }

    /**
     * Same getProfileDetailss endpoint as getProfileDetails, via the overload that also carries
     * username and token.
     */
    public void getProfileDetailsV2(ProfileDetailsReqBody body, String username, String token, Callback<ProfileDetailsResponse> listener) {
        Call<ProfileDetailsResponse> call = ApiClient.createService(ApiService.class).getProfileDetailss(body, username, token);
        call.enqueue(listener);
    }

}
