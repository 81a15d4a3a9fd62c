/*
 * Joins an official account's page to its presenter: one follow request, answered by a success or
 * failure callback.
 */
package net.fenvizo.favorapp.mvp.view;

/**
 * An official account's page: following it.
 */
public interface AccountDetailsContract {

    interface AccountDetailsView {
        void onAccountFollowedSuccessfully();

        void onAccountFollowedFailure(String message);
    }

    interface Presenter {
        void followAccount(String accountId, String token, int status);
    }
}
