/*
 * Routes the app at launch. onViewReady reads loginToken and memberId from the application
 * component's SharedPreferences and starts MainActivity when both pass Helper.isValidString;
 * otherwise it starts LoginActivity. resolveDaggerDependency builds a DaggerSplashComponent on the
 * application component and injects this activity.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.di.component.DaggerSplashComponent;
import net.fenvizo.favorapp.utils.Helper;

/**
 * The launcher: a stored session (loginToken and memberId) goes to the main screen, anything else
 * to login.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_splash;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        SharedPreferences sharedPreferences = getApplicationComponent().exposeSharedPreferences();
        // A missing key defaults to an empty string, which isValidString then judges; both keys
        // must pass for the main screen to open.
        if (Helper.isValidString(sharedPreferences.getString("loginToken", ""))
                && Helper.isValidString(sharedPreferences.getString("memberId", ""))) {
            MainActivity.start(this);
            // Finishing removes the splash from the back stack, so Back from the main screen does
            // not return here.
            finish();
        } else {
            // LoginActivity.start finishes this activity.
            LoginActivity.start(this);
        }
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerSplashComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }
}
