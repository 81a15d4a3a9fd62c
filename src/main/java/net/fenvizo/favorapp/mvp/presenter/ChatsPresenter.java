/*
 * Builds the home chat list and message search results from the local groups, contacts and
 * messages stores, and deletes chats there, each on the io scheduler with results handed to the
 * view on the main thread. loadChats numbers each run with the loads counter so that a stale run
 * is dropped. readChats assembles one ChatListData per visible group, with static helpers turning
 * nulls into "" or 0. Each of the three RxJava calls stores its Subscription in the one field that
 * stop unsubscribes. deleteChats sets showInHome to 0, which readChats later filters out.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.db.entity.ContactsEntity;
import net.fenvizo.favorapp.db.entity.GroupEntity;
import net.fenvizo.favorapp.db.entity.MessageEntity;
import net.fenvizo.favorapp.mvp.model.GroupInfo;
import net.fenvizo.favorapp.mvp.view.ChatsContract;
import net.fenvizo.favorapp.ui.model.ChatListData;
import net.fenvizo.favorapp.ui.model.ProfileInfo;
import net.fenvizo.favorapp.ui.model.SearchMessageListData;
import net.fenvizo.favorapp.utils.DateUtils;
import net.fenvizo.favorapp.utils.Helper;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reads the chat list from the local store off the main thread: every chat shown on home and not
 * left, with its last message and unread count, starred chats first, then the newest.
 */
public class ChatsPresenter extends BasePresenter<ChatsContract.ChatsView> implements ChatsContract.Presenter {

    @Inject
    ApiService apiService;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    StringBuilder stringBuilder;
    @Inject
    Context context;
    @Inject
    ContactsDataRepository contactsDataRepository;
    @Inject
    GroupDataRepository groupDataRepository;
    @Inject
    MessagesDataRepository messagesDataRepository;
    @Inject
    Gson gson;

    /**
     * Holds the most recent load, search or delete; each new call replaces the reference, and stop
     * unsubscribes whatever it holds at that moment.
     */
    private Subscription subscription;
    /**
     * Counts loadChats calls, and each run keeps its own number. Example: runs 1 and 2 overlap and
     * run 1 finishes last; loads is then 2, so run 1's list is dropped.
     */
    private int loads;

    @Inject
    public ChatsPresenter(ChatsContract.ChatsView view) {
        super(view);
    }

    @Override
    public void loadChats() {
        // When no member id is stored, an empty one is passed on as is; it is read on the caller's
        // thread and captured for the background read.
        String memberId = sharedPreferences.getString("memberId", "");
        int load = ++loads;
        // fromCallable defers readChats until subscription, so every database read runs on the io
        // scheduler; errors are only printed and the view gets no callback.
        subscription = Observable.fromCallable(() -> readChats(memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chats -> {
                    // Only the latest load is shown: an older one may have read before a change.
                    if (load == loads) {
                        view.onChatsLoaded(chats);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Issues one groups query, then per listed group up to two contact lookups plus a last-message
     * query and an unread-count query, and returns the list sorted; the list is empty, not null,
     * when the groups query returns null.
     */
    private List<ChatListData> readChats(String memberId) {
        List<ChatListData> chats = new ArrayList<>();
        List<GroupEntity> groups = groupDataRepository.getRefreshGroups(1000, 0);
        if (groups == null) {
            return chats;
        }
        for (GroupEntity group : groups) {
            // Chats hidden by deleteChats (showInHome 0) and left groups are skipped, so they
            // never reach the list.
            if (group.showInHome != 1 || group.isLeft == 1) {
                continue;
            }
            String title = nonNull(group.title);
            String picture = group.thumbUrl;
            ProfileInfo rcptInfo = null;
            // For a one-to-one chat the contact's name and thumbnail replace the group's title and
            // thumb; if the contact is missing, the group's values stay and rcptInfo stays null.
            if (group.isGroup == 0) {
                ContactsEntity rcpt = contactsDataRepository.getUserDetailsById(group.rcptId);
                if (rcpt != null) {
                    title = Helper.getUserName(rcpt);
                    picture = rcpt.thumbUrl;
                    rcptInfo = profileInfo(rcpt, title);
                }
            }
            // Built from the group's own title, not the contact name chosen above; the last two
            // fields are empty.
            GroupInfo groupInfo = new GroupInfo(group.groupId, group.title, group.imageUrl, group.thumbUrl, "", "");
            MessageEntity last = messagesDataRepository.getLastChatByGroupId(group.groupId);
            // Queried before the null check, so a chat without a last message still carries its
            // unread count.
            int unread = messagesDataRepository.getUnreadMessages(group.groupId, memberId);
            if (last == null) {
                // With no last message the row has an empty preview and date text, no sender,
                // zeros for the message flags, and -1 where a message row passes secretExpiry. The
                // group's lastMessageTime sits where a message row puts its sent time, so the sort
                // still places the chat by that time.
                chats.add(new ChatListData(group.groupId, nonNull(group.svrUUid), nonNull(group.rcptId), title, nonNull(picture),
                        group.isGroup, groupInfo, "", null, rcptInfo, "", 0, 0, 0, group.isMuted, group.isFavourite,
                        group.isBlocked, 0, 0, -1, 0, 0, group.lastMessageTime, group.showInHome, unread, "", ""));
                continue;
            }
            String senderName = "";
            ProfileInfo senderInfo = null;
            // The sender is looked up for every last message; if none is found, the preview gets
            // an empty sender name and senderInfo stays null.
            ContactsEntity sender = contactsDataRepository.getUserDetailsById(last.senderId);
            if (sender != null) {
                senderName = Helper.getUserName(sender);
                senderInfo = profileInfo(sender, senderName);
            }
            String preview = Helper.processLastMessage(context, memberId, last.messageType, last.messageText,
                    last.senderId, group.isGroup == 1, senderName);
            // A null sentTime becomes 0, so the date text is formatted from the epoch and the sort
            // puts the chat after dated ones with the same starred value.
            long sent = last.sentTime == null ? 0 : last.sentTime;
            chats.add(new ChatListData(group.groupId, nonNull(group.svrUUid), nonNull(group.rcptId), title, nonNull(picture),
                    group.isGroup, groupInfo, preview, senderInfo, rcptInfo, nonNull(last.replyTo), number(last.isSent),
                    number(last.isRecalled), number(last.isDelivered), group.isMuted, group.isFavourite, group.isBlocked,
                    last.iRead == null ? 0 : last.iRead, number(last.isReadByGroup), number(last.secretExpiry),
                    number(last.isModified), number(last.messageType), sent, group.showInHome, unread,
                    DateUtils.formatDateForChat(context, new Date(sent)), nonNull(last.senderId)));
        }
        // Sorts by starred value descending, then by msg sent time descending. Example: starred 1
        // at time 100 comes before starred 0 at time 500, and between two starred 0 chats, time
        // 500 comes before 100; the sort is stable, so full ties keep the groups' order.
        Collections.sort(chats, (a, b) -> a.getStarred() != b.getStarred() ? Integer.compare(b.getStarred(), a.getStarred())
                : Long.compare(b.getMsg_sent(), a.getMsg_sent()));
        return chats;
    }

    /**
     * Takes the display name from the caller; null phone, profile, thumb and image fields become
     * empty strings, while memberId is passed as is.
     */
    private static ProfileInfo profileInfo(ContactsEntity contact, String name) {
        return new ProfileInfo(contact.memberId, nonNull(contact.phoneNumber), name, nonNull(contact.profileId),
                nonNull(contact.thumbUrl), nonNull(contact.imageUrl));
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Unboxes a nullable Integer with null as 0, so passing the flag fields to int parameters
     * never throws on unboxing.
     */
    private static int number(Integer value) {
        return value == null ? 0 : value;
    }

    /** Messages whose text holds the query, newest first, each under its chat's title. */
    @Override
    public void searchMessages(String query) {
        String memberId = sharedPreferences.getString("memberId", "");
        subscription = Observable.fromCallable(() -> {
            List<SearchMessageListData> found = new ArrayList<>();
            // Which messages match and in what order comes from the repository query; this loop
            // keeps that order.
            List<MessageEntity> messages = messagesDataRepository.getMessageBySearchQuery(query);
            if (messages == null) {
                return found;
            }
            for (MessageEntity m : messages) {
                GroupEntity group = groupDataRepository.getGroupById(m.groupId);
                // A message whose group is no longer stored is left out of the results rather than
                // shown without a title.
                if (group == null) {
                    continue;
                }
                // A group title may be null; nonNull turns it into an empty string when the row is
                // built.
                String title = group.title;
                if (group.isGroup == 0) {
                    ContactsEntity rcpt = contactsDataRepository.getUserDetailsById(group.rcptId);
                    if (rcpt != null) {
                        title = Helper.getUserName(rcpt);
                    }
                }
                // iRead and sentTime are unboxed inline with 0 for null, as number does for the
                // other flags.
                found.add(new SearchMessageListData(m.localMessageId, m.groupId, nonNull(m.senderId), nonNull(m.rcptId), nonNull(title),
                        group.isGroup, nonNull(m.messageText), number(m.isSent), number(m.isRecalled), number(m.isDelivered),
                        m.iRead == null ? 0 : m.iRead, number(m.isReadByGroup), m.sentTime == null ? 0 : m.sentTime, 0));
            }
            return found;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onMessagesFound, Throwable::printStackTrace);
    }

    /**
     * A deleted chat loses its messages and leaves the list (the screen drops its row) until a new
     * message brings it back.
     */
    @Override
    public void deleteChats(List<String> groupIds) {
        // Each group is cleared and then hidden in turn; if a step throws, earlier groups stay
        // deleted, later ones are untouched, and the error is only printed.
        subscription = Observable.fromCallable(() -> {
            for (String groupId : groupIds) {
                messagesDataRepository.clearGroupMessages(groupId);
                groupDataRepository.updateGroupShowInHomeStatus(groupId, 0);
            }
            return true;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> { }, Throwable::printStackTrace);
    }

    @Override
    public void stop() {
        super.stop();
        // Guarded so that stop works before any call has been made and after a stream has already
        // finished.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /** Deletes a chat's media file (a path or a file:// URI) from the device. */
    public static void deleteMedia(String mediaPath) {
        String path = mediaPath.startsWith("file:") ? Uri.parse(mediaPath).getPath() : mediaPath;
        // The boolean result is ignored, so a missing or undeletable file is passed over silently.
        new File(path).delete();
    }
}
