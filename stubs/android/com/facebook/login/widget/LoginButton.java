// Stand-in for the Facebook SDK's LoginButton: a button whose click starts a login through the
// LoginManager stand-in with the permissions set.
package com.facebook.login.widget;

import android.content.Context;
import android.widget.Button;

import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.List;

public class LoginButton extends Button {
    private List<String> permissions = new ArrayList<>();

    public LoginButton(Context context) {
        super(context);
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        LoginManager.getInstance().logIn(permissions);
        return handled;
    }
}
