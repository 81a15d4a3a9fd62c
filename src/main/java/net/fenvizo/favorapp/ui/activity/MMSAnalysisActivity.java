/*
 * Hosts one analysis screen for an item id and picks its fragment and title from the launch
 * extras. onViewReady reads the extras, chooses a fragment and hands it to fragmentNavigator for
 * the container.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.R;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.ui.fragment.AttendingListFragment;
import net.fenvizo.favorapp.ui.fragment.MMSAnalysisResponseFragment;
import net.fenvizo.favorapp.ui.fragment.MMSAnalysisSalesFragment;

public class MMSAnalysisActivity extends BaseActivity {
    @BindView(net.fenvizo.favorapp.R.id.title)
    protected TextView title;
    @BindView(R.id.back)
    protected ImageView back;
    private Fragment fragment;
    private String id;
    private int type;
    private boolean onlyAttendees;


    /**
     * serverId is passed as a string; type selects the analysis kind, onlyAttendees overrides it,
     * and no result is expected back.
     */
    public static void start(Activity activity, String serverId, int type, boolean onlyAttendees) {
        Intent intent = new Intent(activity, MMSAnalysisActivity.class);
        intent.putExtra("id", serverId);
        intent.putExtra("type", type);
        intent.putExtra("onlyAttendees", onlyAttendees);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return net.fenvizo.favorapp.R.layout.activity_mmsanalysis;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        // With extras present, missing keys default to "", 1 and false; with no extras, id stays
        // null and type stays 0.
        if (intent.getExtras() != null) {
            id = intent.getExtras().getString("id", "");
            type = intent.getExtras().getInt("type", 1);
            onlyAttendees = intent.getExtras().getBoolean("onlyAttendees", false);
        }
        back.setOnClickListener(v -> finish());

        // onlyAttendees wins over type and passes type on to the attendee list. Type 2 gives the
        // sales analysis, and every other type, including 1 and 0, falls through to the response
        // analysis.
        if (onlyAttendees) {
            title.setText(getString(net.fenvizo.favorapp.R.string.attendeesList));
            fragment = AttendingListFragment.newInstance(id, type);
        } else if (type == 2) {
            title.setText(getString(net.fenvizo.favorapp.R.string.salesAnalysis));
            fragment = MMSAnalysisSalesFragment.newInstance(id);
        } else {
            title.setText(getString(net.fenvizo.favorapp.R.string.rsvpAnalysis));
            fragment = MMSAnalysisResponseFragment.newInstance(id);
        }
        fragmentNavigator(fragment, net.fenvizo.favorapp.R.id.fragment_container);
    }

}
