/*
 * Shows the groups from the local group store as a scrollable list, each row with a title, a
 * thumbnail and, when a last message exists, a preview line and a formatted time. onViewReady
 * wires the toolbar, reads the member id, gets three view models, builds the adapter over the
 * shared data list and then loads. The adapter must exist before loading, because loadOfflineData
 * notifies it straight away. Loading builds a new list on the io scheduler and swaps it into data
 * on the main thread, and each "UpdateStatus" local broadcast repeats the load. A search panel
 * passes typed text to the adapter's filter and restores the normal toolbar on back.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.entity.ContactsEntity;
import net.fenvizo.favorapp.db.entity.GroupEntity;
import net.fenvizo.favorapp.db.entity.MessageEntity;
import net.fenvizo.favorapp.di.component.DaggerGroupsContactComponent;
import net.fenvizo.favorapp.mvp.model.GroupInfo;
import net.fenvizo.favorapp.ui.adapter.ChatListAdapter;
import net.fenvizo.favorapp.ui.model.ChatListData;
import net.fenvizo.favorapp.ui.model.ProfileInfo;
import net.fenvizo.favorapp.utils.DateUtils;
import net.fenvizo.favorapp.utils.Helper;
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration;
import net.fenvizo.favorapp.vm.ChatsViewModel;
import net.fenvizo.favorapp.vm.ChatsViewModelFactory;
import net.fenvizo.favorapp.vm.ContactsViewModel;
import net.fenvizo.favorapp.vm.ContactsViewModelFactory;
import net.fenvizo.favorapp.vm.GroupViewModelFactory;
import net.fenvizo.favorapp.vm.GroupsViewModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as the adapter's click listener, so a tapped row comes back here through onChatClicked.
 */
public class GroupsListActivity extends BaseActivity implements ChatListAdapter.ChatClickListener {

    @Inject
    protected
    ContactsDataRepository contactsDataRepository;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    GroupDataRepository groupDataRepository;
    @Inject
    ContactsViewModelFactory contactsViewModelFactory;
    @BindView(R.id.title)
    protected TextView title;
    @BindView(androidx.camera.view.R.id.back)
    protected ImageView back;
    @BindView(R.id.normalViewMenu)
    protected ViewGroup normalViewMenu;
    @BindView(R.id.searchView)
    protected ViewGroup searchView;
    @BindView(R.id.search)
    protected ImageView search;
    @BindView(R.id.groupsList)
    protected RecyclerView groupsList;
    @BindView(R.id.searchField)
    protected EditText searchField;
    @BindView(R.id.searchBack)
    protected ImageView searchBack;
    @BindView(R.id.clear)
    protected ImageView clear;
    /**
     * The adapter is given this same list instance, so the list is only cleared and refilled,
     * never reassigned; a new list would not reach the adapter.
     */
    private List<ChatListData> data = new ArrayList<>();
    private ContactsViewModel contactsViewModel;
    private ChatsViewModel chatsViewModel;
    private GroupsViewModel groupsViewModel;
    @Inject
    ChatsViewModelFactory chatsViewModelFactory;
    @Inject
    GroupViewModelFactory groupViewModelFactory;
    /**
     * Read once in onViewReady and empty when the preference was never stored; it is compared with
     * the last sender's member id to drop the name prefix on the user's own messages.
     */
    private String memberId;
    private ChatListAdapter adapter;
    /**
     * Each broadcast reloads the whole list from the repositories rather than patching single
     * rows.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadOfflineData();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Lets the adapter reset its own state each time the screen comes back to the front, for
        // example after returning from a chat opened by onChatClicked.
        adapter.setIsClicked();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onViewReady, so no broadcast can start a reload once the
        // activity is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * The intent carries no extras, and nothing in this screen reads any.
     */
    public static void start(Activity parentActivity) {
        parentActivity.startActivity(new Intent(parentActivity, GroupsListActivity.class));
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        back.setOnClickListener(e -> finish());
        search.setOnClickListener(e -> startSearchPanel());
        // Falls back to an empty string when no member id is stored.
        memberId = sharedPreferences.getString("memberId", "");
        //ViewModel
        groupsViewModel = ViewModelProviders.of(this, groupViewModelFactory).get(GroupsViewModel.class);
        chatsViewModel = ViewModelProviders.of(this, chatsViewModelFactory).get(ChatsViewModel.class);
        contactsViewModel = ViewModelProviders.of(this, contactsViewModelFactory).get(ContactsViewModel.class);

        // setGroupList must run first, because loadOfflineData calls notifyDataSetChanged on the
        // adapter before its background work begins.
        setGroupList();
        loadOfflineData();
        // Registered once, so status changes made while a chat is open on top still reload the list.
        LocalBroadcastManager
                .getInstance(this)
                .registerReceiver(receiver,
                        new IntentFilter("UpdateStatus"));
    }


    private void setGroupList() {
        RecyclerViewConfiguration.configureRecyclerView(groupsList, this);
        // Hands the adapter the live data list, the member id and the contacts repository, so
        // later clear and addAll calls on data show up after notifyDataSetChanged.
        adapter = new ChatListAdapter(this, data, this, memberId, true, contactsDataRepository);
        groupsList.setAdapter(adapter);
    }

    private void loadOfflineData() {
        // Emptying first leaves the screen blank until the background load ends; each call starts
        // its own Observable, so overlapping broadcasts can run several loads, each ending by
        // replacing data.
        data.clear();
        adapter.notifyDataSetChanged();
        // The callable runs on the io scheduler and builds a separate list. data is only refilled,
        // and the adapter told about it, on the main thread, in subscribe.
        Observable<List<ChatListData>> obser = Observable.fromCallable(() -> {

            List<ChatListData> loaded = new ArrayList<>();
            // A null result skips the loop and the sort, so the screen ends up empty.
            List<GroupEntity> groupEntityList = groupDataRepository.getGroupsContactsOnly();


            if (groupEntityList != null) {
                for (GroupEntity group : groupEntityList) {
                    // Declared inside the loop, so each group starts from null. When a contact
                    // lookup returns null, or a group has no last message, that profile is null.
                    ProfileInfo currUserProfileinfo = null;
                    ProfileInfo rcptuserProfileInfo = null;
                    // Groups with isLeft other than 0 get no row at all; a group shown on home
                    // with a last message gets a full preview row, and any other group that was
                    // not left gets a placeholder row.
                    if (group.showInHome == 1 && group.isLeft == 0) {
                        // Runs on the io thread inside the callable, like the contact lookups
                        // below.
                        MessageEntity lastMessage = chatsViewModel.getLastMessage(group.groupId);
                        if (lastMessage != null) {
                            String lastMessageSenderName = "";
                            String sender_profileId = "";
                            String rcpt_profile_id = "";

                            //Last message sender
                            ContactsEntity senderDetails = contactsViewModel.getUserDetails(lastMessage.senderId);
                            // If the sender is not found, the name and id stay empty and the
                            // sender profile stays null.
                            if (senderDetails != null) {
                                sender_profileId = senderDetails.memberId;
                                lastMessageSenderName = Helper.getUserName(senderDetails);
                                String senderImg = senderDetails.thumbUrl;
                                currUserProfileinfo = new ProfileInfo(senderDetails.memberId, senderDetails.phoneNumber, Helper.getUserName(senderDetails), senderDetails.profileId, senderDetails.thumbUrl, senderDetails.imageUrl);
                            }
                            ContactsEntity rcptDetails = contactsViewModel.getUserDetails(lastMessage.rcptId);
                            // Only the recipient's ProfileInfo is carried into the row from this
                            // lookup.
                            if (rcptDetails != null) {
                                rcpt_profile_id = rcptDetails.memberId;
                                String rcptName = rcptDetails.name;
                                String rcptImg = rcptDetails.thumbUrl;
                                rcptuserProfileInfo = new ProfileInfo(rcptDetails.memberId, rcptDetails.phoneNumber, Helper.getUserName(rcptDetails), rcptDetails.profileId, rcptDetails.thumbUrl, rcptDetails.imageUrl);

                            }
                            // The row image is the group's thumbnail URL as returned by GroupInfo.
                            GroupInfo groupInfo = new GroupInfo(group.groupId, group.title, group.imageUrl, group.thumbUrl, "", "");
                            String title = group.title;
                            String userImg = groupInfo.get_group_img_thumbnail_url();
                            // Own messages show only the text; others get a name prefix, so sender
                            // "Ann" with a type 1 text "Hi" gives "Ann: Hi", and an unknown sender
                            // gives ": Hi".
                            String lastMessageSent = sender_profileId.equals(memberId) ?
                                    processLastMessage(lastMessage.messageType, lastMessage.messageText) :
                                    lastMessageSenderName + ": " + processLastMessage(lastMessage.messageType, lastMessage.messageText);
                            // The arguments are positional and must match ChatListData's
                            // constructor order; the time text comes from
                            // DateUtils.formatDateForChat applied to sentTime as a Date in
                            // milliseconds.
                            ChatListData data1 = new ChatListData(group.groupId, group.svrUUid, group.rcptId, title, userImg, group.isGroup, groupInfo, lastMessageSent,
                                    currUserProfileinfo, rcptuserProfileInfo, lastMessage.replyTo, lastMessage.isSent, lastMessage.isRecalled, lastMessage.isDelivered, group.isMuted, group.isFavourite,
                                    group.isBlocked, lastMessage.iRead, lastMessage.isReadByGroup, lastMessage.secretExpiry, lastMessage.isModified, lastMessage.messageType, lastMessage.sentTime
                                    , 1, 0, DateUtils.formatDateForChat(this, new Date(lastMessage.sentTime)), sender_profileId);

                            // Duplicates are decided by ChatListData's equals, so an equal row
                            // built for a repeated group is dropped.
                            if (!loaded.contains(data1)) {
                                loaded.add(data1);
                            }

                        } else {
                            GroupInfo groupInfo = new GroupInfo(group.groupId, group.title, group.imageUrl, group.thumbUrl, "", "");
                            String title = group.title;
                            String userImg = groupInfo.get_group_img_thumbnail_url();
                            // With no message, the preview and time strings are empty and the
                            // message fields take fixed numbers; both profiles are still null
                            // because no contact lookup ran.
                            ChatListData data1 = new ChatListData(group.groupId, group.svrUUid, group.rcptId, title, userImg, group.isGroup, groupInfo, "", currUserProfileinfo, rcptuserProfileInfo, "", 0, 0, 0, group.isMuted, group.isFavourite,
                                    group.isBlocked, 0, 0, -1, 0, 0, 0, 0, 0, "", "");

                            if (!loaded.contains(data1)) {
                                loaded.add(data1);
                            }
                        }
                    } else {
                        // Groups hidden from home are still listed, with the same placeholder row
                        // as a group that has no messages.
                        if (group.isLeft == 0) {
                            GroupInfo groupInfo = new GroupInfo(group.groupId, group.title, group.imageUrl, group.thumbUrl, "", "");
                            String title = group.title;
                            String userImg = groupInfo.get_group_img_thumbnail_url();
                            ChatListData data1 = new ChatListData(group.groupId, group.svrUUid, group.rcptId, title, userImg, group.isGroup, groupInfo, "", currUserProfileinfo, rcptuserProfileInfo, "", 0, 0, 0, group.isMuted, group.isFavourite,
                                    group.isBlocked, 0, 0, -1, 0, 0, 0, 0, 0, "", "");

                            if (!loaded.contains(data1)) {
                                loaded.add(data1);
                            }
                        }
                    }
                }
                try {
                    // Orders rows by title, ignoring case, so "alpha", "Beta", "gamma" come out in
                    // that order; if the comparator throws, the catch keeps the list as it stands
                    // and the load goes on.
                    Collections.sort(loaded, (data1, data2) -> data1.getGroup_title().compareToIgnoreCase(data2.getGroup_title()));
                } catch (Exception e) {
                }
            }

            return loaded;
        });


        // subscribeOn moves the callable to the io scheduler and observeOn delivers the result on
        // the main thread; on error the message is logged and the empty consumer leaves data as
        // cleared.
        obser.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    Log.d(GroupsListActivity.class.getName(), e.getLocalizedMessage());
                })
                .subscribe(res -> {
                    // Refills the same list on the main thread, where the adapter reads it, and
                    // then tells the adapter to redraw.
                    data.clear();
                    data.addAll(res);
                    adapter.notifyDataSetChanged();
                }, e -> {
                });
    }


    @Override
    public void onChatClicked(int index, boolean muteStatus, int isGroup, List<ChatListData> filterrecords) {
        // While a search filter is active, index refers to the filtered list; otherwise it indexes
        // data. The group id is passed for both id arguments.
        if (filterrecords.size() > 0) {
            ChatMessagesActivity.start(this, filterrecords.get(index).getProfileInfo().getGroupid(), filterrecords.get(index).getProfileInfo().getGroupid(), true, filterrecords.get(index).getShow_in_home() == 1, false, 0, 0);
        } else {
            ChatMessagesActivity.start(this, data.get(index).getProfileInfo().getGroupid(), data.get(index).getProfileInfo().getGroupid(), true, data.get(index).getShow_in_home() == 1, false, 0, 0);
        }
    }

    @Override
    public void onLongClicked(int index) {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_groups_list;
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        // Builds the component from the application component and the room module, then fills the
        // @Inject fields that onViewReady and loadOfflineData read.
        DaggerGroupsContactComponent.builder()
                .applicationComponent(getApplicationComponent())
                .roomModule(getRoomModule())
                .build()
                .inject(this);
    }

    /**
     * Turns a message type and text into a preview string: text and event types keep their text,
     * and most media types map to a fixed string resource, for example type 2 to message_picture.
     * Any type not listed returns an empty string.
     */
    private String processLastMessage(int messageType, String lastMessageText) {
        String lastMessage = "";
        if (messageType == 1 || messageType == 11 || messageType == 9 || messageType == 14 || messageType == 15)//text and event messages
        {
            // Only text containing "<!doctype", in any case, is parsed as HTML and flattened to
            // plain text; other text is returned unchanged.
            if (lastMessageText.toLowerCase().contains("<!doctype")) {
                // The overload that takes flags exists only from API 24 (N); older devices use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    lastMessage = Html.fromHtml(lastMessageText, Html.FROM_HTML_MODE_COMPACT + Html.FROM_HTML_MODE_LEGACY).toString();
                } else {
                    lastMessage = Html.fromHtml(lastMessageText).toString();
                }
            } else {
                lastMessage = lastMessageText;
            }
        } else if (messageType == 2)//image
        {
            lastMessage = getString(R.string.message_picture);
        } else if (messageType == 19)//gif
        {
            lastMessage = getString(R.string.message_gif);
        } else if (messageType == 3)//video
        {
            lastMessage = getString(R.string.message_video);
        } else if (messageType == 4)//audio
        {
            lastMessage = getString(R.string.message_audio);
        } else if (messageType == 6)//contact
        {
            lastMessage = getString(R.string.message_contact);
        } else if (messageType == 5)//map
        {
            lastMessage = getString(R.string.message_location);
        } else if (messageType == 7)//file
        {
            lastMessage = getString(R.string.message_file);
        } else if (messageType == 8)//video_circle
        {
            lastMessage = getString(R.string.message_circle);
        } else if (messageType == 12)//account_monitor
        {
            lastMessage = getString(R.string.message_account);
        } else if (messageType == 17) {
            lastMessage = getString(R.string.message_html);
        } else if (messageType == 18) {
            // Type 18 is always parsed as HTML, whether or not it contains a doctype.
            lastMessage = Html.fromHtml(lastMessageText).toString();
        }
        return lastMessage;
    }

    private void startSearchPanel() {
        // Hides the normal toolbar and shows the search bar, then focuses the field and opens the
        // keyboard.
        normalViewMenu.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
        searchField.requestFocus();
        Helper.showKeyboard(this, searchField);
        searchBack.setOnClickListener(e -> onSearchBackClick());
        // Clearing the text fires afterTextChanged, so the filter runs again with an empty string.
        clear.setOnClickListener(e -> searchField.getText().clear());
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filters on the whole current text after every edit, not just on the changed
                // characters.
                adapter.getFilter().filter(editable.toString());
            }
        });
    }

    private void onSearchBackClick() {
        normalViewMenu.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.GONE);
        // The adapter's filter is cleared before the text; clearing the text then fires the
        // watcher once more with an empty string.
        adapter.clearFiltered();
        searchField.getText().clear();
        searchField.clearFocus();
        Helper.hideKeyboard(this, searchField);
    }
}
