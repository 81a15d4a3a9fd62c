package net.fenvizo.favorapp.mvp.view;

import java.util.List;

import net.fenvizo.favorapp.mvp.model.CirclesComments;

/**
 * A post's comments and replies. The presenter calls are shared by CircleCommentsPresenter and
 * CirclesPresenter.
 */
public interface CircleCommentsContract {

    interface CommentsView {
        void onCommentsSuccessfullyLoaded(List<CirclesComments> circlesComments);

        void onCommentsFailure(String message);

        /** The comment being sent, shown before the server answers. */
        void displayCommentToUser(CirclesComments comment, int position, int childPosition);

        void onCommentPostSuccessfully(CirclesComments comment, boolean mainComment, int position, int childPosition);

        /** Hands back the comment that was shown, so it can be marked for a retry. */
        void onCommentPostFailure(String message, CirclesComments comment, int position, int childPosition);

        void onCommentDeletedSuccessfully(String message, int position, int childPosition);

        void onCommentDeleteFailure(String message);
    }

    interface Presenter {
        void fetchComments(String circleId);

        /**
         * Sends msg under the client id cltmsgid; replyTo and parentCommentUuid are "" for a
         * comment on the post, or name the member and the comment that a reply answers.
         */
        void postComment(String cltmsgid, String circleId, String msg, String replyTo, String parentCommentUuid,
                         int position, int childPosition, boolean mainComment);

        /** commentId is the comment's svruuid; the positions come back with the result. */
        void deleteComment(String circleId, String commentId, int position, int childPosition);
    }
}
