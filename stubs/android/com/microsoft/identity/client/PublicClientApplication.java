// Stand-in for MSAL's PublicClientApplication (a sign-in service can't run here): a single-account
// application made from the raw config resource; sign-in answers, on the main thread, with the
// account of signin-identity.properties (keys microsoft.*) and the access token
// "stub-msal." + its id, which the backend stand-in's Graph /me reads.
package com.microsoft.identity.client;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.microsoft.identity.client.exception.MsalException;

import java.io.IOException;
import java.io.InputStream;

import standin.SignInIdentity;

public class PublicClientApplication implements ISingleAccountPublicClientApplication {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private IAccount account;

    public static void createSingleAccountPublicClientApplication(Context context, int configFileResourceId,
                                                                  ISingleAccountApplicationCreatedListener listener) {
        try (InputStream config = context.getResources().openRawResource(configFileResourceId)) {
            // Only one byte is read, so any readable resource creates the application, whereas
            // MSAL parses the JSON configuration.
            config.read();
            MAIN.post(() -> listener.onCreated(new PublicClientApplication()));
        } catch (IOException | Resources.NotFoundException e) {
            MAIN.post(() -> listener.onError(new MsalException("invalid_configuration", e.toString())));
        }
    }

    @Override
    public void signIn(Activity activity, String loginHint, String[] scopes, AuthenticationCallback callback) {
        // The activity, login hint and scopes are ignored and no sign-in screen appears, whereas
        // MSAL signs in interactively for the given scopes.
        MAIN.post(() -> {
            String id = SignInIdentity.get("microsoft", "id");
            if (id == null) {
                callback.onError(new MsalException("no_account", "No Microsoft account is set in signin-identity.properties"));
                return;
            }
            IAccount signedIn = () -> id;
            account = signedIn;
            callback.onSuccess(new IAuthenticationResult() {
                @Override
                public String getAccessToken() {
                    return "stub-msal." + id;
                }

                @Override
                public IAccount getAccount() {
                    return signedIn;
                }
            });
        });
    }

    @Override
    public void signOut(SignOutCallback callback) {
        MAIN.post(() -> {
            if (account == null) {
                callback.onError(new MsalException("no_current_account", "There is no signed-in account."));
            } else {
                account = null;
                callback.onSignOut();
            }
        });
    }
}
