/*
 * Shows one group's details and lets its members act on them. onViewReady reads the group id from
 * the intent and the member id from preferences, builds the adapter over the shared members list,
 * wires the listeners and asks the presenter to load the group. onGroupDetailsLoaded then fills
 * the views, refills that list in place and reapplies the current search. Edit and add-member
 * screens report back through onActivityResult, which passes the changes to the presenter.
 * Member-row callbacks either forward the group id and the member's id to the presenter or open a
 * profile or chat screen, and onDestroy stops the presenter.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.di.component.DaggerGroupDetailsComponent;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.di.module.GroupDetailsModule;
import net.fenvizo.favorapp.mvp.model.MembersDataSelection;
import net.fenvizo.favorapp.mvp.model.MembersDataSelectionList;
import net.fenvizo.favorapp.mvp.presenter.GroupDetailsPresenter;
import net.fenvizo.favorapp.mvp.view.GroupDetailsContract;
import net.fenvizo.favorapp.ui.adapter.GroupMembersAdapter;
import net.fenvizo.favorapp.ui.model.ChatGroupDetails;
import net.fenvizo.favorapp.ui.model.GroupMembersData;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.QRUtils;
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration;

/**
 * A group's details: its picture, name, terms and members (searchable). An admin edits the name
 * and picture (NewGroupActivity, result 2), adds members (ContactsSelectionActivity, result 200),
 * makes or removes admins and removes members; any member leaves or shows the group's QR code.
 */
public class GroupDetailsActivity extends BaseActivity implements GroupDetailsContract.GroupDetailsView,
        GroupMembersAdapter.OnMemberClickListener {

    @Inject
    Gson gson;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    ContactsDataRepository contactsDataRepository;
    @Inject
    GroupDataRepository groupDataRepository;
    @Inject
    GroupMembersDataRepository groupMembersDataRepository;
    @Inject
    GroupDetailsPresenter groupDetailsPresenter;

    @BindView(net.fenvizo.favorapp.production.R.id.wrapperView)
    CoordinatorLayout wrapperView;
    @BindView(androidx.camera.view.R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tc)
    TextView tc;
    @BindView(R.id.picture)
    CircleImageView picture;
    @BindView(R.id.adminActions)
    ViewGroup adminActions;
    @BindView(R.id.editGroup)
    TextView editGroup;
    @BindView(R.id.addMember)
    TextView addMember;
    @BindView(R.id.tvTotalMembers)
    TextView tvTotalMembers;
    @BindView(R.id.searchField)
    TextInputEditText searchField;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.membersList)
    RecyclerView membersList;
    @BindView(R.id.leaveGroup)
    TextView leaveGroup;
    @BindView(R.id.qrCode)
    ImageView qrCode;
    @BindView(R.id.qrCodeLayout)
    ViewGroup qrCodeLayout;

    /**
     * Stays "" when the intent carries no extras, and that value is then passed to every presenter
     * call.
     */
    private String groupId = "";
    /**
     * Read from preferences under "memberId", "" if unset; handed to the adapter and used as the
     * viewer's own id for the QR code and for storing chats.
     */
    private String memberId = "";
    /**
     * Null until the first onGroupDetailsLoaded; the edit and add-member handlers check for that.
     */
    private ChatGroupDetails details;
    /**
     * Handed to the adapter and refilled in place, never reassigned, so the adapter and this
     * activity see the same entries.
     */
    private final List<GroupMembersData> members = new ArrayList<>();
    private GroupMembersAdapter adapter;

    /**
     * The id goes in the "groupId" extra, which onViewReady reads back.
     */
    public static void start(Activity activity, String groupId) {
        Intent intent = new Intent(activity, GroupDetailsActivity.class);
        intent.putExtra("groupId", groupId);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_group_details;
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerGroupDetailsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .roomModule(getRoomModule())
                .groupDetailsModule(new GroupDetailsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        if (intent.getExtras() != null) {
            groupId = intent.getExtras().getString("groupId", "");
        }
        memberId = sharedPreferences.getString("memberId", "");
        RecyclerViewConfiguration.configureRecyclerView(membersList, this);
        adapter = new GroupMembersAdapter(this, members, this, memberId, false, contactsDataRepository);
        membersList.setAdapter(adapter);

        back.setOnClickListener(v -> finish());
        clear.setOnClickListener(v -> searchField.setText(""));
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the field holds text.
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                adapter.getFilter().filter(s.toString());
            }
        });
        editGroup.setOnClickListener(v -> {
            // Before the details arrive, tapping edit does nothing.
            if (details != null) {
                NewGroupActivity.start(this, details.getGroupImage(), details.getGroupName(), false);
            }
        });
        addMember.setOnClickListener(v -> {
            // Collects the ids of every loaded member, not only those the search currently shows.
            ArrayList<String> memberIds = new ArrayList<>();
            for (GroupMembersData member : members) {
                memberIds.add(member.getId());
            }
            // The image is passed as "" when the details have not loaded yet.
            ContactsSelectionActivity.start(this, title.getText().toString(), details == null ? "" : details.getGroupImage(),
                    true, memberIds);
        });
        // Leaving happens only after the dialog is confirmed; cancel just closes it.
        leaveGroup.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(R.string.people_leave_group_confirm)
                .setPositiveButton(R.string.people_leave, (d, w) -> groupDetailsPresenter.leaveGroup(groupId))
                .setNegativeButton(R.string.cancel, null)
                .show());
        // Runs last so that the adapter and views already exist when the details come back.
        groupDetailsPresenter.loadGroupDetails(groupId);
    }

    @Override
    public void onGroupDetailsLoaded(ChatGroupDetails details) {
        this.details = details;
        title.setText(details.getGroupName());
        tc.setText(details.getTnc());
        // The terms line is hidden when the terms text is empty.
        tc.setVisibility(details.getTnc().isEmpty() ? View.GONE : View.VISIBLE);
        GlideApp.with(this).load(details.getGroupImage()).placeholder(R.drawable.ic_person_gray_24dp).into(picture);
        members.clear();
        members.addAll(details.getGroupMembers());
        adapter.setIsAdmin(details.getMemberIsAdmin());
        // Reapplies the current search text so the refreshed list still matches it; getText can be
        // null, so "" is used then.
        adapter.getFilter().filter(searchField.getText() == null ? "" : searchField.getText().toString());
        // Counts all loaded members, not just the filtered ones.
        tvTotalMembers.setText(getString(R.string.people_total_members, members.size()));
        // Admin actions appear only for an admin who has not left, and leave and the QR code are
        // hidden once the viewer has left.
        adminActions.setVisibility(details.getMemberIsAdmin() && !details.isLeft() ? View.VISIBLE : View.GONE);
        leaveGroup.setVisibility(details.isLeft() ? View.GONE : View.VISIBLE);
        qrCodeLayout.setVisibility(details.isLeft() ? View.GONE : View.VISIBLE);
        try {
            // The code carries an admin's id: whoever scans it joins through that admin.
            String adminId = memberId;
            // An admin keeps their own id because the condition is false on every pass. Otherwise
            // the first member with isAdmin 1 wins, e.g. [A(0), B(1), C(1)] gives B. If no admin
            // is found, memberId stays.
            for (GroupMembersData member : members) {
                if (!details.getMemberIsAdmin() && member.isAdmin() == 1) {
                    adminId = member.getId();
                    break;
                }
            }
            qrCode.setImageBitmap(QRUtils.generateGroupQRCode(adminId, groupId, details.getGroupName()));
        } catch (Exception e) {
            // Any failure while building the code hides the whole QR section instead of showing a
            // broken image.
            qrCodeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGroupLeft() {
        MessageUtils.showToastMessage(this, getString(R.string.people_left_group));
        finish();
    }

    @Override
    public void onGroupActionFailure(String message) {
        MessageUtils.showSnackMessage(wrapperView, message == null ? getString(R.string.emptyResponse) : message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without extras are ignored.
        if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        if (requestCode == NewGroupActivity.INTENT_REQUEST_EDIT_GROUP) {
            if (data.getBooleanExtra("isImageEdited", false)) {
                String imageUrl = data.getStringExtra("imageUrl");
                // The new picture is sent to the presenter and also shown at once, without waiting
                // for a reload.
                groupDetailsPresenter.updateGroupImage(groupId, imageUrl);
                GlideApp.with(this).load(imageUrl).into(picture);
            }
            String newTitle = data.getStringExtra("title");
            // The title is sent only when it is flagged as edited, not blank, and different from
            // the shown title. The comparison uses the untrimmed text, so " Team" against a shown
            // "Team" differs and "Team" is sent.
            if (data.getBooleanExtra("isTitleEdited", false) && newTitle != null
                    && !newTitle.trim().isEmpty() && !newTitle.equals(title.getText().toString())) {
                groupDetailsPresenter.updateGroupTitle(groupId, newTitle.trim());
            }
        } else if (requestCode == ContactsSelectionActivity.MEMBER_SELECTION_REQUEST_CODE) {
            // The selection arrives as JSON; when it holds no ids, no request is made.
            MembersDataSelectionList selection = gson.fromJson(data.getStringExtra("selectedMembers"),
                    MembersDataSelectionList.class);
            List<String> ids = new ArrayList<>();
            for (MembersDataSelection member : selection.getMembers()) {
                ids.add(member.getId());
            }
            if (!ids.isEmpty()) {
                groupDetailsPresenter.addMembers(groupId, ids);
            }
        }
    }

    @Override
    public void onMemberClicked(int position, List<GroupMembersData> data, boolean isContact) {
        // isContact is ignored, so a row tap behaves like a tap on the view.
        onViewClicked(position, data);
    }

    @Override
    public void onViewClicked(int position, List<GroupMembersData> data) {
        // position indexes the list the adapter passes in, which may be the filtered one, not
        // members.
        RecipientDetailsActivity.start(this, "", data.get(position).getId());
    }

    /**
     * Opens the one-to-one chat with the member, storing the chat first when it is new.
     */
    @Override
    public void onMessageClicked(int position, List<GroupMembersData> data, boolean isContact) {
        GroupMembersData member = data.get(position);
        String other = member.getId();
        String chatId = groupDataRepository.storeChatWith(memberId, other, member.getName(),
                member.getProfile_img_url(), member.getProfile_img_thumbnail_url());
        ChatMessagesActivity.start(this, chatId, other, false, true, false, 0, 0);
    }

    @Override
    public void onMakeAdminClicked(int position, List<GroupMembersData> data) {
        // The admin and removal actions forward only the group id and the tapped member's id to
        // the presenter.
        groupDetailsPresenter.makeAdmin(groupId, data.get(position).getId());
    }

    @Override
    public void onRemoveAdminStatus(int position, List<GroupMembersData> data) {
        groupDetailsPresenter.removeAdmin(groupId, data.get(position).getId());
    }

    @Override
    public void onRemoveUserClicked(int position, List<GroupMembersData> data) {
        groupDetailsPresenter.removeMember(groupId, data.get(position).getId());
    }

    @Override
    public void updateAdminStatus(boolean isAdmin) {
        // Toggles only the admin actions and does not consider whether the viewer has left.
        adminActions.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
    }

    /**
     * Progress callbacks are no-ops on this screen.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter before the activity is torn down.
        groupDetailsPresenter.stop();
        super.onDestroy();
    }
}
