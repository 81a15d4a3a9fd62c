// Stand-in for Play services auth's GoogleSignIn (a sign-in service can't run here): the client,
// and the account of a finished sign-in, read from signin-identity.properties (keys google.*).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;

import standin.SignInIdentity;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /** A null result (the sign-in screen cancelled) fails; otherwise the identity file's account. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = SignInIdentity.get("google", "id");
        if (data == null || id == null) {
            return Tasks.forException(new ApiException(new Status(data == null ? CommonStatusCodes.CANCELED : CommonStatusCodes.SIGN_IN_REQUIRED)));
        }
        String given = SignInIdentity.get("google", "given_name");
        String family = SignInIdentity.get("google", "family_name");
        String photo = SignInIdentity.url("google", "photo");
        String display = given == null ? family : family == null ? given : given + " " + family;
        return Tasks.forResult(GoogleSignInAccount.zaa(id, null, SignInIdentity.get("google", "email"), display, given, family,
                photo == null ? null : Uri.parse(photo), Long.MAX_VALUE / 1000, id, new HashSet<>()));
    }
}
