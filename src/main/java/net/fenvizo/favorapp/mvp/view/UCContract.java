/*
 * A fetch by uid and token answers with the account's committee list or a failure message. This
 * view has no progress hooks.
 */
package net.fenvizo.favorapp.mvp.view;

import java.util.List;

import net.fenvizo.favorapp.mvp.model.AccountsUCData;

/**
 * An account's unit committees.
 */
public interface UCContract {

    interface UCView {
        void onAccountsUCFetchedSuccessfully(List<AccountsUCData> committees);

        void onAccountsUCFailure(String message);
    }

    interface Presenter {
        void fetchAccountsUC(String uid, String token);

        void stop();
    }
}
