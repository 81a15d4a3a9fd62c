/*
 * Serves the scanner view with four server calls: loading official account details, loading
 * profile details for a member id, marking meeting attendance with a location, and adding a group
 * member. Each call runs on an IO thread and reports to ScannerView on the Android main thread.
 * Profile lookups read the caller's own member id and login token from SharedPreferences. A
 * successful group add also writes to the local group and group-member repositories before the
 * view is told. The latest Subscription is kept so stop can cancel it.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.db.entity.GroupMembersEntity;
import net.fenvizo.favorapp.mvp.model.CommonMessageResponse;
import net.fenvizo.favorapp.mvp.model.CommonResponse;
import net.fenvizo.favorapp.mvp.model.MeetingResponseReqBody;
import net.fenvizo.favorapp.mvp.model.OfficialAccountDetailsReqBody;
import net.fenvizo.favorapp.mvp.model.OfficialAccountDetailsResponse;
import net.fenvizo.favorapp.mvp.model.ProfileDetailsQRReqBody;
import net.fenvizo.favorapp.mvp.model.ProfileDetailsResponse;
import net.fenvizo.favorapp.mvp.model.RemoveGroupUserRequestBody;
import net.fenvizo.favorapp.mvp.view.ScannerContract;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScannerPresenter extends BasePresenter<ScannerContract.ScannerView> implements ScannerContract.Presenter {

    @Inject
    Context context;

    /**
     * Supplies the caller's memberId and loginToken for fetchProfileDetails; it is read again on
     * each call.
     */
    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Receives the show-in-home and left status updates made by addNewGroupMember.
     */
    @Inject
    GroupDataRepository groupDataRepository;

    /**
     * Receives the membership row inserted by addNewGroupMember.
     */
    @Inject
    GroupMembersDataRepository groupMembersDataRepository;

    @Inject
    ApiService apiService;

    /**
     * Each request method overwrites this field, so stop unsubscribes only the request started
     * most recently.
     */
    private Subscription subscription;
    private final ScannerContract.ScannerView view;

    @Inject
    public ScannerPresenter(ScannerContract.ScannerView view) {
        super(view);
        this.view = view;
    }

    /**
     * Wraps memberId in the request body. Only stat 0 reaches the view, with getData. A non-zero
     * stat or a null response makes no callback, and errors report the exception message.
     */
    @Override
    public void fetchAccountDetails(String memberId) {
        OfficialAccountDetailsReqBody bodyLogin = new OfficialAccountDetailsReqBody(memberId);
        subscription = apiService.getOfficialAccountDetails(bodyLogin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<OfficialAccountDetailsResponse>() {
                    @Override
                    public void onSuccess(OfficialAccountDetailsResponse response) {
                        if (response != null) {
                            if (response.getStat() == 0) {
                                view.onAccountDetailsFetchedSuccessfully(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.onAccountDetailsFetchFailure(error.getMessage());
                    }
                });
    }

    @Override
    public void fetchProfileDetails(String memberId) {
        ProfileDetailsQRReqBody bodyLogin = new ProfileDetailsQRReqBody(memberId);
        // The target member goes in the body, while the caller's own member id and token are
        // passed as separate arguments to the API call.
        String ownMemberId = sharedPreferences.getString("memberId", "");
        String authString = sharedPreferences.getString("loginToken", "");
        subscription = apiService.getProfileDetailsQR(bodyLogin, authString, ownMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ProfileDetailsResponse>() {
                    @Override
                    public void onSuccess(ProfileDetailsResponse response) {
                        if (response != null) {
                            if (response.getStat() == 0) {
                                // Hands the whole response, not just its data, to the view.
                                view.onUserDetailsQRFetchedSuccessfully(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.onUserDetailsQRFetchFailure(error.getMessage());
                    }
                });
    }

    @Override
    public void markAttendance(String groupId, String meetingId, float latitude, float longitude) {
        // The body carries groupId, meetingId and the float coordinates, together with two
        // constant arguments passed unchanged on every call.
        MeetingResponseReqBody bodyLogin = new MeetingResponseReqBody(groupId, 1, 1, meetingId, latitude, longitude);
        subscription = apiService.markAttendanceQR(bodyLogin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CommonMessageResponse>() {
                    @Override
                    public void onSuccess(CommonMessageResponse response) {
                        if (response != null) {
                            // Every server answer goes through onAttendanceMarked with its stat.
                            // Stat 0 carries msg and any other stat carries errmsg, so stat 2
                            // arrives as (2, errmsg).
                            if (response.getStat() == 0) {
                                view.onAttendanceMarked(response.getStat(), response.getMsg());
                            } else {
                                view.onAttendanceMarked(response.getStat(), response.getErrmsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // A failed request reaches the view as a non-zero stat with its message.
                        view.onAttendanceMarked(1, error.getMessage());
                    }
                });
    }

    /**
     * groupId and ownMemberId are final because the anonymous subscriber reads them after this
     * method returns.
     */
    @Override
    public void addGroupMember(String memberId, final String groupId, final String ownMemberId) {
        RemoveGroupUserRequestBody addGroupUserRequestBody = new RemoveGroupUserRequestBody(memberId, groupId, ownMemberId);
        subscription = apiService.addGroupMembers(addGroupUserRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        if (response != null) {
                            if (response.getStat() == 0) {
                                // Local tables are written before the view is notified. A non-zero
                                // stat passes the response's errmsg and writes nothing locally.
                                addNewGroupMember(groupId, ownMemberId);
                                view.onMemberAddedSuccessfully("Joined group successfully", groupId);
                            } else {
                                view.onMemberAddFailure(response.getErrmsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.onMemberAddFailure(error.getMessage());
                    }
                });
    }

    /**
     * Inserts a membership row with isAdmin 0 for the given member and group, then sets the
     * group's show-in-home status to 1 and its left status to 0. It is called from onSuccess, so
     * it runs on the main thread.
     */
    private void addNewGroupMember(final String groupId, String memberId){
        GroupMembersEntity groupMembersEntity = new GroupMembersEntity();
        groupMembersEntity.groupId = groupId;
        groupMembersEntity.memberId = memberId;
        groupMembersEntity.isAdmin = 0;
        groupMembersDataRepository.insertGroupMembers(groupMembersEntity);

        groupDataRepository.updateGroupShowInHomeStatus(groupId, 1);
        groupDataRepository.updateGroupLeftStatus(groupId, 0);
    }

    @Override
    public void stop() {
        super.stop();
        unSubscribe();
    }

    private void unSubscribe() {
        // Skips a null subscription, meaning no request has been made yet, and one that is already
        // unsubscribed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
