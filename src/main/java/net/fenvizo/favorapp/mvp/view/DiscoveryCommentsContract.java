/*
 * Splits the comments screen into a view that renders and a presenter that talks to the server,
 * each presenter request being answered by a matching success or failure callback. postComment and
 * deleteComment take a list position that their success callbacks carry too, so the view can tell
 * which row to change. Posting has two success callbacks, one with a circles comment and one with
 * an event comment, both with the isNewMessage flag.
 */
package net.fenvizo.favorapp.mvp.view;

import java.util.List;

import net.fenvizo.favorapp.mvp.model.CirclesComments;
import net.fenvizo.favorapp.mvp.model.EventCommentsData;

/**
 * An event's comments: load, post and delete.
 */
public interface DiscoveryCommentsContract {

    interface CommentsView {
        void showProgress();

        void hideProgress();

        void onCommentsSuccessfullyLoaded(List<EventCommentsData> comments);

        void onCommentsFailure(String message);

        void onCommentPostSuccessfully(CirclesComments comment, boolean isNewMessage, int position);

        void onEventCommentPostSuccessfully(EventCommentsData comment, boolean isNewMessage, int position);

        void onCommentPostFailure(String message);

        void onCommentDeletedSuccessfully(String message, int position);

        void onCommentDeleteFailure(String message);

        /**
         * The status arrives as a plain int together with the comment and its row position.
         */
        void onDisplayStatus(EventCommentsData comment, int status, int position);
    }

    interface Presenter {
        void fetchComments(String eventId);

        void postComment(String commentClientId, String eventId, String content, boolean likedOnInitial,
                int position);

        void deleteComment(String eventId, String commentId, int position);

        void stop();
    }
}
