/*
 * Sets up each screen in a fixed order: onCreate inflates the subclass's layout, binds views with
 * ButterKnife, passes itself to SecurityTracker.trackActivity, sets or clears the secure-window
 * flag, then calls onViewReady, whose base body runs the resolveDaggerDependency hook. The class
 * also swaps fragments into a container, reaches the App's dependency graph, tracks a static
 * foreground flag and adds slide animations when activities start or finish.
 */
package net.fenvizo.favorapp.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.fenvizo.favorapp.App;
import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.di.component.ApplicationComponent;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.ui.activity.AccountDetailsActivity;
import net.fenvizo.favorapp.ui.activity.LoginActivity;
import net.fenvizo.favorapp.ui.activity.PhoneVerificationActivity;
import net.fenvizo.favorapp.ui.activity.SettingsAccountActivity;
import net.fenvizo.favorapp.ui.activity.SignupActivity;
import net.fenvizo.favorapp.utils.SecurityTracker;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;

    /**
     * Static, so one flag is shared by all activities: true between any activity's onResume and
     * onPause.
     */
    public static boolean isActive;

    @Override
    protected void onCreate(Bundle savedInstanceState
    ) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(getContentView());
        unbinder = ButterKnife.bind(this);
        SecurityTracker.trackActivity(this);
        // Block screenshots on screens that show credentials or account data
        if (this instanceof LoginActivity || this instanceof SignupActivity || this instanceof PhoneVerificationActivity || this instanceof AccountDetailsActivity || this instanceof SettingsAccountActivity)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Runs last so subclasses see bound views and the chosen window flags.
        onViewReady(savedInstanceState, getIntent());
    }

    protected abstract int getContentView();

    /**
     * Subclasses that override this must call super, or the resolveDaggerDependency hook never
     * runs.
     */
    @CallSuper
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        resolveDaggerDependency();
    }

    protected void resolveDaggerDependency() {

    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    public void fragmentNavigator(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace without addToBackStack, so Back does not return to the previous fragment; commit
        // is scheduled, not applied immediately.
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    public void fragmentNavigator(Fragment fragment, int container_id) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(container_id, fragment);
        transaction.commit();
    }


    /**
     * Relies on the Application being App; the cast fails otherwise.
     */
    protected ApplicationComponent getApplicationComponent() {
        return ((App) getApplication()).getApplicationComponent();
    }
    protected RoomModule getRoomModule() {
        return ((App) getApplication()).getRoomModule();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }
    /**
     * Returns the fragment in R.id.container, or null if none has been placed there.
     */
    protected Fragment currentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.from_right_in, R.anim.from_left_out);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.from_left_in, R.anim.from_right_out);
    }
}
