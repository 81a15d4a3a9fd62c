package net.fenvizo.favorapp.mvp.view;


/**
 * The members-only info page: the member's attendance marking and analysis links.
 */
public interface MembersInfoContract {

    interface MemberInfoView {
        void showProgress();

        void hideProgress();

        void onSuccess(String attendanceMarkingUrl, String attendanceAnalysisUrl);

        void onFailure(String message);
    }

    interface Presenter {
        void checkAuthorization(String authorization);

        void stop();
    }
}
