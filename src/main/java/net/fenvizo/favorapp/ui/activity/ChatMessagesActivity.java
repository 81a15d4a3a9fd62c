/*
 * Runs one chat screen around a database-backed message list. onViewReady reads the extras,
 * settles groupId and loads the stored chat. It then wires the list, composer, bars and sheet,
 * observes the group's messages and registers for "UpdateStatus" broadcasts. Every database change
 * flows through onHistory into history, and display shows the newest `shown` rows of it. Sends,
 * edits, recalls and calls go to the presenter, which answers through the ChatMessagesView
 * methods. onResume and onPause publish activeGroupId and start or stop the one-second ticker, and
 * onDestroy unregisters the receiver, discards any recording and stops the presenter.
 */
package net.fenvizo.favorapp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.vanniktech.emoji.EmojiEditText;

import butterknife.BindView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import io.github.ponnamkarthik.richlinkpreview.MetaData;
import io.github.ponnamkarthik.richlinkpreview.ResponseListener;
import io.github.ponnamkarthik.richlinkpreview.RichPreview;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.db.entity.ContactsEntity;
import net.fenvizo.favorapp.db.entity.GroupEntity;
import net.fenvizo.favorapp.db.entity.MessageEntity;
import net.fenvizo.favorapp.db.JoinGroupMembersContacts;
import net.fenvizo.favorapp.di.component.DaggerChatMessagesComponent;
import net.fenvizo.favorapp.di.module.ChatMessagesModule;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.mvp.model.MetaInfoChats;
import net.fenvizo.favorapp.mvp.presenter.ChatMessagesPresenter;
import net.fenvizo.favorapp.mvp.view.ChatMessagesContract;
import net.fenvizo.favorapp.ui.AudioPlayer;
import net.fenvizo.favorapp.ui.adapter.ChatMessagesAdapter;
import net.fenvizo.favorapp.ui.model.FileData;
import net.fenvizo.favorapp.ui.model.ImagesData;
import net.fenvizo.favorapp.utils.Helper;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.vm.ContactsViewModelFactory;
import net.fenvizo.favorapp.vm.GroupViewModelFactory;

/**
 * One chat: its history from the database (paged, newest at the bottom, with a badge counting
 * messages that arrive while scrolled up), the composer (text with a link preview, replies, voice
 * recording, attachments), the selection bar (reply, copy, modify, forward, share, recall or
 * delete), search in the chat, a secret-message timer, calls and the chat's options sheet.
 * Ticks and new rows follow the database; "UpdateStatus" broadcasts move the view along.
 */
public class ChatMessagesActivity extends BaseActivity implements ChatMessagesContract.ChatMessagesView {

    /** The chat open on screen; WebSocketPresenter posts no notification for it. */
    public static String activeGroupId;

    /**
     * Rows added for each page of older history. It is also the first size of the visible window
     * held in shown.
     */
    private static final int PAGE_SIZE = 50;
    /**
     * Request codes for onActivityResult and the audio permission. They must differ from one
     * another and from the other screens' codes handled in the same switch, because a switch
     * cannot hold two equal labels.
     */
    private static final int GALLERY_PICK = 30, VIDEO_PICK = 31, DOCUMENT_PICK = 32, AUDIO_PICK = 33,
            CONTACT_PICK = 34, WALLPAPER_PICK = 35, RECORD_PERMISSION = 36;
    /**
     * Passed to the crop screen as its type. The result reads it back from the "type" extra to
     * tell a wallpaper apart from pictures to send.
     */
    private static final int CROP_TYPE_SEND = 0, CROP_TYPE_WALLPAPER = 1;
    /**
     * Secret-timer steps in seconds. The secretChat button cycles through them in order, and 0
     * means the timer is off.
     */
    private static final int[] SECRET_TIMES = {0, 5, 10, 30, 60};

    @Inject
    ContactsDataRepository contactsDataRepository;
    @Inject
    GroupDataRepository groupDataRepository;
    @Inject
    ApiService apiService;
    @Inject
    ChatMessagesPresenter presenter;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    GroupViewModelFactory groupViewModelFactory;
    @Inject
    ContactsViewModelFactory contactsViewModelFactory;
    @Inject
    MessagesDataRepository messagesDataRepository;
    @Inject
    GroupMembersDataRepository groupMembersDataRepository;
    @Inject
    Gson gson;
    @Inject
    AudioPlayer audioPlayer;

    @BindView(androidx.camera.view.R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.normalViewMenu)
    ViewGroup normalViewMenu;
    @BindView(R.id.actionTitle)
    ViewGroup actionTitle;
    @BindView(R.id.postMessageInnerLayout)
    ViewGroup postMessageLayout;
    @BindView(R.id.postMessageLayout)
    ViewGroup postMessageLayoutParent;
    @BindView(R.id.leftMessage)
    TextView leftMessage;
    @BindView(R.id.threeDots)
    ImageView more;
    @BindView(R.id.secretChat)
    ViewGroup secretChat;
    @BindView(R.id.secretChatTime)
    TextView secretChatTime;
    @BindView(R.id.secretChatIcon)
    ImageView secretChatIcon;
    @BindView(R.id.voiceCall)
    ImageView voiceCall;
    @BindView(R.id.videoCall)
    ImageView videoCall;
    @BindView(R.id.selectedViewMenu)
    ViewGroup selectedViewMenu;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.copy)
    ImageView copy;
    @BindView(R.id.modify)
    ImageView modify;
    @BindView(R.id.forward)
    ImageView forward;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.replyTo)
    ImageView replyTo;
    @BindView(R.id.messagesList)
    RecyclerView messagesList;
    @BindView(R.id.titleLayout)
    ViewGroup titleLayout;
    @BindView(R.id.lastOnline)
    TextView lastOnline;
    @BindView(R.id.audioOptionsLayout)
    ViewGroup audioOptionsLayout;
    @BindView(R.id.timeEditText)
    EditText timeEditText;
    @BindView(R.id.audioMicIcon)
    ImageView audioMicIcon;
    @BindView(R.id.textOptionsLayout)
    ViewGroup textOptionsLayout;
    @BindView(R.id.messageEditText)
    EmojiEditText messageEditText;
    @BindView(R.id.emojis)
    ImageView emojis;
    @BindView(R.id.send)
    ImageView send;
    @BindView(R.id.rootView)
    CoordinatorLayout rootView;
    @BindView(R.id.attachmentMenuLayout)
    ViewGroup attachmentMenuLayout;
    @BindView(R.id.attach)
    ImageView attach;
    @BindView(R.id.camera)
    ImageView camera;
    @BindView(R.id.document)
    ViewGroup document;
    @BindView(R.id.gallery)
    ViewGroup gallery;
    @BindView(R.id.video)
    ViewGroup video;
    @BindView(R.id.audio)
    ViewGroup audio;
    @BindView(R.id.contact)
    ViewGroup contact;
    @BindView(R.id.location)
    ViewGroup location;
    @BindView(R.id.linkViewLayout)
    ViewGroup linkViewLayout;
    @BindView(R.id.linkImage)
    ImageView linkImage;
    @BindView(R.id.linkTitle)
    TextView linkTitle;
    @BindView(R.id.linkDescription)
    TextView linkDescription;
    @BindView(R.id.linkHost)
    TextView linkHost;
    @BindView(R.id.closeLinkView)
    ImageView closeLinkView;
    @BindView(R.id.replyToLayout)
    ViewGroup replyToLayout;
    @BindView(R.id.replyToImage)
    ImageView replyToImage;
    @BindView(R.id.replyToTitle)
    TextView replyToTitle;
    @BindView(R.id.replyToDescription)
    TextView replyToDescription;
    @BindView(R.id.replyToMore)
    TextView replyToMore;
    @BindView(R.id.closeReplyTo)
    ImageView closeReplyTo;
    @BindView(R.id.bottomSheet)
    ViewGroup bottomSheet;
    @BindView(R.id.safeTouchLayout)
    ViewGroup safeTouchLayout;
    @BindView(R.id.safeTouchLayout2)
    ViewGroup safeTouchLayout2;
    @BindView(R.id.scrollToBottomArrow)
    ViewGroup scrollToBottomArrow;
    @BindView(R.id.newMessagesBadge)
    TextView newMessagesBadge;
    @BindView(R.id.llMessageLayout)
    LinearLayout llMessageLayout;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.searchField)
    EditText searchField;
    @BindView(R.id.searchBack)
    ImageView searchBack;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.searchView)
    RelativeLayout searchView;
    @BindView(R.id.messagesListSearchView)
    RecyclerView messagesListSearchView;
    @BindView(R.id.cancelHint)
    TextView cancelHint;
    @BindView(R.id.sheet_socialChatRequest)
    TextView sheetSocialChatRequest;
    @BindView(R.id.sheet_groupInfo)
    TextView sheetGroupInfo;
    @BindView(R.id.sheet_media)
    TextView sheetMedia;
    @BindView(R.id.sheet_circles)
    TextView sheetCircles;
    @BindView(R.id.sheet_mute)
    TextView sheetMute;
    @BindView(R.id.sheet_suspendMessages)
    TextView sheetSuspendMessages;
    @BindView(R.id.sheet_preferGroup)
    TextView sheetPreferGroup;
    @BindView(R.id.sheet_clearChat)
    TextView sheetClearChat;
    @BindView(R.id.sheet_wallpaper)
    TextView sheetWallpaper;
    @BindView(R.id.sheet_deleteContact)
    TextView sheetDeleteContact;

    /**
     * The signed-in member's id from preferences. It is used to build one-to-one chat ids and to
     * tell own messages from others.
     */
    private String memberId;
    /**
     * The chat's id, used for every database query, for presenter calls and for activeGroupId.
     */
    private String groupId;
    private String rcptId;
    private boolean isGroup;
    private String chatTitle = "";
    private String chatImage = "";
    private boolean showInHome;
    /**
     * Seconds before a secret message expires, with 0 meaning off. secretExpiry turns 0 into -1
     * for the presenter.
     */
    private int secretTime;
    /**
     * Local id of the message being answered, empty for none. Every send passes it, and the send
     * paths then clear it through setReplyTo(null).
     */
    private String replyToId = "";
    /**
     * JSON preview of the first link in the composer, empty when there is none. A non-empty value
     * makes sendText send type 11 instead of 1.
     */
    private String linkdesc = "";
    /**
     * The message chosen for editing. While it is set, the send button edits this message instead
     * of posting new text.
     */
    private MessageEntity modifying;
    /** Server ids told with each "sent" status, by local id. */
    private final Map<String, String> serverIds = new HashMap<>();

    private ChatMessagesAdapter adapter;
    private LinearLayoutManager layoutManager;
    private final List<MessageEntity> history = new ArrayList<>();
    /**
     * How many of the newest history rows the adapter holds. It grows by PAGE_SIZE when the user
     * pages up, and by one for each arrival so the window does not slide.
     */
    private int shown = PAGE_SIZE;
    /**
     * The count on the scroll-down badge: messages from others that arrived while the list was
     * scrolled up. It resets whenever the bottom is reached.
     */
    private int newMessages;
    /**
     * Results of the current in-chat search, with searchIndex pointing at the highlighted one. A
     * new query resets the index to 0.
     */
    private List<MessageEntity> searchHits = new ArrayList<>();
    private int searchIndex;

    private RichPreview richPreview;
    /**
     * The URL last sent for a preview. Keeping it stops the same link from being fetched again on
     * every keystroke.
     */
    private String previewUrl = "";
    private MediaRecorder recorder;
    /**
     * The file the running recording writes to, and its start time in milliseconds for the timer
     * that tick shows.
     */
    private File recording;
    private long recordingStart;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs tick and then posts itself again one second later. It only runs between onResume, which
     * posts it, and onPause, which removes it.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            tick();
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Passes each local "UpdateStatus" broadcast to onStatus. It is registered in onViewReady and
     * unregistered in onDestroy.
     */
    private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onStatus(intent);
        }
    };

    /** From a chat list: showInHome is the group's flag; secretTime 0 leaves the timer off. */
    public static void start(Activity activity, String groupId, String rcptId, boolean isGroup, boolean showInHome,
                             boolean isSecretChatModeEnabled, int secretTime, int unreadCount) {
        Intent intent = intent(activity, groupId, rcptId, isGroup);
        intent.putExtra("showInHome", showInHome);
        intent.putExtra("isSecretChatModeEnabled", isSecretChatModeEnabled);
        intent.putExtra("secretTime", secretTime);
        intent.putExtra("unreadCount", unreadCount);
        activity.startActivity(intent);
    }

    /**
     * Back from the camera: a picture or video (mediaUri, with its caption) or, with isCropped,
     * the pictures ImagesCropCaptionActivity left in its CROPPED_DATA; sent on opening.
     */
    public static void start(Activity activity, String groupId, String rcptId, boolean isGroup, String caption,
                             boolean isCropped, Uri mediaUri, String replyTo, boolean isSecretChatModeEnabled, int secretTime) {
        Intent intent = intent(activity, groupId, rcptId, isGroup);
        intent.putExtra("caption", caption);
        intent.putExtra("isCropped", isCropped);
        intent.putExtra("mediaUri", mediaUri);
        intent.putExtra("replyTo", replyTo);
        intent.putExtra("isSecretChatModeEnabled", isSecretChatModeEnabled);
        intent.putExtra("secretTime", secretTime);
        activity.startActivity(intent);
    }

    /** A group just made: its title is known before the group row is read. */
    public static void start(Activity activity, String groupId, String rcptId, boolean isGroup, boolean showInHome,
                             String groupName) {
        Intent intent = intent(activity, groupId, rcptId, isGroup);
        intent.putExtra("showInHome", showInHome);
        intent.putExtra("groupName", groupName);
        activity.startActivity(intent);
    }

    /**
     * Puts the extras shared by all three start variants. onViewReady reads back these same keys.
     */
    private static Intent intent(Activity activity, String groupId, String rcptId, boolean isGroup) {
        Intent intent = new Intent(activity, ChatMessagesActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("rcptId", rcptId);
        intent.putExtra("isGroup", isGroup);
        return intent;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_chat_messages;
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        // Besides the application component and a module holding this view, the component takes
        // the Room module from getRoomModule, which backs the injected repositories.
        DaggerChatMessagesComponent.builder()
                .applicationComponent(getApplicationComponent())
                .chatMessagesModule(new ChatMessagesModule(this))
                .roomModule(getRoomModule())
                .build()
                .inject(this);
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        // A missing id reads as empty. The comparisons against senders and the one-to-one id built
        // below depend on this value.
        memberId = sharedPreferences.getString("memberId", "");
        // With no extras, an empty Bundle stands in, so every read below falls back to its
        // default.
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        rcptId = extras.getString("rcptId", "");
        groupId = extras.getString("groupId", "");
        isGroup = extras.getBoolean("isGroup", false);
        if (groupId.isEmpty()) {
            // Only the recipient is known (back from the camera): a group's id is its own.
            GroupEntity group = groupDataRepository.getGroupById(rcptId);
            isGroup = group != null && group.isGroup == 1;
            // A one-to-one chat id joins both member ids with '+', the smaller first by
            // String.compareTo, so both sides build the same id. For example, members "b" and "a"
            // give "a+b".
            groupId = isGroup ? rcptId : memberId.compareTo(rcptId) < 0 ? memberId + "+" + rcptId : rcptId + "+" + memberId;
        }
        showInHome = extras.getBoolean("showInHome", true);
        // The passed seconds are kept only when secret mode is on. Otherwise the timer starts at
        // 0, which is off.
        secretTime = extras.getBoolean("isSecretChatModeEnabled", false) ? extras.getInt("secretTime", 0) : 0;
        replyToId = extras.getString("replyTo", "");
        if (replyToId == null) replyToId = "";
        // The title starts from the groupName extra. readChat replaces it with the stored title or
        // the contact's name when one exists.
        chatTitle = extras.getString("groupName", "");
        // The unread count passed in starts the new-messages badge.
        newMessages = extras.getInt("unreadCount", 0);

        // readChat must run first, because it creates the adapter that setUpList attaches and that
        // setUpComposer's reply preview uses.
        readChat();
        setUpList();
        setUpComposer();
        setUpBars();
        setUpSheet();
        showSecretTime();

        // Observed for this activity's lifecycle. The first load and every later change to the
        // group's stored messages arrive in onHistory.
        messagesDataRepository.getAllMessages(groupId).observe(this, this::onHistory);
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, new IntentFilter("UpdateStatus"));
        // Opening the chat marks its messages read. onHistory marks again whenever a message from
        // someone else arrives.
        presenter.markAsRead(groupId);
        // Media handed over by the camera screens is sent last, once the reply target is set, so
        // it goes out as a reply when one was chosen.
        sendStartMedia(extras);
    }

    /** Title, picture, wallpaper and whether this side may still write, from the stored chat. */
    private void readChat() {
        // With no stored row, as for a chat not yet saved, the title, picture and showInHome keep
        // the values from the extras.
        GroupEntity group = groupDataRepository.getGroupById(groupId);
        if (group != null) {
            if (group.title != null && !group.title.isEmpty()) chatTitle = group.title;
            chatImage = group.thumbUrl == null ? "" : group.thumbUrl;
            // The stored flag overrides the showInHome extra.
            showInHome = group.showInHome == 1;
        }
        // Maps member ids to display names for the adapter's sender labels. A group fills it from
        // its members, a one-to-one chat from the single contact.
        Map<String, String> names = new HashMap<>();
        if (isGroup) {
            for (JoinGroupMembersContacts member : groupMembersDataRepository.getMembersDetails(groupId)) {
                if (member.getMember_id() != null) names.put(member.getMember_id(), member.getName());
            }
        } else {
            ContactsEntity contact = contactsDataRepository.getUserDetailsById(rcptId);
            if (contact != null) {
                chatTitle = Helper.getUserName(contact);
                names.put(rcptId, chatTitle);
                if (contact.thumbUrl != null) chatImage = contact.thumbUrl;
            }
        }
        // With no known title, the recipient id is shown instead.
        title.setText(chatTitle.isEmpty() ? rcptId : chatTitle);
        // The adapter is made only once. readChat runs again after the suspend toggle, and the
        // list must keep the adapter it already holds.
        if (adapter == null) adapter = new ChatMessagesAdapter(this, memberId, isGroup, names, audioPlayer, apiService, new ChatMessagesAdapter.Listener() {
            @Override
            public void onSelectionChanged(List<MessageEntity> selected) {
                showSelection(selected);
            }

            @Override
            public void onReplyClicked(String localMessageId) {
                scrollTo(localMessageId);
            }
        });
        // Having left or being suspended hides the composer. When both apply, the text shows the
        // suspension.
        boolean left = group != null && group.isLeft == 1;
        boolean suspended = group != null && group.isBlocked == 1;
        leftMessage.setText(suspended ? R.string.conv_suspended : R.string.conv_left_group);
        leftMessage.setVisibility(left || suspended ? View.VISIBLE : View.GONE);
        postMessageLayoutParent.setVisibility(left || suspended ? View.GONE : View.VISIBLE);
        String wallpaper = groupDataRepository.getWallpaper(groupId);
        // A wallpaper path is applied only if its file still exists. Otherwise the layout's own
        // background stays.
        if (wallpaper != null && !wallpaper.isEmpty() && new File(wallpaper).exists()) {
            rootView.setBackground(Drawable.createFromPath(wallpaper));
        }
        // Calls are offered only in one-to-one chats.
        voiceCall.setVisibility(isGroup ? View.GONE : View.VISIBLE);
        videoCall.setVisibility(isGroup ? View.GONE : View.VISIBLE);
    }

    private void setUpList() {
        layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short history against the bottom, next to the composer.
        layoutManager.setStackFromEnd(true);
        messagesList.setLayoutManager(layoutManager);
        messagesList.setAdapter(adapter);
        messagesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int last = layoutManager.findLastVisibleItemPosition();
                // Bottom means the last visible row is one of the last two rows. For example, with
                // 52 rows a last visible position of 50 counts as bottom.
                boolean atBottom = last >= adapter.getItemCount() - 2;
                if (atBottom) {
                    newMessages = 0;
                }
                // The arrow shows while the list is scrolled up. showBadge adds the count only
                // when newMessages is above 0.
                showBadge(!atBottom);
                // The loading row on top pages in older messages.
                if (layoutManager.findFirstVisibleItemPosition() == 0 && shown < history.size()) {
                    // Position 0 is the loading row. The window widens by 50, and the redraw is
                    // posted because RecyclerView rejects adapter changes during a scroll
                    // callback.
                    shown += PAGE_SIZE;
                    recyclerView.post(() -> display(false));
                }
            }
        });
        scrollToBottomArrow.setOnClickListener(v -> scrollToBottom());
    }

    private void onHistory(List<MessageEntity> messages) {
        // Newness is judged by whether the last row's local id changed, because every change
        // replaces history wholesale.
        int before = history.size();
        String lastBefore = before > 0 ? history.get(before - 1).localMessageId : "";
        history.clear();
        history.addAll(messages);
        // The fresh entities replace the ones patched before, so server ids already known are
        // applied again.
        addServerIds();
        // Measured before the adapter changes, against the old row count.
        boolean atBottom = layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2;
        boolean grew = !history.isEmpty() && !history.get(history.size() - 1).localMessageId.equals(lastBefore);
        if (grew && before > 0) {
            MessageEntity newest = history.get(history.size() - 1);
            // A new message from someone else marks the chat read, and it counts on the badge only
            // while the list is scrolled up.
            if (!memberId.equals(newest.senderId)) {
                presenter.markAsRead(groupId);
                if (!atBottom) newMessages++;
            }
            // shown grows only when the row count rose, so the same older rows stay in view. For
            // example, with 120 rows and shown at 50, one arrival makes shown 51 and the window
            // still starts at row 70.
            if (before < history.size()) shown++;
        }
        // The list scrolls to the bottom on first load, or when new content arrives while at the
        // bottom or comes from this member. Otherwise it keeps its place.
        display(before == 0 || (grew && (atBottom || memberId.equals(history.get(history.size() - 1).senderId))));
    }

    /**
     * A row can show sent before its stored copy holds the server id (both are written off the
     * main thread); it takes the id told with the sent status, so an edit or recall at once names it.
     */
    private void addServerIds() {
        // Applies each server id told by a "sent" status to the matching row that still lacks one.
        for (MessageEntity m : history) {
            String id = serverIds.get(m.localMessageId);
            if (id != null && (m.serverMessageId == null || m.serverMessageId.isEmpty())) m.serverMessageId = id;
        }
    }

    /** Shows the newest `shown` messages; the list keeps its place unless toBottom. */
    private void display(boolean toBottom) {
        // Index of the oldest row shown. For example, 120 rows with shown at 50 gives 70, and a
        // value above 0 tells the adapter that older rows remain.
        int from = Math.max(0, history.size() - shown);
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int oldCount = adapter.getItemCount();
        // A copy is passed because subList is a view of history, which onHistory clears on the
        // next change.
        adapter.setMessages(new ArrayList<>(history.subList(from, history.size())), from > 0);
        if (toBottom) {
            scrollToBottom();
        } else if (firstVisible >= 0) {
            // Keeps the same row on screen by moving the old first position by the number of rows
            // added. For example, first visible 0 with 51 rows growing to 101 scrolls to 50.
            layoutManager.scrollToPositionWithOffset(firstVisible + adapter.getItemCount() - oldCount, 0);
        }
        showBadge(!toBottom && newMessages > 0);
    }

    private void scrollToBottom() {
        // Reaching the bottom resets the count, so the badge starts again from 0.
        newMessages = 0;
        if (adapter.getItemCount() > 0) messagesList.scrollToPosition(adapter.getItemCount() - 1);
        showBadge(false);
    }

    private void showBadge(boolean visible) {
        scrollToBottomArrow.setVisibility(visible ? View.VISIBLE : View.GONE);
        newMessagesBadge.setVisibility(visible && newMessages > 0 ? View.VISIBLE : View.GONE);
        newMessagesBadge.setText(String.valueOf(newMessages));
    }

    private void scrollTo(String localMessageId) {
        // The last match in history wins, and an id not found, such as a deleted message, leaves
        // the list unmoved.
        int index = -1;
        for (int i = 0; i < history.size(); i++) {
            if (history.get(i).localMessageId.equals(localMessageId)) index = i;
        }
        if (index < 0) return;
        if (history.size() - index > shown) {
            // A target older than the window widens it just enough. For example, 120 rows with the
            // target at index 30 makes shown 90.
            shown = history.size() - index;
            display(false);
        }
        // The adapter position differs from the history index because of the window's offset and
        // any loading row, so the position is asked from the adapter.
        int position = adapter.positionOf(localMessageId);
        if (position >= 0) layoutManager.scrollToPositionWithOffset(position, 0);
    }

    private void setUpComposer() {
        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean empty = s.toString().trim().isEmpty();
                // Empty or whitespace-only text swaps the send button for the mic.
                send.setVisibility(empty ? View.GONE : View.VISIBLE);
                audioMicIcon.setVisibility(empty ? View.VISIBLE : View.GONE);
                List<String> urls = Helper.extractUrls(s.toString());
                // Only the first URL gets a preview. An old preview is hidden and emptied at once,
                // so a stale one is never sent with new text.
                String url = urls.isEmpty() ? "" : urls.get(0);
                if (!url.equals(previewUrl)) {
                    previewUrl = url;
                    linkdesc = "";
                    linkViewLayout.setVisibility(View.GONE);
                    if (!url.isEmpty()) richPreview.getPreview(url);
                }
            }
        });
        richPreview = new RichPreview(new ResponseListener() {
            @Override
            public void onData(MetaData metaData) {
                // The preview callback may arrive off the main thread, so the views are updated on
                // the UI thread.
                runOnUiThread(() -> showLinkPreview(metaData));
            }

            @Override
            public void onError(Exception e) {
            }
        });
        closeLinkView.setOnClickListener(v -> {
            linkdesc = "";
            linkViewLayout.setVisibility(View.GONE);
        });
        send.setOnClickListener(v -> sendText());
        closeReplyTo.setOnClickListener(v -> setReplyTo(null));
        // A reply target passed in the extras, for example by the camera screens, is restored in
        // the composer.
        if (!replyToId.isEmpty()) setReplyTo(messagesDataRepository.getMessageDetailsById(replyToId));

        attach.setOnClickListener(v -> attachmentMenuLayout.setVisibility(
                attachmentMenuLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // The camera screens get the reply and the secret setting, so they can reopen this chat
        // with both.
        camera.setOnClickListener(v -> CameraWorkerActivity.start(this, groupId, rcptId, isGroup, replyToId, secretTime > 0, secretTime));
        // Up to 10 gallery pictures, which then go through the crop and caption screen before
        // sending.
        gallery.setOnClickListener(v -> pick(() -> ImagePicker.create(this).showCamera(false).limit(10).start(GALLERY_PICK)));
        video.setOnClickListener(v -> pick(() -> ImagePicker.create(this).onlyVideo(true).showCamera(false).limit(1).start(VIDEO_PICK)));
        // Documents accept any type. Audio, contacts and location each use their own pickers, and
        // the menu closes first.
        document.setOnClickListener(v -> pick(() -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), DOCUMENT_PICK)));
        audio.setOnClickListener(v -> pick(() -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("audio/*"), AUDIO_PICK)));
        contact.setOnClickListener(v -> pick(() -> startActivityForResult(
                new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), CONTACT_PICK)));
        location.setOnClickListener(v -> pick(() -> MapsActivity.startForResult(this)));

        audioMicIcon.setOnClickListener(v -> {
            // The mic toggles recording: the first tap starts and the second stops and sends.
            if (recorder == null) startRecording();
            else stopRecording(true);
        });
        // Stops the recording and discards the file without sending it.
        cancelHint.setOnClickListener(v -> stopRecording(false));
    }

    private void pick(Runnable picker) {
        attachmentMenuLayout.setVisibility(View.GONE);
        picker.run();
    }

    private void showLinkPreview(MetaData metaData) {
        // A preview with no title, or one arriving after the link was removed, is dropped.
        if (metaData == null || previewUrl.isEmpty() || metaData.getTitle() == null || metaData.getTitle().isEmpty()) return;
        String host = Uri.parse(previewUrl).getHost();
        String image = metaData.getImageurl() == null ? "" : metaData.getImageurl();
        // The JSON holds host, title, description and image, each empty when missing. It travels
        // with the message as linkdesc.
        linkdesc = gson.toJson(new MetaInfoChats(host == null ? "" : host, metaData.getTitle(),
                metaData.getDescription() == null ? "" : metaData.getDescription(), image));
        linkTitle.setText(metaData.getTitle());
        linkDescription.setText(metaData.getDescription());
        linkHost.setText(host);
        linkImage.setVisibility(image.isEmpty() ? View.GONE : View.VISIBLE);
        if (!image.isEmpty()) GlideApp.with(this).load(image).into(linkImage);
        linkViewLayout.setVisibility(View.VISIBLE);
    }

    private void sendText() {
        // Text is trimmed, so whitespace alone sends nothing.
        String text = messageEditText.getText() == null ? "" : messageEditText.getText().toString().trim();
        if (text.isEmpty()) return;
        if (modifying != null) {
            // In edit mode the trimmed text replaces the chosen message. Reply and link data are
            // not sent, and edit mode ends.
            presenter.modifyMessage(modifying, text);
            modifying = null;
        } else {
            boolean link = !linkdesc.isEmpty();
            // Type 11 with linkdesc when a preview is showing, otherwise type 1, with the current
            // reply and the secret expiry.
            presenter.sendMessage(groupId, rcptId(), isGroup, text, link ? 11 : 1, replyToId, "", linkdesc, "", secretExpiry());
        }
        // The composer, the preview and the reply are all reset after each send or edit.
        messageEditText.setText("");
        linkdesc = "";
        linkViewLayout.setVisibility(View.GONE);
        setReplyTo(null);
    }

    /** The frame's rcpt: the group for a group chat, else the other member. */
    private String rcptId() {
        return isGroup ? groupId : rcptId;
    }

    private int secretExpiry() {
        // The presenter receives -1 when there is no timer, otherwise the seconds.
        return secretTime > 0 ? secretTime : -1;
    }

    private void setReplyTo(MessageEntity message) {
        replyToId = message == null ? "" : message.localMessageId;
        replyToLayout.setVisibility(message == null ? View.GONE : View.VISIBLE);
        if (message == null) return;
        // Own messages are titled with the "you" string. Others use the contact's stored name, or
        // the raw sender id when no name is known.
        String name = memberId.equals(message.senderId) ? getString(R.string.conv_you) : contactName(message.senderId);
        replyToTitle.setText(name);
        replyToDescription.setText(adapter.preview(message));
        boolean picture = message.mediaThumbnailUrl != null && !message.mediaThumbnailUrl.isEmpty();
        replyToImage.setVisibility(picture ? View.VISIBLE : View.GONE);
        if (picture) GlideApp.with(this).load(message.mediaThumbnailUrl).into(replyToImage);
    }

    private String contactName(String id) {
        String name = contactsDataRepository.getContactNameById(id);
        return name == null || name.isEmpty() ? id : name;
    }

    // ---- Voice recording ----

    private void startRecording() {
        // Without the permission, it is requested and nothing starts. onRequestPermissionsResult
        // calls this method again once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_PERMISSION);
            return;
        }
        try {
            // The recording goes to the cache under a time-based name, as an MPEG-4 file with AAC
            // audio.
            recording = new File(getCacheDir(), "voice_" + System.currentTimeMillis() + ".m4a");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recording.getPath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // A failure during setup frees the recorder and deletes the file, so the mic is ready
            // for another try.
            if (recorder != null) recorder.release();
            recorder = null;
            if (recording != null) recording.delete();
            MessageUtils.showSnackMessage(rootView, getString(R.string.conv_recording_failed));
            return;
        }
        // The start time is taken after recording begins, and tick shows the elapsed time from it.
        recordingStart = System.currentTimeMillis();
        textOptionsLayout.setVisibility(View.GONE);
        audioOptionsLayout.setVisibility(View.VISIBLE);
    }

    private void stopRecording(boolean keep) {
        try {
            // MediaRecorder.stop throws when no valid audio was captured, for example after a very
            // short tap. That recording is then discarded.
            recorder.stop();
        } catch (Exception e) {
            keep = false;
        }
        recorder.release();
        recorder = null;
        textOptionsLayout.setVisibility(View.VISIBLE);
        audioOptionsLayout.setVisibility(View.GONE);
        timeEditText.setText(R.string.conv_zero_time);
        // A kept, non-empty recording is sent as type 4 with the current reply, and the reply is
        // then cleared.
        if (keep && recording.length() > 0) {
            presenter.sendMediaMessage(groupId, rcptId(), isGroup, recording.getPath(), 4, "", replyToId, secretExpiry());
            setReplyTo(null);
        } else {
            recording.delete();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted audio permission restarts recording. A denial leaves the composer as it
        // was.
        if (requestCode == RECORD_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startRecording();
        }
    }

    /** Once a second: the recording's time, and secret messages whose time ran out are deleted. */
    private void tick() {
        if (recorder != null) {
            long seconds = (System.currentTimeMillis() - recordingStart) / 1000;
            // Elapsed seconds shown as minutes and padded seconds. For example, 75 seconds shows
            // "1:15".
            timeEditText.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
        }
        // Secret messages past their expiry are deleted from the database, and the message
        // observer then removes them from the list.
        for (MessageEntity expired : messagesDataRepository.getExpiredMessages(groupId, System.currentTimeMillis())) {
            messagesDataRepository.deleteMessage(expired.localMessageId);
        }
    }

    // ---- Bars: title, secret timer, calls, search, selection ----

    private void setUpBars() {
        back.setOnClickListener(v -> onBackPressed());
        secretChat.setOnClickListener(v -> {
            int next = 0;
            // Steps to the next timer value: 0, 5, 10, 30, 60, then back to 0. A value not in the
            // list, such as 15 passed in, goes to 0.
            for (int i = 0; i < SECRET_TIMES.length; i++) {
                if (SECRET_TIMES[i] == secretTime) next = (i + 1) % SECRET_TIMES.length;
            }
            secretTime = SECRET_TIMES[next];
            showSecretTime();
        });
        // Call type 1 is voice and 2 is video. Both send this member's stored name.
        voiceCall.setOnClickListener(v -> presenter.requestCall(rcptId, sharedPreferences.getString("name", ""), 1));
        videoCall.setOnClickListener(v -> presenter.requestCall(rcptId, sharedPreferences.getString("name", ""), 2));
        // The three-dot button toggles the options sheet, and a touch on the layer behind it
        // closes the sheet.
        more.setOnClickListener(v -> showSheet(bottomSheet.getVisibility() != View.VISIBLE));
        safeTouchLayout2.setOnClickListener(v -> showSheet(false));

        search.setOnClickListener(v -> showSearch(true));
        searchBack.setOnClickListener(v -> showSearch(false));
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
                String query = s.toString().trim();
                // Each change queries the database again, and the highlight goes back to the first
                // hit.
                searchHits = query.isEmpty() ? new ArrayList<>() : messagesDataRepository.getMessageSearchQueryByGroupId(query, groupId);
                searchIndex = 0;
                showSearchHit();
            }
        });
        // The search key steps to the next older hit.
        searchField.setOnEditorActionListener((v, actionId, event) -> {
            if (!searchHits.isEmpty()) {
                // Steps to the next hit, wrapping to the first after the last. For example, with 3
                // hits the index goes 0, 1, 2, 0.
                searchIndex = (searchIndex + 1) % searchHits.size();
                showSearchHit();
            }
            // The key is marked handled only for search and done, so other actions keep their
            // default behaviour.
            return actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE;
        });

        replyTo.setOnClickListener(v -> {
            List<MessageEntity> selected = adapter.getSelected();
            // A reply is set only when exactly one message is selected, and the selection clears
            // either way.
            if (selected.size() == 1) setReplyTo(selected.get(0));
            adapter.clearSelection();
        });
        copy.setOnClickListener(v -> {
            StringBuilder text = new StringBuilder();
            // Selected texts are joined with newlines, in the order the adapter returns them.
            for (MessageEntity m : adapter.getSelected()) {
                if (text.length() > 0) text.append('\n');
                text.append(m.messageText);
            }
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("message", text));
            MessageUtils.showSnackMessage(rootView, getString(R.string.conv_copied));
            adapter.clearSelection();
        });
        modify.setOnClickListener(v -> {
            List<MessageEntity> selected = adapter.getSelected();
            if (selected.size() == 1) {
                // Loads the text into the composer with the cursor at the end. sendText then sends
                // an edit instead of a new message.
                modifying = selected.get(0);
                messageEditText.setText(modifying.messageText);
                messageEditText.setSelection(messageEditText.length());
            }
            adapter.clearSelection();
        });
        forward.setOnClickListener(v -> {
            ArrayList<String> ids = new ArrayList<>();
            // Forwarding passes local ids, and the forward screen picks the destination.
            for (MessageEntity m : adapter.getSelected()) ids.add(m.localMessageId);
            ForwardToActivity.start(this, ids);
            adapter.clearSelection();
        });
        share.setOnClickListener(v -> {
            List<MessageEntity> selected = adapter.getSelected();
            if (selected.size() == 1) shareMessage(selected.get(0));
            adapter.clearSelection();
        });
        delete.setOnClickListener(v -> {
            List<MessageEntity> selected = adapter.getSelected();
            // One own sent message is recalled for both sides; otherwise rows go from this device.
            if (selected.size() == 1 && memberId.equals(selected.get(0).senderId) && selected.get(0).isSent != null
                    && selected.get(0).isSent == 1 && (selected.get(0).isRecalled == null || selected.get(0).isRecalled == 0)) {
                presenter.recallMessage(selected.get(0));
            } else {
                // Deleted rows leave only this device's database, and the observer then drops them
                // from the list.
                for (MessageEntity m : selected) messagesDataRepository.deleteMessage(m.localMessageId);
            }
            adapter.clearSelection();
        });
    }

    private void showSecretTime() {
        secretChatTime.setVisibility(secretTime > 0 ? View.VISIBLE : View.GONE);
        secretChatTime.setText(getString(R.string.conv_secret_seconds, secretTime));
        // The icon stays visible but at half opacity while the timer is off.
        secretChatIcon.setAlpha(secretTime > 0 ? 1f : 0.5f);
    }

    private void showSearch(boolean visible) {
        searchView.setVisibility(visible ? View.VISIBLE : View.GONE);
        normalViewMenu.setVisibility(visible ? View.GONE : View.VISIBLE);
        if (!visible) {
            // Clearing the query empties the hits through the search watcher. The highlight is
            // removed and the keyboard closes.
            searchField.setText("");
            adapter.highlight(null);
            Helper.hideKeyboard(this);
        } else {
            searchField.requestFocus();
        }
    }

    private void showSearchHit() {
        // With no hits, any highlight is removed and the list stays where it is.
        if (searchHits.isEmpty()) {
            adapter.highlight(null);
            return;
        }
        String id = searchHits.get(searchIndex).localMessageId;
        adapter.highlight(id);
        scrollTo(id);
    }

    private void showSelection(List<MessageEntity> selected) {
        boolean selecting = !selected.isEmpty();
        selectedViewMenu.setVisibility(selecting ? View.VISIBLE : View.GONE);
        // The normal menu stays hidden while selecting or while the search bar is open.
        normalViewMenu.setVisibility(selecting || searchView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        ((TextView) actionTitle.getChildAt(0)).setText(String.valueOf(selected.size()));
        boolean one = selected.size() == 1;
        boolean textOnly = true;
        for (MessageEntity m : selected) {
            Integer type = m.messageType;
            // Text-only means type null, 1 or 11. Copy needs every selected message to be text,
            // and modify needs exactly one own text message.
            textOnly &= type == null || type == 1 || type == 11;
        }
        replyTo.setVisibility(one ? View.VISIBLE : View.GONE);
        copy.setVisibility(textOnly ? View.VISIBLE : View.GONE);
        modify.setVisibility(one && textOnly && memberId.equals(selected.get(0).senderId) ? View.VISIBLE : View.GONE);
        share.setVisibility(one ? View.VISIBLE : View.GONE);
    }

    private void shareMessage(MessageEntity m) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        File file = m.mediaPath == null || m.mediaPath.isEmpty() ? null : new File(m.mediaPath);
        // A stored local file is shared through the FileProvider with read permission granted.
        // Otherwise the media URL, or failing that the text, is shared as plain text.
        if (file != null && file.exists()) {
            Uri uri = androidx.core.content.FileProvider.getUriForFile(this, "net.fenvizo.favorapp.production.fileProvider", file);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
            intent.setType(type == null ? "*/*" : type);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, m.mediaUrl != null && !m.mediaUrl.isEmpty() ? m.mediaUrl : m.messageText);
        }
        startActivity(Intent.createChooser(intent, getString(R.string.conv_share)));
    }

    // ---- The chat's options sheet ----

    private void setUpSheet() {
        // The group-info entry is shown for groups only.
        sheetGroupInfo.setVisibility(isGroup ? View.VISIBLE : View.GONE);
        sheetGroupInfo.setOnClickListener(v -> {
            showSheet(false);
            GroupDetailsActivity.start(this, groupId);
        });
        sheetMedia.setOnClickListener(v -> {
            showSheet(false);
            GroupMediaActivity.start(this, chatTitle, groupId);
        });
        sheetMute.setOnClickListener(v -> {
            // Toggles the stored mute flag: 1 becomes 0, and anything else becomes 1.
            int muted = groupDataRepository.getGroupMuteValue(groupId) == 1 ? 0 : 1;
            groupDataRepository.updateGroupMuteStatus(groupId, muted);
            showSheet(false);
        });
        sheetPreferGroup.setOnClickListener(v -> {
            showInHome = !showInHome;
            // Flips and stores showInHome. The sheet reads the local field for its label.
            groupDataRepository.updateGroupShowInHomeStatus(groupId, showInHome ? 1 : 0);
            showSheet(false);
        });
        sheetSuspendMessages.setOnClickListener(v -> {
            GroupEntity group = groupDataRepository.getGroupById(groupId);
            // Toggles the stored block flag. readChat runs 300 ms later so the composer and notice
            // show the new state.
            groupDataRepository.updateGroupBlockStatus(groupId, group != null && group.isBlocked == 1 ? 0 : 1);
            showSheet(false);
            handler.postDelayed(this::readChat, 300);
        });
        sheetClearChat.setOnClickListener(v -> {
            // Clears the stored messages, and the observer empties the list.
            messagesDataRepository.clearGroupMessages(groupId);
            showSheet(false);
        });
        sheetWallpaper.setOnClickListener(v -> {
            showSheet(false);
            ImagePicker.create(this).showCamera(false).limit(1).start(WALLPAPER_PICK);
        });
    }

    private void showSheet(boolean visible) {
        if (visible) {
            // Labels are read fresh from storage each time the sheet opens, so they match the last
            // toggle.
            int muted = groupDataRepository.getGroupMuteValue(groupId);
            sheetMute.setText(muted == 1 ? R.string.conv_unmute : R.string.conv_mute);
            sheetPreferGroup.setText(showInHome ? R.string.conv_unprefer_group : R.string.conv_prefer_group);
            GroupEntity group = groupDataRepository.getGroupById(groupId);
            sheetSuspendMessages.setText(group != null && group.isBlocked == 1 ? R.string.conv_resume_messages : R.string.conv_suspend_messages);
        }
        bottomSheet.setVisibility(visible ? View.VISIBLE : View.GONE);
        safeTouchLayout2.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // ---- Media in and out ----

    /** What the camera screens handed over when they re-opened this chat. */
    private void sendStartMedia(Bundle extras) {
        // Cropped pictures are sent first, then any single picture or video passed as mediaUri.
        if (extras.getBoolean("isCropped", false)) {
            sendCropped();
        }
        Uri media = extras.getParcelable("mediaUri");
        if (media != null) {
            String path = pathOf(media);
            if (path != null) {
                String caption = extras.getString("caption", "");
                // Type 3 for a video and 2 for a picture, judged by the file extension. A missing
                // caption becomes empty.
                presenter.sendMediaMessage(groupId, rcptId(), isGroup, path, isVideo(path) ? 3 : 2, caption == null ? "" : caption,
                        replyToId, secretExpiry());
            }
        }
        // The reply is cleared only when something was actually sent from the extras.
        if (extras.getBoolean("isCropped", false) || media != null) setReplyTo(null);
    }

    private static boolean isVideo(String path) {
        // An unknown extension gives no MIME type, so the file counts as a picture.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path).toLowerCase(Locale.US));
        return type != null && type.startsWith("video");
    }

    /** Sends each picture ImagesCropCaptionActivity left, edited ones saved to a file first. */
    private void sendCropped() {
        // Iterates over a copy, then clears the shared list, so each cropped picture is sent only
        // once.
        for (ImagesData image : new ArrayList<>(ImagesCropCaptionActivity.CROPPED_DATA)) {
            String path = image.getImagePath();
            if (image.getImageBitmap() != null) {
                path = saveBitmap(image.getImageBitmap());
            }
            // Edited pictures are saved as JPEG first. A failed save or a missing file skips that
            // picture, and a path ending in .gif is sent as type 19.
            if (path != null && new File(path).exists()) {
                presenter.sendMediaMessage(groupId, rcptId(), isGroup, path, path.endsWith(".gif") ? 19 : 2,
                        image.getImageCaption(), replyToId, secretExpiry());
            }
        }
        ImagesCropCaptionActivity.CROPPED_DATA.clear();
    }

    private String saveBitmap(Bitmap bitmap) {
        File file = new File(getCacheDir(), "picture_" + System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90, written to the cache. Any failure returns null and the picture
            // is skipped.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    /** A file path for picked content: its own for a file Uri, else a copy in the cache. */
    private String pathOf(Uri uri) {
        // A file Uri already has a usable path. Other content is copied into the cache.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String name = displayName(uri);
        // The time prefix keeps copies of files with the same name apart.
        File copy = new File(getCacheDir(), System.currentTimeMillis() + "_" + name);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) out.write(buffer, 0, read);
            return copy.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    private String displayName(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) return cursor.getString(0);
        } catch (Exception ignored) {
        }
        String last = uri.getLastPathSegment();
        // Falls back to the Uri's last segment with slashes replaced, so it stays one file name,
        // or "file" when there is none.
        return last == null ? "file" : last.replace('/', '_');
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed screen sends nothing and leaves the reply in place.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case GALLERY_PICK:
            case WALLPAPER_PICK:
                // Gallery and wallpaper picks both go through the crop screen. The boolean and the
                // type tell it which kind of result to return.
                ArrayList<Image> images = new ArrayList<>(ImagePicker.getImages(data));
                if (!images.isEmpty()) {
                    ImagesCropCaptionActivity.start(this, requestCode == GALLERY_PICK, images,
                            requestCode == GALLERY_PICK ? CROP_TYPE_SEND : CROP_TYPE_WALLPAPER);
                }
                break;
            case VIDEO_PICK:
                Image picked = ImagePicker.getFirstImageOrNull(data);
                // A picked video goes to the caption screen before sending.
                if (picked != null) VideoCaptionActivity.startResultForVideo(this, Uri.fromFile(new File(picked.getPath())));
                break;
            case ImagesCropCaptionActivity.CROP_IMAGES_REQUEST_CODE:
                sendCropped();
                setReplyTo(null);
                break;
            // 18 is both the crop screen's result for this chat and the video caption's.
            case ImagesCropCaptionActivity.CROP_IMAGES_REQUEST_CODE_WALLPAPER:
                // A "path" extra marks the video caption's result. Its video is sent as type 3
                // with the caption from "data".
                if (data != null && data.getParcelableExtra("path") != null) {
                    String path = pathOf(data.getParcelableExtra("path"));
                    String caption = data.getStringExtra("data");
                    if (path != null) presenter.sendMediaMessage(groupId, rcptId(), isGroup, path, 3,
                            caption == null ? "" : caption, replyToId, secretExpiry());
                    setReplyTo(null);
                } else if (data != null && data.getIntExtra("type", CROP_TYPE_SEND) == CROP_TYPE_WALLPAPER) {
                    setWallpaper();
                } else {
                    sendCropped();
                    setReplyTo(null);
                }
                break;
            case DOCUMENT_PICK:
            case AUDIO_PICK:
                if (data != null && data.getData() != null) {
                    String path = pathOf(data.getData());
                    if (path == null) break;
                    String type = getContentResolver().getType(data.getData());
                    String name = displayName(data.getData());
                    // A document's text is JSON of its name, upper-cased extension and MIME type.
                    // Audio has no text, and the types are 7 and 4.
                    String text = requestCode == DOCUMENT_PICK ? gson.toJson(new FileData(name, fileType(name), type)) : "";
                    presenter.sendMediaMessage(groupId, rcptId(), isGroup, path, requestCode == DOCUMENT_PICK ? 7 : 4, text,
                            replyToId, secretExpiry());
                    setReplyTo(null);
                }
                break;
            case CONTACT_PICK:
                shareContact(data);
                break;
            case ShareContactActivity.CONTACT_REQUEST_CODE:
                Map<String, String> card = new HashMap<>();
                // The confirmed contact becomes a JSON card with name, phone and image URL, sent
                // as type 6.
                card.put("name", data.getStringExtra("name"));
                card.put("phone", data.getStringExtra("phone"));
                card.put("imageUrl", data.getStringExtra("imageUrl"));
                String json = gson.toJson(card);
                presenter.sendMessage(groupId, rcptId(), isGroup, json, 6, replyToId, "", "", json, secretExpiry());
                setReplyTo(null);
                break;
            case MapsActivity.MAP_REQUEST_CODE:
                String latlong = data.getStringExtra("latlong");
                if (latlong != null && !latlong.isEmpty()) {
                    // The chosen "latlong" string is sent as a type 5 message, and an empty one
                    // sends nothing.
                    presenter.sendMessage(groupId, rcptId(), isGroup, latlong, 5, replyToId, latlong, "", "", secretExpiry());
                    setReplyTo(null);
                }
                break;
            default:
                break;
        }
    }

    private static String fileType(String name) {
        int dot = name.lastIndexOf('.');
        // The extension after the last dot, upper-cased. For example, "report.pdf" gives "PDF",
        // and a name with no dot gives "".
        return dot < 0 ? "" : name.substring(dot + 1).toUpperCase(Locale.US);
    }

    /** A phone contact picked from the system: confirmed on ShareContactActivity. */
    private void shareContact(Intent data) {
        if (data == null || data.getData() == null) return;
        try (Cursor cursor = getContentResolver().query(data.getData(), new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // The phone type code is turned into its system label, such as mobile, for the
                // confirmation screen.
                String type = ContactsContract.CommonDataKinds.Phone.getTypeLabel(getResources(), cursor.getInt(2), "").toString();
                ShareContactActivity.startForResult(this, "", cursor.getString(0), cursor.getString(1), type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setWallpaper() {
        if (ImagesCropCaptionActivity.CROPPED_DATA.isEmpty()) return;
        // Only the first cropped picture is used, and the shared list is cleared before the path
        // is checked.
        ImagesData image = ImagesCropCaptionActivity.CROPPED_DATA.get(0);
        String path = image.getImageBitmap() != null ? saveBitmap(image.getImageBitmap()) : image.getImagePath();
        ImagesCropCaptionActivity.CROPPED_DATA.clear();
        if (path == null) return;
        // The path is stored for this chat, so readChat restores it next time, and it is applied
        // at once.
        groupDataRepository.updateWallpaper(groupId, path);
        rootView.setBackground(Drawable.createFromPath(path));
    }

    // ---- Broadcasts ----

    /** "UpdateStatus": 1 sent (with its server id), 13 a recall, 17 this member left the group, 18 a download done, 20 network. */
    private void onStatus(Intent intent) {
        int status = intent.getIntExtra("status", 0);
        switch (status) {
            case 1:
                // Remembers the server id for this local id and patches rows already shown, so an
                // edit or recall can name it right away.
                serverIds.put(intent.getStringExtra("id"), intent.getStringExtra("serverMessageId"));
                addServerIds();
                break;
            case 13:
            case 18:
                // Recalls and finished downloads change how rows look, so every row is redrawn.
                adapter.notifyDataSetChanged();
                break;
            case 17:
                // Only a leave in this chat hides the composer.
                if (groupId.equals(intent.getStringExtra("groupId"))) {
                    leftMessage.setText(R.string.conv_left_group);
                    leftMessage.setVisibility(View.VISIBLE);
                    postMessageLayoutParent.setVisibility(View.GONE);
                }
                break;
            case 20:
                // Only an explicit networkStatus of 0 shows the offline notice, because a missing
                // extra reads as 1.
                if (intent.getIntExtra("networkStatus", 1) == 0) {
                    MessageUtils.showSnackMessage(rootView, getString(R.string.conv_offline));
                }
                break;
            default:
                // 2, 3 and 7 change rows the database list already follows; 28 is a file of no message.
                break;
        }
    }

    // ---- ChatMessagesView ----

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onMessageSaved(MessageEntity message) {
        // Sending resets the badge count.
        newMessages = 0;
    }

    @Override
    public void onMessageRecalled(String localMessageId) {
        MessageUtils.showSnackMessage(rootView, getString(R.string.conv_recalled));
    }

    @Override
    public void onCallRequested(String roomId, int callType) {
        // Opens the call screen with the room id the presenter obtained, this chat's title and
        // picture, and the call type.
        VOIPCallActivity.startForResult(this, rcptId, roomId, chatTitle, chatImage, callType, false);
    }

    @Override
    public void onFailure(String message) {
        // An empty or null failure message falls back to a general failure string.
        MessageUtils.showSnackMessage(rootView, message == null || message.isEmpty() ? getString(R.string.conv_failed) : message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While this chat is on screen, its id is published so notifications skip it. The ticker
        // starts at once.
        activeGroupId = groupId;
        handler.post(ticker);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen clears the id, stops the ticker and stops any voice message playing.
        activeGroupId = null;
        handler.removeCallbacks(ticker);
        audioPlayer.stop();
    }

    @Override
    public void onBackPressed() {
        // Back closes one layer at a time: the sheet, then the selection, then search, and only
        // then the screen.
        if (bottomSheet.getVisibility() == View.VISIBLE) {
            showSheet(false);
        } else if (!adapter.getSelected().isEmpty()) {
            adapter.clearSelection();
        } else if (searchView.getVisibility() == View.VISIBLE) {
            showSearch(false);
        } else {
            // Opened from a notification with nothing under it: back goes to the chats.
            if (getIntent().getBooleanExtra("isNotification", false) && isTaskRoot()) {
                startActivity(new Intent(this, MainActivity.class));
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
        // A recording still running is discarded, not sent, before the presenter stops.
        if (recorder != null) stopRecording(false);
        presenter.stop();
        super.onDestroy();
    }
}
