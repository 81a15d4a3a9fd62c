/*
 * Screen whose only job is to host a DiscoveryFragment made with newInstance(true, true), placed
 * in the layout's container through BaseActivity's fragmentNavigator.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.ui.fragment.DiscoveryFragment;

public class DiscoveryActivity extends BaseActivity {

    /**
     * Plain start, with no extras or flags, returning no result.
     */
    public static void start(Activity activity){
        Intent intent = new Intent(activity, DiscoveryActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_discovery;
    }

    @Override
    public void onViewReady(Bundle savedInstance, Intent intent) {
        super.onViewReady(savedInstance, intent);
        // Runs on every onViewReady call, including after recreation, and passes savedInstance
        // only to the base class.
        fragmentNavigator(DiscoveryFragment.newInstance(true, true), R.id.container);
    }
}
