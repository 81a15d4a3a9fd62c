/*
 * Hosts MembersOnlyFragment in the layout's container and passes on whether the fragment should
 * show a back control, a flag read from the launching intent.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.ui.fragment.MembersOnlyFragment;

public class MembersOnlyActivity extends BaseActivity {
    private boolean isBackRequired;

    /**
     * The boolean travels as the "isBackRequired" extra, the key onViewReady reads back.
     */
    public static void start(Activity activity, boolean isBackRequired) {
        Intent intent = new Intent(activity, MembersOnlyActivity.class);
        intent.putExtra("isBackRequired", isBackRequired);
        activity.startActivity(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        if (intent.getExtras() != null) {
            // Without extras the flag keeps its field default of false. With extras but no such
            // key it defaults to true, so those two cases differ.
            isBackRequired = intent.getExtras().getBoolean("isBackRequired", true);
        }

        // The fragment is created again on each onViewReady call, and its second flag is always
        // false from here.
        fragmentNavigator(MembersOnlyFragment.newInstance(isBackRequired, false), R.id.container);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_members_only;
    }
}
