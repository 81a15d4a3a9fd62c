package net.fenvizo.favorapp.mvp.view;

import java.util.List;

import net.fenvizo.favorapp.mvp.model.AccountData;
import net.fenvizo.favorapp.mvp.model.MembersAccountsResponse;

/**
 * The accounts list: the member's preferred and official accounts, and the official accounts
 * page by page.
 */
public interface AccountsContract {

    interface AccountsView {
        void onAccountsFetchedSuccessfully(List<MembersAccountsResponse> preferredAccounts,
                List<MembersAccountsResponse> officialAccounts);

        void onAccountsFailure(String message);

        void onOfficialAccountsFetchedSuccessfully(List<AccountData> accounts);

        void onOfficialAccountsFailure(String message);
    }

    interface Presenter {
        void fetchAccounts();

        void fetchOfficialAccounts(String memberId, int page);
    }
}
