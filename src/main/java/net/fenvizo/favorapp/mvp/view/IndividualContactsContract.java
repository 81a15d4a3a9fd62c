package net.fenvizo.favorapp.mvp.view;

import net.fenvizo.favorapp.mvp.model.MembersData;
import net.fenvizo.favorapp.mvp.model.SearchFavorContactData;

/**
 * The contacts list and the search by Favor ID: deleting a contact, finding a profile, clearing a
 * chat.
 */
public interface IndividualContactsContract {

    interface RequestsView {
        void showProgress();

        void hideProgress();

        void onDeletedSuccessfully(MembersData membersData);

        void onDeleteFailure(String message);

        void onProfileSuccessfullyFetched(SearchFavorContactData data);

        void onProfileSearchFailure(String message);

        void onChatDeletedSuccessfully();

        void onChatDeleteFailure(String message);
    }

    interface Presenter {
        void deleteContactRequest(String memberId, String profileID, MembersData membersData);

        void searchByFavorID(String profileID);

        void deleteChat(String profileID);
    }
}
