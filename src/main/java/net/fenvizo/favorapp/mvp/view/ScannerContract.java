/*
 * A scan result is acted on through one of four presenter calls: looking up an account or a
 * profile by member id, marking attendance at a meeting with a latitude and longitude, or adding a
 * member to a group with ownMemberId passed as well. Attendance has a single callback, an int stat
 * with a message, while the other actions split success and failure.
 */
package net.fenvizo.favorapp.mvp.view;

import net.fenvizo.favorapp.mvp.model.AccountData;
import net.fenvizo.favorapp.mvp.model.ProfileDetailsResponse;

/**
 * Acting on a scanned QR code: a member's profile, an official account, joining a group, marking
 * attendance.
 */
public interface ScannerContract {

    interface ScannerView {
        void showProgress();

        void hideProgress();

        void onAccountDetailsFetchedSuccessfully(AccountData data);

        void onAccountDetailsFetchFailure(String message);

        void onUserDetailsQRFetchedSuccessfully(ProfileDetailsResponse response);

        void onUserDetailsQRFetchFailure(String message);

        void onAttendanceMarked(int stat, String message);

        void onMemberAddedSuccessfully(String message, String groupId);

        void onMemberAddFailure(String message);
    }

    interface Presenter {
        void fetchAccountDetails(String memberId);

        void fetchProfileDetails(String memberId);

        void markAttendance(String groupId, String meetingId, float latitude, float longitude);

        void addGroupMember(String memberId, String groupId, String ownMemberId);
    }
}
