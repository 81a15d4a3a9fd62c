/*
 * Lets the user pick which accounts' circle posts count, either to filter the feed or to address a
 * post being published. onViewReady() picks the mode from the isPost extra, seeds the checkboxes
 * and asks the presenter for accounts. onAccountsFetchedSuccessfully() fills the shared accounts
 * list and the adapter, and onItemChecked() and the all-accounts box keep the check flags and that
 * box in step. onDone() then either saves the choice to preferences and closes, or hands the
 * intent's post and the choice to presenter.postCircle(). The result arrives in
 * onCirclePostedSuccessfully() or onCirclePostFailure(), and the presenter is stopped in
 * onDestroy().
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.di.component.DaggerCirclesFilterComponent;
import net.fenvizo.favorapp.di.module.CirclePostModule;
import net.fenvizo.favorapp.mvp.model.MembersAccountsResponse;
import net.fenvizo.favorapp.mvp.presenter.CirclesFilterPresenter;
import net.fenvizo.favorapp.mvp.view.CirclePostContract;
import net.fenvizo.favorapp.ui.adapter.AccountsExpandableAdapter;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.NetworkUtil;

/**
 * Two uses of one screen. As the feed's filter it writes the preferences friendsOnly and
 * myCircles (1 or 0) and fusList (the chosen accounts' ids, comma-separated, "" for all) that the
 * feed reads. As the composer's last step it picks who sees the post (friends only, accounts) and
 * publishes it, then broadcasts "refreshCircles" so the feed reloads.
 */
public class CirclesFilterActivity extends BaseActivity implements CirclePostContract.CirclePostView, AccountsExpandableAdapter.ItemsCheckedListener {

    @BindView(net.fenvizo.favorapp.production.R.id.wrapperView)
    CoordinatorLayout wrapperView;
    @BindView(R.id.noConnectionView)
    ViewGroup noConnectionView;
    @BindView(androidx.camera.view.R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.done)
    ImageView done;
    @BindView(R.id.doneProgress)
    ProgressBar doneProgress;
    @BindView(R.id.friendsOnlyCheckBox)
    CheckBox friendsOnlyCheckBox;
    @BindView(R.id.myCirclesCheckBox)
    CheckBox myCirclesCheckBox;
    @BindView(R.id.allAccounts)
    CheckBox allAccounts;
    @BindView(R.id.loadingAccounts)
    ProgressBar loadingAccounts;
    @BindView(R.id.accountsList)
    ExpandableListView accountsList;
    @BindView(R.id.allAccountsDivider)
    View allAccountsDivider;

    @Inject
    CirclesFilterPresenter presenter;
    @Inject
    SharedPreferences sharedPreferences;
    /** The app's shared StringBuilder; emptied before each use. */
    @Inject
    StringBuilder stringBuilder;

    /**
     * The one list the adapter shows under its single group; check flags set on these objects
     * appear after notifyDataSetChanged().
     */
    private final List<MembersAccountsResponse> accounts = new ArrayList<>();
    private AccountsExpandableAdapter adapter;
    /**
     * Set once from the isPost extra; false means filter mode.
     */
    private boolean isPost;
    /**
     * Ids to pre-check, comma-separated. It stays "" in post mode, which checks every account.
     */
    private String selectedUuids = "";

    /** The feed's filter. */
    public static void start(Activity activity, boolean isPost, boolean isFilter) {
        Intent intent = new Intent(activity, CirclesFilterActivity.class);
        intent.putExtra("isPost", isPost);
        intent.putExtra("isFilter", isFilter);
        activity.startActivity(intent);
    }

    /**
     * The composer's post: its text, the new pictures' paths, the new video (a path or URI, or
     * null), the place, the edited post's id ("" for a new post), its link preview, whether it
     * takes comments, and the ids of the edited post's media to remove.
     */
    public static void start(Activity activity, String text, ArrayList<String> newPaths, String videoUri, String location,
                             String postId, boolean isPost, boolean isNew, String metaTitle, String metaImage,
                             String metaAuthor, String metaDesc, boolean commentsEnabled, ArrayList<String> mediaToRemove) {
        Intent intent = new Intent(activity, CirclesFilterActivity.class);
        intent.putExtra("isPost", isPost);
        intent.putExtra("text", text);
        intent.putExtra("newPaths", newPaths);
        intent.putExtra("videoUri", videoUri);
        intent.putExtra("location", location);
        // postId is replaced by "" whenever isNew is true, so callers can pass the old id
        // unconditionally.
        intent.putExtra("postId", isNew ? "" : postId);
        intent.putExtra("metaTitle", metaTitle);
        intent.putExtra("metaImage", metaImage);
        intent.putExtra("metaAuthor", metaAuthor);
        intent.putExtra("metaDesc", metaDesc);
        intent.putExtra("commentsEnabled", commentsEnabled);
        // Both lists travel as extras and may come back null; onDone() substitutes empty lists.
        intent.putExtra("mediaToRemove", mediaToRemove);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_circles_filter;
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerCirclesFilterComponent.builder()
                .applicationComponent(getApplicationComponent())
                .circlePostModule(new CirclePostModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        isPost = intent.getBooleanExtra("isPost", false);
        title.setText(getString(isPost ? R.string.circle_share_with : R.string.circle_filter_title));
        back.setOnClickListener(v -> finish());
        doneProgress.setVisibility(View.GONE);
        // Posting always starts with friends only checked and the myCircles box hidden. The feed
        // filter instead restores the saved choices, defaulting to friends only on and my circles
        // off.
        if (isPost) {
            myCirclesCheckBox.setVisibility(View.GONE);
            friendsOnlyCheckBox.setChecked(true);
        } else {
            friendsOnlyCheckBox.setChecked(sharedPreferences.getInt("friendsOnly", 1) == 1);
            myCirclesCheckBox.setChecked(sharedPreferences.getInt("myCircles", 0) == 1);
            // fusList is read only here; onDone() writes it back in the same format
            // chosenAccounts() builds.
            selectedUuids = sharedPreferences.getString("fusList", "");
        }
        // Copies the all box's new state onto every account, checking or clearing them together,
        // then redraws the list.
        allAccounts.setOnClickListener(v -> {
            for (MembersAccountsResponse account : accounts) {
                account.setChecked(allAccounts.isChecked());
            }
            adapter.notifyDataSetChanged();
        });
        // The launching intent is captured so onDone() can read the post's extras from it.
        done.setOnClickListener(v -> onDone(intent));

        // Offline, accounts are never requested and the list stays empty, yet Done still works
        // with whatever boxes are set.
        if (NetworkUtil.isConnected(this)) {
            noConnectionView.setVisibility(View.GONE);
            loadingAccounts.setVisibility(View.VISIBLE);
            presenter.fetchAccounts();
        } else {
            noConnectionView.setVisibility(View.VISIBLE);
            loadingAccounts.setVisibility(View.GONE);
            MessageUtils.showNetworkSnackMessage(wrapperView, this).show();
        }
    }

    /** The checked accounts' ids, comma-separated; "" when all (or none) are checked. */
    private String chosenAccounts() {
        // Example: with a and c checked, b not, and the all box clear, the result is "a,c". The
        // separator is added only once something is already in the builder.
        stringBuilder.setLength(0);
        if (!allAccounts.isChecked()) {
            for (MembersAccountsResponse account : accounts) {
                if (account.isChecked()) {
                    stringBuilder.append(stringBuilder.length() > 0 ? "," : "").append(account.getOffacc_svr_uuid());
                }
            }
        }
        // toString() copies the text, so later reuse of the shared builder does not change the
        // returned id list.
        return stringBuilder.toString();
    }

    private void onDone(Intent intent) {
        // Saved and sent as 1 or 0 rather than as a boolean.
        int friendsOnly = friendsOnlyCheckBox.isChecked() ? 1 : 0;
        if (!isPost) {
            // apply() writes to disk asynchronously, but the in-memory preferences already hold
            // the new values when the feed reads them after finish().
            sharedPreferences.edit().putInt("friendsOnly", friendsOnly)
                    .putInt("myCircles", myCirclesCheckBox.isChecked() ? 1 : 0)
                    .putString("fusList", chosenAccounts()).apply();
            finish();
            return;
        }
        // Offline, nothing is sent and the Done button stays visible so the user can try again.
        if (!NetworkUtil.isConnected(this)) {
            MessageUtils.showToastMessage(this, getString(R.string.noConnection));
            return;
        }
        // The spinner replaces Done until onCirclePostedSuccessfully() or onCirclePostFailure()
        // answers, which also blocks a second tap.
        done.setVisibility(View.GONE);
        doneProgress.setVisibility(View.VISIBLE);
        ArrayList<String> newPaths = intent.getStringArrayListExtra("newPaths");
        ArrayList<String> mediaToRemove = intent.getStringArrayListExtra("mediaToRemove");
        // commentsEnabled defaults to true if the extra is missing; videoUri and the meta fields
        // may be null.
        presenter.postCircle(intent.getStringExtra("postId"), intent.getStringExtra("text"), intent.getStringExtra("location"),
                friendsOnly, chosenAccounts(), intent.getStringExtra("metaTitle"), intent.getStringExtra("metaImage"),
                intent.getStringExtra("metaAuthor"), intent.getStringExtra("metaDesc"), intent.getBooleanExtra("commentsEnabled", true),
                newPaths != null ? newPaths : Collections.emptyList(), intent.getStringExtra("videoUri"),
                mediaToRemove != null ? mediaToRemove : Collections.emptyList());
    }

    @Override
    public void onAccountsFetchedSuccessfully(List<MembersAccountsResponse> accounts) {
        loadingAccounts.setVisibility(View.GONE);
        this.accounts.clear();
        this.accounts.addAll(accounts);
        // Example: fusList "a,b" with accounts a, b and c checks a and b and leaves the all box
        // clear. An empty string checks every account instead, since splitting it gives only one
        // empty id.
        List<String> selected = Arrays.asList(selectedUuids.split(","));
        boolean all = selectedUuids.isEmpty();
        for (MembersAccountsResponse account : accounts) {
            account.setChecked(all || selected.contains(account.getOffacc_svr_uuid()));
        }
        allAccounts.setChecked(all);
        // The all box and its divider are hidden when there is nothing to choose from.
        int shown = accounts.isEmpty() ? View.GONE : View.VISIBLE;
        allAccounts.setVisibility(shown);
        allAccountsDivider.setVisibility(shown);
        // A single header whose child list is this.accounts, so positions reported to
        // onItemChecked() index accounts directly.
        List<String> headers = Collections.singletonList(getString(R.string.circle_accounts));
        HashMap<String, List<MembersAccountsResponse>> children = new HashMap<>();
        children.put(headers.get(0), this.accounts);
        adapter = new AccountsExpandableAdapter(headers, children, this, false, all, this, true, selectedUuids);
        accountsList.setAdapter(adapter);
        // The group opens at once only when it has accounts to show.
        if (!accounts.isEmpty()) {
            accountsList.expandGroup(0);
        }
    }

    @Override
    public void onAccountsFailure(String message) {
        // The failure message is not shown; the list simply stays as it was.
        loadingAccounts.setVisibility(View.GONE);
        allAccounts.setVisibility(View.GONE);
        allAccountsDivider.setVisibility(View.GONE);
    }

    @Override
    public void onItemChecked(String offacc_svr_uuid, boolean checked, int parentpos, int childpos) {
        // childpos indexes accounts because the adapter has one group built from that same list.
        accounts.get(childpos).setChecked(checked);
        adapter.handleSelectedIds(offacc_svr_uuid);
        // Example: with three accounts, clearing one makes all false and clears the all box;
        // checking it again restores the box.
        boolean all = true;
        for (MembersAccountsResponse account : accounts) {
            all &= account.isChecked();
        }
        allAccounts.setChecked(all);
    }

    /** Closes the composer too, which started this screen in a task of its own. */
    @Override
    public void onCirclePostedSuccessfully(String message) {
        MessageUtils.showToastMessage(this, message);
        // The refreshCircles broadcast stays within this app's process, so only in-app receivers
        // reload.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("refreshCircles"));
        finishAffinity();
    }

    @Override
    public void onCirclePostFailure(String message) {
        // Restores Done so the post can be sent again from the same intent.
        doneProgress.setVisibility(View.GONE);
        done.setVisibility(View.VISIBLE);
        MessageUtils.showToastMessage(this, message);
    }

    @Override
    protected void onDestroy() {
        // The presenter is stopped before super.onDestroy(), while the activity is still intact.
        presenter.stop();
        super.onDestroy();
    }
}
