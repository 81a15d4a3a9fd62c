package net.fenvizo.favorapp.mvp.view;

/**
 * The circle composer (CirclePostActivity) and the presenter that removes a media item of a post
 * being edited.
 */
public interface CirclePostingContract {

    interface CirclePostingView {
        void showProgress();

        void hideProgress();

        /** index is the removed item's position, or -10 for the video. */
        void onMediaDeletedLoadedSuccessfully(int index);

        void onDeleteMediaFailure(String message);
    }

    interface Presenter {
        void deleteMediaList(int index, String memberId, String circleId, String mediaId);
    }
}
