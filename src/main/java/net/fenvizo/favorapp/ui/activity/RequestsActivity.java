/*
 * onViewReady reads the member id and starts the contact-request fetch; its success or failure
 * callback then starts the circle-request fetch, and both results are appended into one list,
 * contact requests first. A tap on a row stores the row's request in pending under its position
 * and sends that position to the presenter; the success callback gets the request back through
 * takePending, finds where it now sits with indexOf and removes it, and each removal broadcasts
 * updateRequestsBadge.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.entity.ContactsEntity;
import net.fenvizo.favorapp.di.component.DaggerRequestsComponent;
import net.fenvizo.favorapp.di.module.RequestsModule;
import net.fenvizo.favorapp.mvp.model.ApproveReqBody;
import net.fenvizo.favorapp.mvp.model.RequestMember;
import net.fenvizo.favorapp.mvp.presenter.RequestsPresenter;
import net.fenvizo.favorapp.mvp.view.RequestsContract;
import net.fenvizo.favorapp.ui.adapter.RequestsAdapter;
import net.fenvizo.favorapp.ui.model.RequestsListData;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration;

/**
 * The incoming chat and circle requests, each approved or rejected. The member id goes as the
 * requests' "authCode", as the main screen's badge count does.
 */
public class RequestsActivity extends BaseActivity implements RequestsContract.RequestsView, RequestsAdapter.ItemClickListener {

    @Inject
    RequestsPresenter presenter;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    ContactsDataRepository contactsDataRepository;

    /**
     * The rows shown by the adapter: contact requests, then circle requests, each flagged by the
     * boolean passed to addRequests.
     */
    private final List<RequestsListData> data = new ArrayList<>();
    /**
     * Requests awaiting a server answer, keyed by their position at tap time. Removals shift
     * positions, so the stored object is what finds the row later: tap rows 1 and 3, row 1
     * succeeds and goes, and the old row 3 is found by indexOf at 2. A second tap at the same
     * position replaces the earlier entry.
     */
    private final Map<Integer, RequestsListData> pending = new HashMap<>();
    private RequestsAdapter adapter;
    private TextView empty;
    private String memberId = "";

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, RequestsActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_requests;
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerRequestsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .roomModule(getRoomModule())
                .requestsModule(new RequestsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        memberId = sharedPreferences.getString("memberId", "");
        empty = findViewById(R.id.emptyView);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.requestsList);
        RecyclerViewConfiguration.configureRecyclerView(list, this);
        adapter = new RequestsAdapter(this, data, this);
        list.setAdapter(adapter);
        // Only the contact fetch starts here; the circle fetch is started from its callbacks.
        presenter.fetchContactRequest(memberId);
    }

    /**
     * A null list adds nothing but still refreshes the adapter and the empty view; null thumbnails
     * and messages become empty strings.
     */
    private void addRequests(List<RequestMember> members, boolean isCirclesRequest) {
        if (members != null) {
            for (RequestMember member : members) {
                data.add(new RequestsListData(member.getMbrid(), member.getName(), member.getProfile_id(),
                        member.getProfile_img_thumbnail_url() == null ? "" : member.getProfile_img_thumbnail_url(),
                        member.getMsg() == null ? "" : member.getMsg(), isCirclesRequest));
            }
        }
        adapter.notifyDataSetChanged();
        empty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A handled request leaves the list, and the main screen's badge is counted again.
     */
    private void removeRequest(int position) {
        // indexOf gives -1 when the request is no longer in data, for example after a reload
        // cleared it; then nothing is removed, but the badge is still recounted.
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            adapter.notifyDataSetChanged();
        }
        empty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("updateRequestsBadge"));
    }

    private RequestsListData takePending(int position) {
        RequestsListData request = pending.remove(position);
        // Without a pending entry the request is read from the current list at that position.
        return request != null ? request : data.get(position);
    }

    @Override
    public void onContactRequestsFetchedSuccessfully(List<RequestMember> members) {
        // The contact fetch starts a fresh list; the circle callbacks only append to it.
        data.clear();
        addRequests(members, false);
        presenter.fetchCirclesRequest(memberId);
    }

    @Override
    public void onContactRequestFailure(String errorMessage) {
        // A failed contact fetch still goes on to the circle requests; its message is not shown.
        presenter.fetchCirclesRequest(memberId);
    }

    @Override
    public void onCirclesRequestsFetchedSuccessfully(List<RequestMember> members) {
        hideProgress();
        addRequests(members, true);
    }

    @Override
    public void onCirclesRequestFailure(String errorMessage) {
        // With no circle requests to add, this only refreshes the list and shows the empty view if
        // nothing came.
        addRequests(null, true);
    }

    @Override
    public void onAcceptFriendRequest(int position) {
        // Stored before the call so the entry is there whenever the answer arrives.
        pending.put(position, data.get(position));
        // The body is built from this member's id and the requester's id.
        presenter.approveContactRequest(new ApproveReqBody(memberId, data.get(position).getMbrid()), position);
    }

    @Override
    public void onRejectFriendRequest(int position) {
        pending.put(position, data.get(position));
        presenter.rejectContactRequest(new ApproveReqBody(memberId, data.get(position).getMbrid()), position);
    }

    @Override
    public void onAcceptCircleRequest(int position) {
        pending.put(position, data.get(position));
        presenter.approveCirclesRequest(new ApproveReqBody(memberId, data.get(position).getMbrid()), position);
    }

    @Override
    public void onRejectCircleRequest(int position) {
        pending.put(position, data.get(position));
        presenter.rejectCirclesRequest(new ApproveReqBody(memberId, data.get(position).getMbrid()), position);
    }

    /**
     * The new friend may chat now: the contact is stored (or its chat access switched on) and the
     * contact lists reload.
     */
    @Override
    public void onApproveContactSuccess(int position) {
        RequestsListData request = takePending(position);
        // A contact not yet stored is inserted with chat access on and isMyContact -1, the
        // thumbnail URL standing for both pictures; a stored one only has its chat access set to
        // 1.
        if (contactsDataRepository.getUserDetailsById(request.getMbrid()) == null) {
            ContactsEntity contact = new ContactsEntity();
            contact.memberId = request.getMbrid();
            contact.name = request.getName();
            contact.profileId = request.getProfile_id();
            contact.thumbUrl = request.getProfile_img_thumbnail_url();
            contact.imageUrl = request.getProfile_img_thumbnail_url();
            contact.isMyContact = -1;
            contact.haveChatAccess = 1;
            contactsDataRepository.insertContacts(contact);
        } else {
            contactsDataRepository.updateChatAccess(request.getMbrid(), 1);
        }
        // Sent before the row goes, so contact lists reload even when the row is already gone from
        // data.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("updateContacts"));
        removeRequest(data.indexOf(request));
    }

    @Override
    public void onApproveContactFailure(String errorMessage) {
        // The row stays, and so does its pending entry until another tap at that position replaces
        // it.
        MessageUtils.showToastMessage(this, errorMessage);
    }

    @Override
    public void onRejectContactSuccess(int position) {
        removeRequest(data.indexOf(takePending(position)));
    }

    @Override
    public void onRejectContactFailure(String errorMessage) {
        MessageUtils.showToastMessage(this, errorMessage);
    }

    @Override
    public void onApproveCirclesSuccess(int position) {
        removeRequest(data.indexOf(takePending(position)));
    }

    @Override
    public void onApproveCirclesFailure(String errorMessage) {
        MessageUtils.showToastMessage(this, errorMessage);
    }

    @Override
    public void onRejectCirclesSuccess(int position) {
        removeRequest(data.indexOf(takePending(position)));
    }

    @Override
    public void onRejectCirclesFailure(String errorMessage) {
        MessageUtils.showToastMessage(this, errorMessage);
    }

    @Override
    public void onAddContactSuccess(String status, int chatAccess) {
    }

    @Override
    public void onAddContactFailure(String status) {
    }

    @Override
    public void showProgress() {
        // The progress view is looked up on every call rather than kept in a field.
        findViewById(R.id.progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        findViewById(R.id.progress).setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }
}
