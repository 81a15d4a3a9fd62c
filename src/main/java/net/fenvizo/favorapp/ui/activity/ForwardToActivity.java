/*
 * Shares one search field and one count between the chats and contacts tabs. Each text change is
 * sent to every registered search listener. Each pick or unpick goes into one of two lists, and
 * updateDone pushes the combined count to both tabs and the title. "Done" passes copies of the
 * picks and the message ids from the intent to the presenter, then finishes.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.di.component.DaggerChatMessagesComponent;
import net.fenvizo.favorapp.di.module.ChatMessagesModule;
import net.fenvizo.favorapp.mvp.model.MembersDataSelection;
import net.fenvizo.favorapp.mvp.presenter.ChatMessagesPresenter;
import net.fenvizo.favorapp.mvp.view.ChatMessagesContract;
import net.fenvizo.favorapp.ui.fragment.ChatsForwardFragment;
import net.fenvizo.favorapp.ui.fragment.ContactsForwardFragment;
import net.fenvizo.favorapp.db.entity.MessageEntity;
import net.fenvizo.favorapp.ui.model.ForwardChatListData;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.vm.ContactsViewModelFactory;

/**
 * Picks up to five chats and contacts to forward messages to, on two tabs sharing one search
 * field; "done" hands the messages and the picked targets to the conversation presenter.
 */
public class ForwardToActivity extends BaseActivity implements ChatMessagesContract.ChatMessagesView,
        ChatsForwardFragment.IChatSelectedListener, ContactsForwardFragment.IContactSelectedListener {

    /** The most targets one forward may have. */
    public static final int MAX_TARGETS = 5;

    /**
     * Shared preferences, both repositories, Gson and the view-model factory are filled by
     * injection; the code shown here calls only the presenter.
     */
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    ContactsDataRepository contactsDataRepository;
    @Inject
    GroupDataRepository groupDataRepository;
    @Inject
    ChatMessagesPresenter presenter;
    @Inject
    Gson gson;
    @Inject
    ContactsViewModelFactory contactsViewModelFactory;

    @BindView(net.fenvizo.favorapp.production.R.id.wrapperView)
    ViewGroup wrapperView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.searchView)
    ViewGroup searchView;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.searchField)
    EditText searchField;
    @BindView(R.id.searchBack)
    ImageView searchBack;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(androidx.camera.view.R.id.back)
    ImageView back;
    @BindView(R.id.done)
    ImageView done;
    @BindView(net.fenvizo.favorapp.production.R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.forwardViewPager)
    ViewPager forwardViewPager;
    @BindView(R.id.linkPreviewLoadingMessage)
    ViewGroup linkPreviewLoadingMessage;

    /**
     * More than one listener can register, and each one gets every change in the search text.
     */
    private final List<SearchListener> searchListeners = new ArrayList<>();
    private CountListener chatsCountListener;
    private CountListener contactsCountListener;
    /**
     * Picks are stored in the order they were made. Unpicking removes the first entry equal to the
     * one given.
     */
    private final List<ForwardChatListData> selectedChats = new ArrayList<>();
    private final List<MembersDataSelection> selectedContacts = new ArrayList<>();

    /** messageIds: the local ids of the messages to forward. */
    public static void start(Activity activity, ArrayList<String> messageIds) {
        Intent intent = new Intent(activity, ForwardToActivity.class);
        intent.putStringArrayListExtra("messageIds", messageIds);
        activity.startActivity(intent);
    }

    public interface SearchListener {
        void onSearch(String text);
    }

    public interface CountListener {
        void onCountChanged(int selected);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_forward_to;
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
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
        back.setOnClickListener(v -> finish());
        search.setOnClickListener(v -> showSearch(true));
        searchBack.setOnClickListener(v -> showSearch(false));
        // Setting the text to "" fires afterTextChanged, so every listener is sent an empty
        // search.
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
                for (SearchListener listener : searchListeners) {
                    listener.onSearch(s.toString());
                }
            }
        });
        done.setOnClickListener(v -> forward());

        ChatsForwardFragment chats = ChatsForwardFragment.newInstance();
        chats.setOnChatSelectedListener(this);
        ContactsForwardFragment contacts = ContactsForwardFragment.newInstance();
        contacts.setOnContactSelectedListener(this);
        Fragment[] pages = {chats, contacts};
        String[] titles = {getString(R.string.chats_tab_chats), getString(R.string.chats_tab_contacts)};
        // The two fragments are created once and kept in the array, so getItem hands back the same
        // instances whose listeners were set above. Only the tab on screen is resumed.
        forwardViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabs.setupWithViewPager(forwardViewPager);
        // Called once at startup so that "done" starts hidden and the title shows the plain text
        // while nothing is picked.
        updateDone();
    }

    private void showSearch(boolean show) {
        searchView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            // Closing the search clears the field, which sends an empty search so the tabs can
            // show all their rows again.
            searchField.setText("");
        }
    }

    /** The chats tab filters its rows with each text typed in the search field. */
    public void startSearch(SearchListener listener) {
        searchListeners.add(listener);
    }

    /** The chats tab hears how many targets are picked in all, to stop at five. */
    public void setOnSelectedCountChange(CountListener listener) {
        chatsCountListener = listener;
        // The listener is told the current count as soon as it registers, so a tab created after
        // picks were made starts with the right count.
        listener.onCountChanged(selectedCount());
    }

    /** The contacts tab hears how many targets are picked in all, to stop at five. */
    public void setOnSelectedContactsCountChange(CountListener listener) {
        contactsCountListener = listener;
        listener.onCountChanged(selectedCount());
    }

    /**
     * The limit covers chats and contacts together; for example, 3 chats and 2 contacts make 5.
     */
    private int selectedCount() {
        return selectedChats.size() + selectedContacts.size();
    }

    @Override
    public void onChatsSelected(int increment, ForwardChatListData chat) {
        // A positive increment adds the chat; zero or a negative value removes it.
        if (increment > 0) {
            selectedChats.add(chat);
        } else {
            selectedChats.remove(chat);
        }
        updateDone();
    }

    @Override
    public void onGroupChatSelected(int increment, ForwardChatListData chat) {
        // Group chats go into the same list as one-to-one chats and count toward the same total.
        onChatsSelected(increment, chat);
    }

    @Override
    public void onContactSelected(int increment, MembersDataSelection contact) {
        if (increment > 0) {
            selectedContacts.add(contact);
        } else {
            selectedContacts.remove(contact);
        }
        updateDone();
    }

    private void updateDone() {
        int count = selectedCount();
        done.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // When something is picked, the title shows the count against the limit, e.g. 2 and 5;
        // with nothing picked it shows the plain title.
        title.setText(count > 0 ? getString(R.string.chats_forward_count, count, MAX_TARGETS) : getString(R.string.chats_forward_to));
        if (chatsCountListener != null) {
            chatsCountListener.onCountChanged(count);
        }
        if (contactsCountListener != null) {
            contactsCountListener.onCountChanged(count);
        }
    }

    private void forward() {
        // Forwarding is refused only above five targets; exactly five is allowed.
        if (selectedCount() > MAX_TARGETS) {
            MessageUtils.showToastMessage(this, getString(R.string.chats_forward_limit));
            return;
        }
        ArrayList<String> messageIds = getIntent().getStringArrayListExtra("messageIds");
        // Copies of the lists are passed, so later changes to this screen's lists do not reach the
        // presenter. When the intent has no messageIds, an empty list is sent.
        presenter.forwardMessages(messageIds == null ? new ArrayList<>() : messageIds,
                new ArrayList<>(selectedChats), new ArrayList<>(selectedContacts));
        // The screen finishes straight after handing off the work; it does not wait for the
        // presenter to finish.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showProgress() {
        // The loading row doubles as this screen's progress indicator.
        linkPreviewLoadingMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        linkPreviewLoadingMessage.setVisibility(View.GONE);
    }

    /** The forwarded copies are stored and sent by the presenter; this screen has closed by then. */
    @Override
    public void onMessageSaved(MessageEntity message) {
    }

    @Override
    public void onMessageRecalled(String localMessageId) {
    }

    @Override
    public void onCallRequested(String roomId, int callType) {
    }

    @Override
    public void onFailure(String message) {
        // Errors the presenter reports while this screen is still open are shown as a toast.
        MessageUtils.showToastMessage(this, message);
    }
}
