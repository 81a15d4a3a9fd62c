package net.fenvizo.favorapp.mvp.view;

import java.util.List;

import net.fenvizo.favorapp.mvp.model.AccountsUCMembersData;

/**
 * A unit committee's members, page by page (the state token asks for the next page).
 */
public interface UCMembersContract {

    interface UCMembersView {
        void onAccountsUCMembersFetchedSuccessfully(List<AccountsUCMembersData> members, String stateToken);

        void onAccountsUCMembersFailure(String message);
    }

    interface Presenter {
        void fetchAccountsUCMembers(String uid, String token, String state);

        void stop();
    }
}
