/*
 * Shows contacts in two lists, the green one and the others, both rebuilt from the contacts
 * repository by loadContacts. onViewReady sets up one adapter per list, wires search, invite and
 * pull-to-refresh, and registers a local receiver for "updateContacts" that reloads the lists. A
 * tapped contact gets a stored chat and opens it. Deletion goes through the presenter, whose
 * success callback deletes the chat, drops the entry from the lists and flags the chats screen to
 * refresh. onDestroy unregisters the receiver and stops the presenter.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.entity.ContactsEntity;
import net.fenvizo.favorapp.di.component.DaggerIndividualContactComponent;
import net.fenvizo.favorapp.di.module.IndividualContactsModule;
import net.fenvizo.favorapp.mvp.model.MembersData;
import net.fenvizo.favorapp.mvp.model.SearchFavorContactData;
import net.fenvizo.favorapp.mvp.presenter.IndividualContactsPresenter;
import net.fenvizo.favorapp.mvp.view.IndividualContactsContract;
import net.fenvizo.favorapp.ui.adapter.ContactsAdapter;
import net.fenvizo.favorapp.ui.fragment.ChatsFragment;
import net.fenvizo.favorapp.utils.Helper;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration;
import net.fenvizo.favorapp.vm.ContactsViewModelFactory;

/**
 * The contacts: members from the phone book (green) and the other members one chats with. A
 * contact opens its chat; an app-only contact is deleted by a long press (its chat goes too).
 * The list is searched, refreshed, and friends are invited by a shared message.
 */
public class IndividualContactsActivity extends BaseActivity implements IndividualContactsContract.RequestsView,
        ContactsAdapter.OnContactClickListener {

    @Inject
    ContactsViewModelFactory contactsViewModelFactory;
    @Inject
    GroupDataRepository groupDataRepository;
    @Inject
    ContactsDataRepository contactsDataRepository;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    IndividualContactsPresenter presenter;

    @BindView(androidx.camera.view.R.id.back)
    ImageView back;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.invite)
    TextView invite;
    @BindView(net.fenvizo.favorapp.production.R.id.contactsList)
    RecyclerView contactsList;
    @BindView(R.id.greenContactList)
    RecyclerView greenContactList;
    @BindView(R.id.normalView)
    ViewGroup normalView;
    @BindView(R.id.searchView)
    ViewGroup searchView;
    @BindView(R.id.searchField)
    EditText searchField;
    @BindView(R.id.searchBack)
    ImageView searchBack;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The two lists are handed to their adapters and refilled in place by loadContacts.
     */
    private final List<MembersData> greenContacts = new ArrayList<>();
    private final List<MembersData> otherContacts = new ArrayList<>();
    private ContactsAdapter greenAdapter;
    private ContactsAdapter otherAdapter;
    /**
     * Read from preferences under "memberId"; this id is kept out of both lists and used to build
     * chat ids.
     */
    private String memberId = "";

    /**
     * Reloads both lists whenever a local "updateContacts" broadcast arrives while this screen
     * exists.
     */
    private final BroadcastReceiver contactsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadContacts();
        }
    };

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, IndividualContactsActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_individual_contacts;
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerIndividualContactComponent.builder()
                .applicationComponent(getApplicationComponent())
                .roomModule(getRoomModule())
                .individualContactsModule(new IndividualContactsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        memberId = sharedPreferences.getString("memberId", "");
        RecyclerViewConfiguration.configureRecyclerView(greenContactList, this);
        RecyclerViewConfiguration.configureRecyclerView(contactsList, this);
        greenAdapter = new ContactsAdapter(this, greenContacts, this);
        otherAdapter = new ContactsAdapter(this, otherContacts, this);
        greenContactList.setAdapter(greenAdapter);
        contactsList.setAdapter(otherAdapter);

        back.setOnClickListener(v -> finish());
        search.setOnClickListener(v -> {
            normalView.setVisibility(View.GONE);
            searchView.setVisibility(View.VISIBLE);
            // Search mode swaps the normal header for the search field.
            searchField.requestFocus();
        });
        searchBack.setOnClickListener(v -> {
            // Clearing the text first runs the watcher with "", so both lists are unfiltered again
            // before the search view hides.
            searchField.setText("");
            searchView.setVisibility(View.GONE);
            normalView.setVisibility(View.VISIBLE);
            Helper.hideKeyboard(this);
        });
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
                // The same query filters both lists.
                greenAdapter.getFilter().filter(s.toString());
                otherAdapter.getFilter().filter(s.toString());
            }
        });
        invite.setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            // The invite text is formatted with the "profile_id" preference, "" if unset.
            send.putExtra(Intent.EXTRA_TEXT, getString(R.string.people_invite_text, sharedPreferences.getString("profile_id", "")));
            startActivity(Intent.createChooser(send, getString(R.string.people_invite)));
        });
        swipeRefreshLayout.setOnRefreshListener(() -> {
            loadContacts();
            // loadContacts reads the repository directly, so the spinner is stopped right after it
            // returns.
            swipeRefreshLayout.setRefreshing(false);
        });
        // Registered before the first load so that broadcasts sent from then on trigger a reload.
        LocalBroadcastManager.getInstance(this).registerReceiver(contactsReceiver, new IntentFilter("updateContacts"));
        loadContacts();
    }

    /**
     * Phone-book members (isMyContact 1) go to the green list; the other members one may chat with
     * (isMyContact -1) to the second list.
     */
    private void loadContacts() {
        greenContacts.clear();
        otherContacts.clear();
        // Skips the viewer's own entry and entries whose isMyContact is null or 0. For example, an
        // entry with isMyContact -1 and contactUnlinked 1 is skipped, while one with isMyContact 1
        // and contactUnlinked 1 goes to the green list.
        for (ContactsEntity contact : contactsDataRepository.getIndividualContacts()) {
            // An unlinked (deleted) member stays only when the phone book holds it.
            if (contact.memberId.equals(memberId) || contact.isMyContact == null || contact.isMyContact == 0
                    || (contact.isMyContact != 1 && contact.contactUnlinked != null && contact.contactUnlinked == 1)) {
                continue;
            }
            // Null profile id and image fields become "", and a null contactUnlinked becomes 0.
            MembersData data = new MembersData(contact.memberId, contact.phoneNumber, Helper.getUserName(contact),
                    contact.profileId == null ? "" : contact.profileId, contact.thumbUrl == null ? "" : contact.thumbUrl,
                    contact.imageUrl == null ? "" : contact.imageUrl, contact.isMyContact,
                    contact.contactUnlinked == null ? 0 : contact.contactUnlinked);
            (contact.isMyContact == 1 ? greenContacts : otherContacts).add(data);
        }
        // Reapplies the current search so the rebuilt lists stay filtered.
        String query = searchField.getText().toString();
        greenAdapter.getFilter().filter(query);
        otherAdapter.getFilter().filter(query);
    }

    /**
     * Puts the two ids in String.compareTo order around "+", so both sides get the same id:
     * ("b","a") and ("a","b") both give "a+b".
     */
    private static String chatId(String me, String other) {
        return me.compareTo(other) < 0 ? me + "+" + other : other + "+" + me;
    }

    /**
     * Opens the one-to-one chat with the contact, storing the chat first when it is new.
     */
    @Override
    public void onContactClicked(int position, List<MembersData> data, int isMyContact, int contactLinked) {
        // position indexes the list the adapter passes in, which may be a filtered one.
        MembersData contact = data.get(position);
        String chatId = groupDataRepository.storeChatWith(memberId, contact.getId(), contact.getName(),
                contact.getProfile_img_url(), contact.getProfile_img_thumbnail_url());
        ChatMessagesActivity.start(this, chatId, contact.getId(), false, true, false, 0, 0);
    }

    @Override
    public void onContactDeleted(int position, List<MembersData> data) {
        MembersData contact = data.get(position);
        // The entry itself travels with the delete request.
        presenter.deleteContactRequest(memberId, contact.getId(), contact);
    }

    @Override
    public void onDeletedSuccessfully(MembersData membersData) {
        // The chat id is built locally with chatId from the two member ids.
        presenter.deleteChat(chatId(memberId, membersData.getId()));
        // The entry is removed from both lists because either one may hold it; removal relies on
        // MembersData equality.
        otherContacts.remove(membersData);
        greenContacts.remove(membersData);
        // Refilters the second list with the current query so the removed entry disappears from
        // view.
        otherAdapter.getFilter().filter(searchField.getText().toString());
    }

    @Override
    public void onDeleteFailure(String message) {
        MessageUtils.showToastMessage(this, message);
    }

    @Override
    public void onChatDeletedSuccessfully() {
        // Sets a static flag that ChatsFragment reads.
        ChatsFragment.isRefreshRequested = true;
    }

    @Override
    public void onChatDeleteFailure(String message) {
        MessageUtils.showToastMessage(this, message);
    }

    /**
     * The profile and progress callbacks are no-ops on this screen.
     */
    @Override
    public void onProfileSuccessfullyFetched(SearchFavorContactData data) {
    }

    @Override
    public void onProfileSearchFailure(String message) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before the presenter stops, so no late broadcast reloads
        // the lists during teardown.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(contactsReceiver);
        presenter.stop();
        super.onDestroy();
    }
}
