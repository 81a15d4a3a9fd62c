/*
 * Drives the chats screen through ChatsPresenter. Results of loadChats come back in onChatsLoaded,
 * which refills the list shared with ChatListAdapter, and results of searchMessages come back in
 * onMessagesFound, which refills the list shared with SearchMessagesAdapter. Selection lives only
 * in the isChecked flag of the ChatListData objects in that shared list, and selectedIds, the
 * menus and the reload guard all read it from there. Reloads come from onResume, from a local
 * broadcast receiver registered between onResume and onPause, and from the stored groups LiveData.
 * Mute and star changes go through GroupsViewModel, and block changes go straight to
 * GroupDataRepository.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import io.github.yavski.fabspeeddial.FabSpeedDial;
import io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter;

import net.fenvizo.favorapp.App;
import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseFragment;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.di.component.DaggerChatsComponent;
import net.fenvizo.favorapp.di.module.ChatsModule;
import net.fenvizo.favorapp.mvp.presenter.ChatsPresenter;
import net.fenvizo.favorapp.mvp.view.ChatsContract;
import net.fenvizo.favorapp.ui.activity.ChatMessagesActivity;
import net.fenvizo.favorapp.ui.activity.DiscoveryActivity;
import net.fenvizo.favorapp.ui.activity.GroupsListActivity;
import net.fenvizo.favorapp.ui.activity.IndividualContactsActivity;
import net.fenvizo.favorapp.ui.activity.MembersOnlyActivity;
import net.fenvizo.favorapp.ui.activity.NewGroupActivity;
import net.fenvizo.favorapp.ui.activity.SearchByFavorIDActivity;
import net.fenvizo.favorapp.ui.activity.SettingsActivity;
import net.fenvizo.favorapp.ui.adapter.ChatListAdapter;
import net.fenvizo.favorapp.ui.adapter.SearchMessagesAdapter;
import net.fenvizo.favorapp.ui.model.ChatListData;
import net.fenvizo.favorapp.ui.model.SearchMessageListData;
import net.fenvizo.favorapp.vm.ChatsViewModelFactory;
import net.fenvizo.favorapp.vm.GroupViewModelFactory;
import net.fenvizo.favorapp.vm.GroupsViewModel;

/**
 * The chats tab: every chat with its last message, newest first and starred on top. A long press
 * selects chats for the mute, star, block and delete menu; the search finds chats by title and
 * messages by text; the floating button opens a new group or the groups list. Socket and push
 * broadcasts reload the list.
 */
public class ChatsFragment extends BaseFragment implements ChatsContract.ChatsView,
        ChatListAdapter.ChatClickListener, SearchMessagesAdapter.MessageClickListener {

    /** Set by screens that changed the chats while this tab wasn't showing; the next resume reloads. */
    public static boolean isRefreshRequested;

    @Inject
    Gson gson;
    @Inject
    GroupViewModelFactory groupViewModelFactory;
    @Inject
    ChatsViewModelFactory chatsViewModelFactory;
    @Inject
    ContactsDataRepository contactsDataRepository;
    @Inject
    ContactsDataRepository localDataRepository;
    @Inject
    MessagesDataRepository messagesDataRepository;
    @Inject
    GroupMembersDataRepository groupMembersDataRepository;
    @Inject
    GroupDataRepository groupDataRepository;
    @Inject
    ChatsPresenter chatPresenter;
    @Inject
    SharedPreferences sharedPreferences;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.chatList)
    RecyclerView chatList;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.normalViewMenu)
    ViewGroup normalViewMenu;
    @BindView(R.id.selectedViewMenu)
    ViewGroup selectedViewMenu;
    @BindView(R.id.searchView)
    ViewGroup searchView;
    @BindView(R.id.threeDots)
    ImageView threeDots;
    @BindView(R.id.membershipBadge)
    TextView membership_badge;
    @BindView(R.id.search)
    ImageView search;
    @BindView(androidx.camera.view.R.id.back)
    ImageView back;
    @BindView(R.id.membersOnly)
    ImageView membersOnly;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.star)
    ImageView star;
    @BindView(R.id.block)
    ImageView block;
    @BindView(R.id.mute)
    ImageView mute;
    @BindView(R.id.searchField)
    EditText searchField;
    @BindView(R.id.searchBack)
    ImageView searchBack;
    @BindView(R.id.messagesListSearchView)
    RecyclerView messagesListSearchView;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.chatFab)
    FabSpeedDial chatFab;
    @BindView(R.id.bottomSheet)
    ViewGroup bottomSheet;
    @BindView(R.id.safeTouchLayout)
    ViewGroup safeTouchLayout;
    @BindView(R.id.emptyView)
    ViewGroup emptyView;
    @BindView(net.fenvizo.favorapp.production.R.id.wrapperView)
    ViewGroup wrapperView;
    @BindView(R.id.customLogo)
    ImageView customLogo;
    @BindView(R.id.accountSettings)
    ImageView accountSettings;
    @BindView(R.id.iv_discovery)
    ImageView iv_discovery;

    /**
     * The same list instance is handed to ChatListAdapter, so onChatsLoaded and delete change it
     * in place and then notify the adapter instead of passing a new list.
     */
    private final List<ChatListData> data = new ArrayList<>();
    /**
     * This list is shared with SearchMessagesAdapter in the same way.
     */
    private final List<SearchMessageListData> foundMessages = new ArrayList<>();
    private ChatListAdapter adapter;
    private SearchMessagesAdapter searchAdapter;
    private GroupsViewModel groupsViewModel;
    private BottomSheetBehavior<ViewGroup> bottomSheetBehavior;
    private String memberId;
    private Activity activity;

    /**
     * One receiver serves all three broadcast actions. The intent's contents are ignored, and any
     * of them just asks for a reload.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadUnlessSelecting();
        }
    };

    /** Reads the chats again, unless rows are selected (a reload would drop the selection). */
    private void reloadUnlessSelecting() {
        if (selectedIds().isEmpty()) {
            chatPresenter.loadChats();
        }
    }

    public static ChatsFragment newInstance() {
        return new ChatsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept as an Activity because the adapters and every screen launch here take one, and a
        // context that is not an Activity fails this cast.
        activity = (Activity) context;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_chats;
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        // Passes this fragment into ChatsModule. Injection fills the @Inject fields above, so they
        // can be used only after this has run.
        DaggerChatsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .chatsModule(new ChatsModule(this))
                .roomModule(getRoomModule())
                .build()
                .inject(this);
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, View view) {
        super.onViewReady(savedInstanceState, view);
        // An absent memberId reads as an empty string, which is then handed to both adapters.
        memberId = sharedPreferences.getString("memberId", "");
        groupsViewModel = ViewModelProviders.of(this, groupViewModelFactory).get(GroupsViewModel.class);
        customLogo.setVisibility(((App) activity.getApplication()).isDeloitteApp() ? View.VISIBLE : View.GONE);
        back.setVisibility(View.GONE);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // The sheet starts hidden, and hideBottomSheetFromOutSide hides it again after it has been
        // expanded.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        safeTouchLayout.setVisibility(View.GONE);

        adapter = new ChatListAdapter(activity, data, this, memberId, false, contactsDataRepository);
        chatList.setLayoutManager(new LinearLayoutManager(activity));
        chatList.setAdapter(adapter);
        searchAdapter = new SearchMessagesAdapter(activity, foundMessages, this, memberId, contactsDataRepository);
        messagesListSearchView.setLayoutManager(new LinearLayoutManager(activity));
        messagesListSearchView.setAdapter(searchAdapter);

        membersOnly.setOnClickListener(v -> MembersOnlyActivity.start(activity, true));
        accountSettings.setOnClickListener(v -> SettingsActivity.start(activity));
        iv_discovery.setOnClickListener(v -> DiscoveryActivity.start(activity));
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
                // The trimmed query drives two searches: the adapter's filter narrows the chat
                // rows, and the presenter looks up matching messages. An empty query skips the
                // presenter and clears the message results directly.
                String query = s.toString().trim();
                adapter.getFilter().filter(query);
                if (query.isEmpty()) {
                    onMessagesFound(new ArrayList<>());
                } else {
                    chatPresenter.searchMessages(query);
                }
            }
        });

        mute.setOnClickListener(v -> updateSelected(SelectedAction.MUTE));
        star.setOnClickListener(v -> updateSelected(SelectedAction.STAR));
        block.setOnClickListener(v -> updateSelected(SelectedAction.BLOCK));
        delete.setOnClickListener(v -> {
            // selectedIds is read before removeIf, which drops exactly the checked rows; in the
            // other order the presenter would get an empty list.
            chatPresenter.deleteChats(selectedIds());
            // The rows go at once: the store's writes land off the main thread, after a reload could read.
            data.removeIf(ChatListData::isChecked);
            emptyView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
            // Unchecks whatever rows are left and brings the normal menu back.
            clearSelection();
        });
        chatFab.setMenuListener(new SimpleMenuListenerAdapter() {
            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.newGroup) {
                    NewGroupActivity.start(activity, true);
                } else if (menuItem.getItemId() == R.id.groups) {
                    GroupsListActivity.start(activity);
                } else if (menuItem.getItemId() == R.id.individualContacts) {
                    IndividualContactsActivity.start(activity);
                } else if (menuItem.getItemId() == R.id.searchByFavorId) {
                    SearchByFavorIDActivity.start(activity);
                }
                // Every menu item is reported as handled, including ids not matched above.
                return true;
            }
        });
        // The spinner is hidden again by the first onChatsLoaded that finds the view still bound.
        progressBar.setVisibility(View.VISIBLE);
        // The stored chats are read again each time a change to them is written (the writes land
        // off the main thread, so a reload asked for at once could still read the old values).
        groupsViewModel.getAllGroups(0, 1000).observe(getViewLifecycleOwner(), groups -> reloadUnlessSelecting());
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.setIsClicked();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(activity);
        // Each call adds one more action to the same receiver, and the single unregisterReceiver
        // in onPause removes it for all three. Broadcasts sent while paused are therefore missed,
        // and the loadChats below covers them.
        broadcasts.registerReceiver(receiver, new IntentFilter("UpdateStatus"));
        broadcasts.registerReceiver(receiver, new IntentFilter("updateChatList"));
        broadcasts.registerReceiver(receiver, new IntentFilter("updateContacts"));
        if (isRefreshRequested) {
            isRefreshRequested = false;
        }
        // Reloads on every resume, so returning from a chat or another screen shows the current
        // list.
        chatPresenter.loadChats();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
    }

    @Override
    public void onDestroyView() {
        // Stops the presenter before the parent class tears the view down.
        chatPresenter.stop();
        super.onDestroyView();
    }

    @Override
    public void onChatsLoaded(List<ChatListData> chats) {
        // A result that arrives when the bound views are null, as after the view is gone, is
        // dropped.
        if (progressBar == null) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        data.clear();
        data.addAll(chats);
        String query = searchField.getText().toString().trim();
        // During a non-empty search the filter runs again on the new data so the rows stay
        // narrowed; otherwise every row is redrawn.
        if (searchView.getVisibility() == View.VISIBLE && !query.isEmpty()) {
            adapter.getFilter().filter(query);
        } else {
            adapter.notifyDataSetChanged();
        }
        emptyView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMessagesFound(List<SearchMessageListData> messages) {
        if (messagesListSearchView == null) {
            return;
        }
        foundMessages.clear();
        foundMessages.addAll(messages);
        searchAdapter.notifyDataSetChanged();
        // The results list takes space only when it has something to show.
        messagesListSearchView.setVisibility(foundMessages.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void showSearch(boolean show) {
        // Any selection is cleared first, both on entering and on leaving search.
        clearSelection();
        searchView.setVisibility(show ? View.VISIBLE : View.GONE);
        normalViewMenu.setVisibility(show ? View.GONE : View.VISIBLE);
        if (!show) {
            // Clearing the text also fires afterTextChanged, which filters with an empty query and
            // empties the message results. clearFiltered then resets the adapter's filtered rows.
            searchField.setText("");
            adapter.clearFiltered();
        } else {
            searchField.requestFocus();
        }
    }

    private List<ChatListData> rowsShown(List<ChatListData> filterrecords) {
        // The adapter passes an empty list when no filter is applied, so the index is then read
        // against data. For example, with no search, a tap on index 2 reads data.get(2).
        return filterrecords.isEmpty() ? data : filterrecords;
    }

    @Override
    public void onChatClicked(int index, boolean muteStatus, int isGroup, List<ChatListData> filterrecords) {
        ChatListData chat = rowsShown(filterrecords).get(index);
        // While any chat is selected, a tap adds that chat to the selection or removes it instead
        // of opening it.
        if (!selectedIds().isEmpty()) {
            toggleSelection(chat);
            return;
        }
        ChatMessagesActivity.start(activity, chat.getGroupId(), chat.getRecptId(), isGroup == 1,
                chat.getShow_in_home() == 1, false, 0, 0);
    }

    @Override
    public void onLongClicked(int index) {
        String query = searchField.getText().toString().trim();
        // Long presses are ignored during a non-empty search because the index is read against
        // data, which matches the shown rows only when they are not filtered.
        if (searchView.getVisibility() == View.VISIBLE && !query.isEmpty()) {
            return;
        }
        toggleSelection(data.get(index));
    }

    @Override
    public void onMessageClicked(int position, List<SearchMessageListData> messages) {
        SearchMessageListData message = messages.get(position);
        // Message results always pass true where a chat row passes its show_in_home flag.
        ChatMessagesActivity.start(activity, message.getGroupId(), message.getRecptId(), message.is_group() == 1,
                true, false, 0, 0);
    }

    private void toggleSelection(ChatListData chat) {
        chat.setChecked(!chat.isChecked());
        adapter.notifyDataSetChanged();
        // Selection mode follows from the flags themselves. The selected menu shows while any chat
        // is checked, and the normal menu stays hidden while selecting or searching.
        boolean selecting = !selectedIds().isEmpty();
        selectedViewMenu.setVisibility(selecting ? View.VISIBLE : View.GONE);
        normalViewMenu.setVisibility(selecting || searchView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Collects the group ids of checked chats in list order. The rest of the class reads an empty
     * result as nothing being selected.
     */
    private List<String> selectedIds() {
        List<String> ids = new ArrayList<>();
        for (ChatListData chat : data) {
            if (chat.isChecked()) {
                ids.add(chat.getGroupId());
            }
        }
        return ids;
    }

    private void clearSelection() {
        for (ChatListData chat : data) {
            chat.setChecked(false);
        }
        // The null check covers a call made before onViewReady has built the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        selectedViewMenu.setVisibility(View.GONE);
        normalViewMenu.setVisibility(searchView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private enum SelectedAction { MUTE, STAR, BLOCK }

    /**
     * Mute, star or block: when every selected chat already has it, it is taken off them all;
     * otherwise it is set on them all.
     */
    private void updateSelected(SelectedAction action) {
        List<ChatListData> selected = new ArrayList<>();
        // Starts true so the loop can only clear it. With nothing checked it stays true, value
        // becomes 0, and the second loop writes nothing.
        boolean allSet = true;
        for (ChatListData chat : data) {
            if (chat.isChecked()) {
                selected.add(chat);
                int value = action == SelectedAction.MUTE ? chat.getMuted()
                        : action == SelectedAction.STAR ? chat.getStarred() : chat.getBlocked();
                allSet &= value == 1;
            }
        }
        // For example, if two chats are selected and only one is muted, allSet is false and both
        // are muted (1). Once both are muted, the next press unmutes both (0).
        int value = allSet ? 0 : 1;
        for (ChatListData chat : selected) {
            if (action == SelectedAction.MUTE) {
                groupsViewModel.updateGroupMuteStatus(chat.getGroupId(), value);
                // The row's own object is updated too, so the redraw in clearSelection shows the
                // new state without waiting for a reload.
                chat.setMuted(value);
            } else if (action == SelectedAction.STAR) {
                groupsViewModel.updateGroupStarStatus(chat.getGroupId(), value);
                chat.setStarred(value);
            } else {
                // Block goes straight to the repository, while mute and star go through the view
                // model.
                groupDataRepository.updateGroupBlockStatus(chat.getGroupId(), value);
                chat.setBlocked(value);
            }
        }
        clearSelection();
    }

    /** Called by the main screen on each touch: a touch outside the open sheet closes it. */
    public void hideBottomSheetFromOutSide(MotionEvent event) {
        if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            Rect sheetRect = new Rect();
            bottomSheet.getGlobalVisibleRect(sheetRect);
            // Compares the raw touch position with the sheet's global visible rectangle, and a
            // touch inside the sheet leaves it open.
            if (!sheetRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        }
    }
}
