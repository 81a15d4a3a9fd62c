/*
 * Shows the first page of official accounts for the stored member id, each row with a follow or
 * unfollow button. The follow flags are kept in a list parallel to accounts. Each tap sends the
 * row's current flag and position to the presenter, and the presenter's answer writes the new flag
 * back and redraws only that row. When there is no connection, nothing is fetched and the
 * no-connection view is shown.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.di.component.DaggerFollowComponent;
import net.fenvizo.favorapp.di.module.FollowModule;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.mvp.model.AccountData;
import net.fenvizo.favorapp.mvp.presenter.FollowPresenter;
import net.fenvizo.favorapp.mvp.view.FollowContract;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.NetworkUtil;

/**
 * The official accounts, first page, each with a button that follows or unfollows it.
 */
public class FollowActivity extends BaseActivity implements FollowContract.FollowView {

    @BindView(net.fenvizo.favorapp.production.R.id.wrapperView)
    CoordinatorLayout wrapperView;
    @BindView(R.id.noConnectionView)
    ViewGroup noConnectionView;
    @BindView(androidx.camera.view.R.id.back)
    ImageView back;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.followList)
    RecyclerView followList;

    @Inject
    FollowPresenter presenter;
    @Inject
    SharedPreferences sharedPreferences;

    /**
     * accounts and following always have the same size and order, because
     * onAccountsFetchedSuccessfully fills both from the same data.
     */
    private final List<AccountData> accounts = new ArrayList<>();
    /** The follow state shown per row; the server's answer turns it over. */
    private final List<Integer> following = new ArrayList<>();
    private final AccountsAdapter adapter = new AccountsAdapter();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FollowActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_follow;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        back.setOnClickListener(v -> finish());
        followList.setLayoutManager(new LinearLayoutManager(this));
        followList.setAdapter(adapter);
        // The check is made only when the screen opens; if it fails, nothing is fetched and the
        // list stays empty.
        if (NetworkUtil.isConnected(this)) {
            noConnectionView.setVisibility(View.GONE);
            // An empty member id is sent when none is stored. 1 is the page number.
            presenter.fetchAccounts(sharedPreferences.getString("memberId", ""), 1);
        } else {
            noConnectionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerFollowComponent.builder()
                .applicationComponent(getApplicationComponent())
                .followModule(new FollowModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFollowActionSuccessfully(int follow, int position) {
        // position comes back from the presenter and must still be inside the list; the flag
        // replaces the old one, and only that row is rebound.
        following.set(position, follow);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onFollowActionFailure(String message) {
        MessageUtils.showToastMessage(this, message);
    }

    @Override
    public void onAccountsFetchedSuccessfully(List<AccountData> data) {
        hideProgress();
        accounts.clear();
        following.clear();
        accounts.addAll(data);
        // The flags are copied out of the response so the screen can change them later without
        // touching AccountData.
        for (AccountData account : data) {
            following.add(account.getFollowing());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAccountsFailure(String message) {
        MessageUtils.showToastMessage(this, message);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.stop();
        }
        super.onDestroy();
    }

    /**
     * Inner (not static) so it can read the activity's accounts and following lists and its
     * presenter.
     */
    private class AccountsAdapter extends RecyclerView.Adapter<AccountsAdapter.Row> {

        @NonNull
        @Override
        public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_account, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Row row, int position) {
            AccountData account = accounts.get(position);
            // When acc_name is null or empty, the plain name is shown instead.
            row.name.setText(account.getAcc_name() == null || account.getAcc_name().isEmpty() ? account.getName() : account.getAcc_name());
            GlideApp.with(FollowActivity.this).load(account.getMedia_thumb_url())
                    .error(R.drawable.ic_photo_24dp)
                    .fallback(R.drawable.ic_photo_24dp)
                    .into(row.image);
            // A flag of 1 shows "unfollow"; any other value shows "follow".
            row.follow.setText(following.get(position) == 1 ? R.string.unfollow : R.string.follow);
            // The position is read when the tap happens, not when the row was bound, so a row
            // reused for another account sends that account's index and flag.
            row.follow.setOnClickListener(v -> presenter.followAccount(sharedPreferences.getString("memberId", ""),
                    account.getOffacc_svr_uuid(), following.get(row.getAdapterPosition()), row.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return accounts.size();
        }

        class Row extends RecyclerView.ViewHolder {
            final ImageView image;
            final TextView name;
            final TextView follow;

            Row(View view) {
                super(view);
                image = view.findViewById(R.id.image);
                name = view.findViewById(R.id.name);
                follow = view.findViewById(R.id.follow);
            }
        }
    }
}
