package net.fenvizo.favorapp.mvp.view;

import java.util.List;

import net.fenvizo.favorapp.mvp.model.AccountData;

/**
 * The official accounts to follow: the list page by page, and following or unfollowing one.
 */
public interface FollowContract {

    interface FollowView {
        void showProgress();

        void hideProgress();

        void onFollowActionSuccessfully(int follow, int position);

        void onFollowActionFailure(String message);

        void onAccountsFetchedSuccessfully(List<AccountData> accounts);

        void onAccountsFailure(String message);
    }

    interface Presenter {
        void followAccount(String userId, String accountId, int follow, int position);

        void fetchAccounts(String userId, int page);
    }
}
