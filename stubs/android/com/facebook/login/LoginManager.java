// Stand-in for the Facebook SDK's LoginManager (a sign-in service can't run here): a login answers,
// on the main thread, with the user of signin-identity.properties (keys facebook.*), or an error
// when the file has none.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.List;
import java.util.UUID;

import standin.SignInIdentity;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;
    private AccessToken currentToken;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logOut() {
        currentToken = null;
    }

    /** Starts a login; the callback registered when it ends hears of it. */
    public void logIn(List<String> permissions) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            String id = SignInIdentity.get("facebook", "id");
            if (id == null) {
                callback.onError(new FacebookException("No Facebook user is set in signin-identity.properties"));
                return;
            }
            currentToken = new AccessToken(UUID.randomUUID().toString(), id);
            callback.onSuccess(new LoginResult(currentToken));
        });
    }
}
