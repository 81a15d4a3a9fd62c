/*
 * Serves the requests screen. The lists of chat requests and circle requests are each fetched with
 * an auth code, and every approve or reject goes as an ApproveReqBody together with the row's
 * position. Each of those four actions has its own success callback carrying that position, so the
 * view can update the right row, and its own failure callback with a message.
 */
package net.fenvizo.favorapp.mvp.view;

import java.util.List;

import net.fenvizo.favorapp.mvp.model.AddContactReqBody;
import net.fenvizo.favorapp.mvp.model.ApproveReqBody;
import net.fenvizo.favorapp.mvp.model.RequestMember;

/**
 * Incoming chat and circle requests (approve, reject) and sending a chat request.
 */
public interface RequestsContract {

    interface RequestsView {
        void showProgress();

        void hideProgress();

        void onContactRequestsFetchedSuccessfully(List<RequestMember> members);

        void onContactRequestFailure(String errorMessage);

        void onCirclesRequestsFetchedSuccessfully(List<RequestMember> members);

        void onCirclesRequestFailure(String errorMessage);

        void onApproveContactSuccess(int position);

        void onApproveContactFailure(String errorMessage);

        void onRejectContactSuccess(int position);

        void onRejectContactFailure(String errorMessage);

        void onApproveCirclesSuccess(int position);

        void onApproveCirclesFailure(String errorMessage);

        void onRejectCirclesSuccess(int position);

        void onRejectCirclesFailure(String errorMessage);

        /**
         * A sent request reports a status string and a chatAccess int on success, and only a
         * status string on failure.
         */
        void onAddContactSuccess(String status, int chatAccess);

        void onAddContactFailure(String status);
    }

    interface Presenter {
        void fetchContactRequest(String authCode);

        void fetchCirclesRequest(String authCode);

        void approveContactRequest(ApproveReqBody body, int position);

        void rejectContactRequest(ApproveReqBody body, int position);

        void approveCirclesRequest(ApproveReqBody body, int position);

        void rejectCirclesRequest(ApproveReqBody body, int position);

        void sendContactRequest(AddContactReqBody body);
    }
}
