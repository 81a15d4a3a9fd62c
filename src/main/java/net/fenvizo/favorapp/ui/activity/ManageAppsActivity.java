/*
 * Lists the optional More-tab apps as switches, reads each switch's first state from stored JSON,
 * and rewrites the whole stored array on every change. storedStatus reads sharedPreferences, so
 * the injection in resolveDaggerDependency must have run before onViewReady builds the list. The
 * adapter reports each change back through onOptionSwitched, giving the row's position and title.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.di.component.DaggerManageAppsComponent;
import net.fenvizo.favorapp.ui.adapter.ManageOptionsAdapter;
import net.fenvizo.favorapp.ui.model.ManageMoreOptionsData;
import net.fenvizo.favorapp.utils.Persistence;
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration;

/**
 * Chooses which optional apps the More tab's grid shows. Each switch is stored at once in the
 * pref "moreOptions", a JSON array of {title, status} that MoreFragment reads when it resumes.
 */
public class ManageAppsActivity extends BaseActivity implements ManageOptionsAdapter.OnOptionSwitchChanged {

    @Inject
    SharedPreferences sharedPreferences;

    private final List<ManageMoreOptionsData> options = new ArrayList<>();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ManageAppsActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_manage_apps;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // The gift option is added only when this flag is on; otherwise the list is empty.
        if (Persistence.getShowThirdPartyWhalesGift(this)) {
            String title = getString(R.string.whalesGift);
            options.add(new ManageMoreOptionsData(R.drawable.ic_whales_gift_dark_24dp, title, storedStatus(title)));
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        RecyclerViewConfiguration.configureRecyclerView(recyclerView, this);
        recyclerView.setAdapter(new ManageOptionsAdapter(this, options, this));
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerManageAppsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    /** An option not stored yet is shown, as MoreFragment shows it when nothing is stored. */
    private boolean storedStatus(String title) {
        try {
            // A missing pref parses as "[]", so the loop is skipped and true is returned.
            // Malformed JSON, or an entry without "title" or "status", throws JSONException; it is
            // logged and also ends in true.
            JSONArray stored = new JSONArray(sharedPreferences.getString("moreOptions", "[]"));
            for (int i = 0; i < stored.length(); i++) {
                // Titles come from string resources, so an entry stored in one language is not
                // found after a language change, and the default true applies.
                if (title.equals(stored.getJSONObject(i).getString("title"))) {
                    return stored.getJSONObject(i).getBoolean("status");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onOptionSwitched(int pos, String title, boolean isChecked) {
        // A new item replaces the old one at pos, keeping its icon and taking the new checked
        // state.
        options.set(pos, new ManageMoreOptionsData(options.get(pos).getIcon(), title, isChecked));
        // The array is rebuilt only from options, so stored entries for other titles are dropped.
        // For example, stored [{"title":"A","status":false},{"title":"Gift","status":true}]
        // becomes [{"title":"Gift","status":false}] when Gift is switched off.
        JSONArray stored = new JSONArray();
        try {
            for (ManageMoreOptionsData option : options) {
                stored.put(new JSONObject().put("title", option.getTitle()).put("status", option.getStatus()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put threw above, the array built so far is still saved.
        sharedPreferences.edit().putString("moreOptions", stored.toString()).apply();
    }
}
