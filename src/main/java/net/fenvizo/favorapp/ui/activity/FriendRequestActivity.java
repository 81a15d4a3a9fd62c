/*
 * Shows a screen for sending a contact request to a favor id and handles the answer. onViewReady
 * reads the user's own member id from preferences and an optional id from the intent. If an id is
 * given, it locks the field and shows when a request was last sent. The send button checks the id
 * and the connection, then asks RequestsPresenter to send; the answer comes back through the
 * RequestsView callbacks, of which only onAddContactSuccess and onAddContactFailure act. When the
 * answer grants chat access at once, the contact is updated and a one-to-one chat is stored and
 * opened. Otherwise the request time is saved and the button is disabled.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.camera.view.R;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.entity.ContactsEntity;
import net.fenvizo.favorapp.db.entity.GroupEntity;
import net.fenvizo.favorapp.di.component.DaggerRequestsComponent;
import net.fenvizo.favorapp.di.module.RequestsModule;
import net.fenvizo.favorapp.mvp.model.AddContactReqBody;
import net.fenvizo.favorapp.mvp.model.GroupInfo;
import net.fenvizo.favorapp.mvp.model.RequestMember;
import net.fenvizo.favorapp.mvp.presenter.RequestsPresenter;
import net.fenvizo.favorapp.mvp.view.RequestsContract;
import net.fenvizo.favorapp.ui.fragment.ChatsFragment;
import net.fenvizo.favorapp.ui.model.GroupMembersData;
import net.fenvizo.favorapp.utils.DateUtils;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.NetworkUtil;

public class FriendRequestActivity extends BaseActivity implements RequestsContract.RequestsView {

    @BindView(net.fenvizo.favorapp.R.id.requestTimeStampMessage)
    protected TextView requestTimeStampMessage;

    @BindView(R.id.back)
    protected ImageView back;

    @BindView(net.fenvizo.favorapp.production.R.id.wrapperView)
    protected ViewGroup wrapperView;

    @BindView(net.fenvizo.favorapp.R.id.favorAppEditText)
    protected TextInputEditText favorAppEditText;

    @BindView(net.fenvizo.favorapp.R.id.favorAppInputLayout)
    protected TextInputLayout favorAppInputLayout;

    @BindView(net.fenvizo.favorapp.R.id.greetingsEditText)
    protected TextInputEditText greetingsEditText;

    @BindView(net.fenvizo.favorapp.R.id.friendRequestButton)
    protected AppCompatButton friendRequestButton;

    @Inject
    protected SharedPreferences sharedPreferences;

    @Inject
    RequestsPresenter presenter;

    @Inject
    GroupDataRepository groupDataRepository;

    @Inject
    ContactsDataRepository contactsDataRepository;

    /**
     * Set from the intent, then overwritten by each send attempt; onAddContactSuccess reads it, so
     * it holds the last id sent, not the one the screen opened with.
     */
    private String favorId;
    /**
     * The user's own id from preferences, "" when not stored; used as the sender of the request
     * and as the owner of a created chat.
     */
    private String memberId;

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);


        back.setOnClickListener(v -> {
            finish();
        });

        memberId = sharedPreferences.getString("memberId", "");
        if (intent.getExtras() != null) {
            favorId = intent.getExtras().getString("favorId", "");
        }
        // With an id passed in, the field is made non-focusable so the request goes to that id.
        if (!favorId.isEmpty()) {
            favorAppEditText.setText(favorId);
            favorAppEditText.setFocusable(false);
            // A stored access status of 1 means chat is already allowed; any other value shows the
            // time of an earlier request, if one is saved.
            boolean isChatsEnabled = contactsDataRepository.getChatAccessStatus(favorId) == 1;
            if (!isChatsEnabled) {
                long requestedTime = contactsDataRepository.getChatRequestTime(favorId);
                handleTimeStampMessage(requestedTime);
            }
        } else {
            requestTimeStampMessage.setVisibility(View.GONE);
        }

        friendRequestButton.setOnClickListener(v -> {
            onClickSendRequest();
        });
    }

    /**
     * Resets the button to its enabled "send" state with the primary tint, then shows or hides the
     * sent-at line. Example: 0 hides the line; a positive millisecond time shows "Social chat
     * request sent on" followed by that instant's date and time as DateUtils formats them.
     */
    private void handleTimeStampMessage(long dateVariable) {
        if (friendRequestButton != null) {
            friendRequestButton.setText(getString(net.fenvizo.favorapp.R.string.send_request));
            friendRequestButton.setEnabled(true);
            friendRequestButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this,
                    net.fenvizo.favorapp.R.color.colorPrimary)));
        }

        if (dateVariable > 0) {
            String strTime = "Social chat request sent on " + DateUtils.makeEventDate(getApplicationContext(), new Date(dateVariable)) + " at " + DateUtils.makeEventTime(getApplicationContext(), new Date(dateVariable));
            requestTimeStampMessage.setText(strTime);
            requestTimeStampMessage.setVisibility(View.VISIBLE);
        } else {
            requestTimeStampMessage.setVisibility(View.GONE);
        }
    }


    /**
     * Sends the request for the id in the text field; that id is kept for the answer.
     */
    public void onClickSendRequest() {
        // Reads the id from the field, not from the intent, and stores it before validation, so
        // even a rejected id replaces the stored one.
        String favorId = favorAppEditText.getText().toString();
        this.favorId = favorId;
        String greetingMessage = greetingsEditText.getText().toString();

        AddContactReqBody addContactReqBody = new AddContactReqBody(memberId, favorId, greetingMessage);
        if (!favorId.isEmpty()) {
            // Needs at least six characters: "abc12" (5) shows the invalid-id error, while
            // "abc123" goes on to the connection check.
            if (favorId.length() > 5) {
                if (NetworkUtil.isConnected(this)) {
                    presenter.sendContactRequest(addContactReqBody);
                } else {
                    // When offline, only a snackbar is shown and no request is sent.
                    MessageUtils.showNetworkSnackMessage(wrapperView, this).show();
                }
            } else {
                favorAppInputLayout.setError(getString(net.fenvizo.favorapp.R.string.strInvalidFavorID));
            }
        } else {
            favorAppInputLayout.setError(getString(net.fenvizo.favorapp.R.string.warningFavorAppIdEmpty));
        }
    }

    @Override
    public void onAddContactSuccess(String status, int chatAccess) {
        if (wrapperView != null) {
            MessageUtils.showDissmisableSnackMessage(wrapperView,
                    status,
                    getResources().getColor(net.fenvizo.favorapp.R.color.colorWhite));
        }
        // The id the request was sent for.
        final ContactsEntity contactsEntity = contactsDataRepository.getUserDetailsByFavorId(favorId);
        // Access 0 is handled as immediate chat: local access becomes 1, and if the contact is
        // known locally its flags are updated and a chat is opened. With no local contact, only
        // the access flag changes.
        if (chatAccess == 0) {
            contactsDataRepository.updateChatAccess(favorId, 1);
            if (contactsEntity != null) {
                contactsDataRepository.updateToMyContact(contactsEntity.memberId, -1);
                contactsDataRepository.updateToUnlinkedAccount(contactsEntity.memberId, 0);
                // The last two arguments are passed as 0 and 1.
                GroupMembersData groupMembersData = new GroupMembersData(contactsEntity.memberId, contactsEntity.phoneNumber, contactsEntity.name, contactsEntity.profileId, contactsEntity.thumbUrl, contactsEntity.imageUrl, 0, 1);
                createChatWindow(groupMembersData);
            }
        } else {
            // Any other access value records the current time both on screen and in the
            // repository, so the next visit can show it.
            long requestedTime = System.currentTimeMillis();
            handleTimeStampMessage(requestedTime);
            contactsDataRepository.saveChatRequestTime(favorId, requestedTime);
            // This must come after handleTimeStampMessage, which re-enables the button; in the
            // other order the button would stay active.
            if (friendRequestButton != null) {
                friendRequestButton.setText(getString(net.fenvizo.favorapp.R.string.requestSent));
                friendRequestButton.setEnabled(false);
                friendRequestButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this,
                        net.fenvizo.favorapp.R.color.colorGray)));
            }
        }
    }

    @Override
    public void onAddContactFailure(String status) {
        MessageUtils.showToastMessage(this, status);
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerRequestsComponent.builder().applicationComponent(getApplicationComponent())
                .requestsModule(new RequestsModule(this))
                .roomModule(getRoomModule())
                .build().inject(this);
    }

    @Override
    protected int getContentView() {
        return net.fenvizo.favorapp.R.layout.activity_friend_request;
    }

    /**
     * No progress indicator is shown while a request is pending.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * This and the following callbacks belong to the shared requests view; this screen ignores
     * them.
     */
    @Override
    public void onContactRequestFailure(String errorMessage) {
        //Do Nothing
    }

    @Override
    public void onContactRequestsFetchedSuccessfully(List<RequestMember> contactRequestMembers) {
        //Do Nothing
    }

    @Override
    public void onCirclesRequestFailure(String errorMessage) {
        //Do Nothing
    }

    @Override
    public void onCirclesRequestsFetchedSuccessfully(List<RequestMember> circlesRequestsMembersList) {
        //Do Nothing
    }

    @Override
    public void onApproveContactFailure(String errorMessage) {
        //Do Nothing
    }

    @Override
    public void onApproveContactSuccess(int value) {
        //Do Nothing
    }

    @Override
    public void onApproveCirclesFailure(String errorMessage) {
        //Do Nothing
    }

    @Override
    public void onApproveCirclesSuccess(int value) {
        //Do Nothing
    }

    @Override
    public void onRejectContactFailure(String errorMessage) {
        //Do Nothing
    }

    @Override
    public void onRejectContactSuccess(int value) {
        //Do Nothing
    }

    @Override
    public void onRejectCirclesFailure(String errorMessage) {
        //Do Nothing
    }

    @Override
    public void onRejectCirclesSuccess(int value) {
        //Do Nothing
    }

    /**
     * Opens a one-to-one chat with the contact in groupMembersData.
     */
    private void createChatWindow(GroupMembersData groupMembersData) {
        String chatOwnerId = memberId;
        String creatorName = groupMembersData.getName();
        String creatorImageUrl = groupMembersData.getProfile_img_url();
        String creatorThumbnailUrl = groupMembersData.getProfile_img_thumbnail_url();
        final String selectedId = groupMembersData.getId();

        // Sets the contact flag to 1 if the id is in the phone book and to -1 otherwise, replacing
        // the -1 written in onAddContactSuccess.
        int isMyContact = contactsDataRepository.isPhoneInMyPhoneBook(selectedId);

        if (isMyContact == 1) {
            contactsDataRepository.updateToMyContact(selectedId, 1);
        } else {
            contactsDataRepository.updateToMyContact(selectedId, -1);
        }

        String grpId;

        // Put the smaller id first so both members build the same group id
        if (chatOwnerId.compareTo(selectedId) < 0) {
            // Ids are compared as strings, so both users get the same group id. Example: memberId
            // "m2" and selectedId "m1" give "m1+m2", and the other user gets "m1+m2" too.
            grpId = chatOwnerId + "+" + selectedId;
        } else {
            grpId = selectedId + "+" + chatOwnerId;
        }

        final String svrUUid = UUID.randomUUID().toString();

        GroupInfo groupInfo = new GroupInfo(grpId,
                creatorName,
                creatorImageUrl,
                creatorThumbnailUrl,
                "",
                svrUUid);


        // Stores the chat as a non-group, unmuted entry with the contact as recipient and a
        // last-message time of 0.
        addGroup(groupInfo, 0, selectedId, 0, selectedId, 0);

        // Sets the static flag before opening the chat so ChatsFragment reloads its list.
        ChatsFragment.isRefreshRequested = true;
        ChatMessagesActivity.start(FriendRequestActivity.this, grpId, selectedId, false,
                true, false, 0, 0);
    }

    /**
     * Builds a fresh group row with the defaults shown: not left, not favourite, not blocked,
     * isSynced -1, shown on the home screen, and created at the current time.
     */
    private void addGroup(GroupInfo current, int isGroup, String rcptId, int isMuted, String svrUUid, long lastUpdatedTime) {
        final GroupEntity groupEntity = new GroupEntity();
        groupEntity.groupId = current.getGroupid();
        groupEntity.svrUUid = svrUUid;
        groupEntity.rcptId = rcptId;
        groupEntity.title = current.getTitle();
        groupEntity.imageUrl = current.getGroup_img_url();
        groupEntity.thumbUrl = current.getGroup_img_url();
        groupEntity.tnc = "";
        groupEntity.isLeft = 0;
        groupEntity.isFavourite = 0;
        groupEntity.isGroup = isGroup;
        groupEntity.isBlocked = 0;
        groupEntity.isSynced = -1;
        groupEntity.isMuted = isMuted;
        groupEntity.createdAt = System.currentTimeMillis();
        groupEntity.lastMessageTime = lastUpdatedTime;
        groupEntity.showInHome = 1;
        groupDataRepository.insertGroups(groupEntity);
    }

    /**
     * Puts the id under the "favorId" extra that onViewReady reads to pre-fill and lock the field.
     */
    public static void start(Activity activity, String favorapp_id) {
        Intent intent = new Intent(activity, FriendRequestActivity.class);
        intent.putExtra("favorId", favorapp_id);
        activity.startActivity(intent);
    }
}
