// Stand-in for MSAL's ISingleAccountPublicClientApplication: interactive sign-in and sign-out of
// the one account.
package com.microsoft.identity.client;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.microsoft.identity.client.exception.MsalException;

public interface ISingleAccountPublicClientApplication extends IPublicClientApplication {
    interface SignOutCallback {
        void onSignOut();

        void onError(@NonNull MsalException exception);
    }

    void signIn(Activity activity, String loginHint, String[] scopes, AuthenticationCallback callback);

    void signOut(SignOutCallback callback);
}
