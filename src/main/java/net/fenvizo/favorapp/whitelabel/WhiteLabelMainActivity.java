package net.fenvizo.favorapp.whitelabel;

import android.content.SharedPreferences;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import javax.inject.Inject;

import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.ui.activity.MainActivity;
import net.fenvizo.favorapp.vm.ChatsViewModelFactory;

/**
 * The white-label builds' main screen: the same screen as MainActivity, which this build (favorapp)
 * starts. The fields are those its committed injector and view binding fill.
 */
public class WhiteLabelMainActivity extends MainActivity {
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    ContactsDataRepository contactsDataRepository;
    @Inject
    GroupMembersDataRepository groupMembersDataRepository;
    @Inject
    GroupDataRepository groupDataRepository;
    @Inject
    MessagesDataRepository messagesDataRepository;
    @Inject
    ChatsViewModelFactory chatsViewModelFactory;
    CoordinatorLayout wrapperView;
}
