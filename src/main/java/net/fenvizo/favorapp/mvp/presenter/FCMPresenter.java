/*
 * Looks the caller up by sender id in the local contacts before the view shows the incoming call.
 * A stored name replaces the pushed title, and a stored picture replaces the pushed picture only
 * when it is non-empty. Room id and call type pass through unchanged, so nothing is held between
 * calls.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import javax.inject.Inject;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.db.entity.ContactsEntity;
import net.fenvizo.favorapp.mvp.view.FCMContract;
import net.fenvizo.favorapp.utils.Helper;

/**
 * Works for the push service: an incoming call is shown under the caller's name and picture as
 * stored in the local contacts, else as the push gave them.
 */
public class FCMPresenter extends BasePresenter<FCMContract.FCMView> implements FCMContract.Presenter {

    @Inject
    ApiService apiService;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    Context context;
    @Inject
    ContactsDataRepository contactsDataRepository;
    @Inject
    GroupDataRepository groupDataRepository;
    @Inject
    MessagesDataRepository messagesDataRepository;
    @Inject
    GroupMembersDataRepository groupMembersDataRepository;
    @Inject
    Gson gson;

    /**
     * The view given here goes to BasePresenter, and it is the view that processIncomingCall
     * reports to.
     */
    @Inject
    public FCMPresenter(FCMContract.FCMView view) {
        super(view);
    }

    @Override
    public void processIncomingCall(String senderId, String roomId, String title, String profileUrl, int callType) {
        // The lookup runs synchronously on the caller's thread; a null result means the sender has
        // no stored contact, so the pushed title and picture are used as they are.
        ContactsEntity caller = contactsDataRepository.getUserDetailsById(senderId);
        if (caller != null) {
            // The name is replaced for any stored contact, even when the push already carried a
            // title.
            title = Helper.getUserName(caller);
            // A contact with a null or empty picture keeps the picture from the push, while its
            // name still wins.
            if (caller.imageUrl != null && !caller.imageUrl.isEmpty()) {
                profileUrl = caller.imageUrl;
            }
        }
        view.onIncomingCall(senderId, roomId, title, profileUrl, callType);
    }
}
