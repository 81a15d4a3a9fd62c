package net.fenvizo.favorapp.mvp.view;

import java.util.List;

import net.fenvizo.favorapp.mvp.model.MembersAccountsResponse;

/**
 * The circles filter and publish screen (CirclesFilterActivity): the accounts whose posts the
 * feed shows or who may see a post, and publishing the composer's post.
 */
public interface CirclePostContract {

    interface CirclePostView {
        void onAccountsFetchedSuccessfully(List<MembersAccountsResponse> accounts);

        void onAccountsFailure(String message);

        void onCirclePostedSuccessfully(String message);

        void onCirclePostFailure(String message);
    }

    interface Presenter {
        void fetchAccounts();

        /**
         * Saves the post (svruuid names the post being edited, or is "" for a new one), uploads
         * its new pictures or video, removes the media listed in mediaToRemove and publishes it.
         */
        void postCircle(String svruuid, String msg, String place, int friendsOnly, String fus, String metaTitle,
                        String metaImage, String metaAuthor, String metaDesc, boolean commentsEnabled,
                        List<String> imagePaths, String videoUri, List<String> mediaToRemove);
    }
}
