/*
 * Drives the group details screen in two passes. loadGroupDetails first shows what the local store
 * holds, then always calls fetchGroupMembers, which rewrites the stored members from the server
 * and shows the details again, so onGroupDetailsLoaded can fire twice. Admin changes go through
 * send, which stores the change on server stat 0 and then refetches. leaveGroup has its own
 * handler because it ends with onGroupLeft instead of a refetch. All network calls share one
 * subscription field.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.db.JoinGroupMembersContacts;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.db.entity.ContactsEntity;
import net.fenvizo.favorapp.db.entity.GroupEntity;
import net.fenvizo.favorapp.db.entity.GroupMembersEntity;
import net.fenvizo.favorapp.mvp.model.AddGroupAdminRequestBody;
import net.fenvizo.favorapp.mvp.model.ChatGroupParticipantsReqBody;
import net.fenvizo.favorapp.mvp.model.ChatGroupsParticipantsResponse;
import net.fenvizo.favorapp.mvp.model.CommonResponse;
import net.fenvizo.favorapp.mvp.model.CommonStatusMessageResponse;
import net.fenvizo.favorapp.mvp.model.GroupTitleRequestBody;
import net.fenvizo.favorapp.mvp.model.Groups;
import net.fenvizo.favorapp.mvp.model.LeaveGroupRequestBody;
import net.fenvizo.favorapp.mvp.model.Members;
import net.fenvizo.favorapp.mvp.model.RemoveGroupAdminRequestBody;
import net.fenvizo.favorapp.mvp.model.RemoveGroupUserRequestBody;
import net.fenvizo.favorapp.mvp.view.GroupDetailsContract;
import net.fenvizo.favorapp.ui.model.ChatGroupDetails;
import net.fenvizo.favorapp.ui.model.GroupMembersData;
import net.fenvizo.favorapp.utils.Helper;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The group details screen: shows the stored group, refreshes its members from the server and
 * stores them, and sends the admin's changes (name, admins, members) and the member's leaving.
 */
public class GroupDetailsPresenter extends BasePresenter<GroupDetailsContract.GroupDetailsView> implements GroupDetailsContract.Presenter {

    @Inject
    ApiService apiService;

    @Inject
    SharedPreferences sharedPreferences;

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

    @Inject
    Context context;

    @Inject
    StringBuilder stringBuilder;

    /**
     * Holds only the most recent call's subscription; each new call replaces it, and stop()
     * unsubscribes only that one.
     */
    private Subscription subscription;

    @Inject
    public GroupDetailsPresenter(GroupDetailsContract.GroupDetailsView view) {
        super(view);
    }

    /**
     * Reads the signed-in member's id from preferences each time, so a change there is seen by the
     * next call.
     */
    private String memberId() {
        return sharedPreferences.getString("memberId", "");
    }

    /**
     * Local reads run synchronously on the caller's thread; without a stored group row nothing is
     * shown until the server answers.
     */
    @Override
    public void loadGroupDetails(String groupId) {
        GroupEntity group = groupDataRepository.getGroupById(groupId);
        if (group != null) {
            List<GroupMembersData> members = new ArrayList<>();
            boolean isAdmin = false;
            for (JoinGroupMembersContacts m : groupMembersDataRepository.getMembersDetails(groupId)) {
                // Display strings are turned from null to empty, but the phone number is passed as
                // stored.
                members.add(new GroupMembersData(m.getMember_id(), m.getPhone_number(), nullToEmpty(m.getName()),
                        nullToEmpty(m.getProfile_id()), nullToEmpty(m.getThumb_url()), nullToEmpty(m.getImage_url()),
                        m.is_admin(), m.is_my_contact()));
                // The OR keeps the flag once set: for rows (A,0), (me,1), (B,0) it ends true; it
                // is true only if the own row has is_admin 1.
                isAdmin |= memberId().equals(m.getMember_id()) && m.is_admin() == 1;
            }
            view.onGroupDetailsLoaded(new ChatGroupDetails(groupId, nullToEmpty(group.svrUUid), nullToEmpty(group.title),
                    nullToEmpty(group.imageUrl), members, nullToEmpty(group.tnc), isAdmin, group.isLeft == 1));
        }
        // The server fetch starts whether or not a local group row was found.
        fetchGroupMembers(groupId);
    }

    /**
     * Replaces the stored members with the server's list (adding a contact row for a member not
     * yet known, so the members join with their names) and shows that list.
     */
    private void fetchGroupMembers(final String groupId) {
        // The reply is handled on the main thread, so the repository writes in onSuccess also run
        // there.
        subscription = apiService.getChatGroupParticipants(new ChatGroupParticipantsReqBody(memberId(), groupId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ChatGroupsParticipantsResponse>() {
                    @Override
                    public void onSuccess(ChatGroupsParticipantsResponse value) {
                        // A failed stat or an empty group list leaves the screen as
                        // loadGroupDetails drew it, with no error shown.
                        if (value == null || value.getStat() != 0 || value.getGroups().isEmpty()) {
                            return;
                        }
                        // Only the first group of the reply is used.
                        Groups group = value.getGroups().get(0);
                        List<GroupMembersData> members = new ArrayList<>();
                        boolean isAdmin = false;
                        // All stored members are dropped before the loop reinserts the server's
                        // list, so a member missing on the server also disappears locally.
                        groupMembersDataRepository.removeGroupUsers(groupId);
                        for (Members m : group.getMbrs()) {
                            ContactsEntity contact = contactsDataRepository.getUserDetailsById(m.getMbrid());
                            // An unknown member gets a stub contact marked isMyContact -1, so the
                            // members-with-contacts join finds a name and picture for it.
                            if (contact == null) {
                                contact = new ContactsEntity();
                                contact.memberId = m.getMbrid();
                                contact.name = m.getName();
                                contact.phoneNumber = m.getPhone();
                                contact.profileId = m.getProfile_id();
                                contact.imageUrl = m.getProfile_img_url();
                                contact.thumbUrl = m.getProfile_img_thumbnail_url();
                                contact.isMyContact = -1;
                                contactsDataRepository.insertContacts(contact);
                            }
                            GroupMembersEntity entity = new GroupMembersEntity();
                            entity.groupId = groupId;
                            entity.memberId = m.getMbrid();
                            entity.isAdmin = m.getAdmin();
                            groupMembersDataRepository.insertGroupMembers(entity);
                            // A stored contact with a null flag is treated like a stub, -1.
                            int isMyContact = contact.isMyContact == null ? -1 : contact.isMyContact;
                            // The name comes from the stored contact, so a known contact's local
                            // name wins over the server's; pictures and admin flag come from the
                            // server.
                            members.add(new GroupMembersData(m.getMbrid(), m.getPhone(), Helper.getUserName(contact),
                                    nullToEmpty(m.getProfile_id()), m.getProfile_img_thumbnail_url(), m.getProfile_img_url(),
                                    m.getAdmin(), isMyContact));
                            isAdmin |= memberId().equals(m.getMbrid()) && m.getAdmin() == 1;
                        }
                        // Title and terms are written to the store before the group row is read
                        // back below.
                        groupDataRepository.updateGroupTitle(groupId, group.getTitle());
                        groupDataRepository.updateGroupTnC(groupId, group.getTnc());
                        GroupEntity local = groupDataRepository.getGroupById(groupId);
                        boolean isLeft = local != null && local.isLeft == 1;
                        // Without a local row, the group id stands in for the server id and the
                        // image is empty.
                        view.onGroupDetailsLoaded(new ChatGroupDetails(groupId, local == null ? groupId : nullToEmpty(local.svrUUid),
                                group.getTitle(), local == null ? "" : nullToEmpty(local.imageUrl), members, group.getTnc(),
                                isAdmin, isLeft));
                    }

                    @Override
                    public void onError(Throwable error) {
                        // No progress indicator was shown for this fetch, so only the failure is
                        // reported.
                        view.onGroupActionFailure(error.getMessage());
                    }
                });
    }

    @Override
    public void updateGroupTitle(final String groupId, final String title) {
        // The local title is written only after the server answers with stat 0.
        send(groupId, apiService.updateGroupTitle(new GroupTitleRequestBody(groupId, title)),
                () -> groupDataRepository.updateGroupTitle(groupId, title));
    }

    /**
     * No call of the app uploads a group picture, so the new picture is kept on this device.
     */
    @Override
    public void updateGroupImage(String groupId, String imagePath) {
        groupDataRepository.updateGroupImage(groupId, imagePath, imagePath);
    }

    @Override
    public void makeAdmin(final String groupId, final String memberId) {
        // memberId() is the signed-in member making the change, while the parameter memberId is
        // the member being promoted.
        send(groupId, apiService.addGroupAdmin(new AddGroupAdminRequestBody(memberId(), groupId, memberId)),
                () -> groupMembersDataRepository.updateNewAdmin(groupId, memberId));
    }

    @Override
    public void removeAdmin(final String groupId, final String memberId) {
        send(groupId, apiService.removeGroupAdmin(new RemoveGroupAdminRequestBody(memberId(), groupId, memberId)),
                () -> groupMembersDataRepository.updateRemoveAdmin(groupId, memberId));
    }

    @Override
    public void removeMember(final String groupId, final String memberId) {
        send(groupId, apiService.removeGroupUser(new RemoveGroupUserRequestBody(memberId(), groupId, memberId)),
                () -> groupMembersDataRepository.removeGroupUser(groupId, memberId));
    }

    @Override
    public void addMembers(String groupId, List<String> memberIds) {
        // The ids are joined with commas, e.g. ["a","b"] becomes "a,b". There is no local store
        // step, because the refetch in send writes the new member rows.
        send(groupId, apiService.addGroupMembers(new RemoveGroupUserRequestBody(memberId(), groupId, TextUtils.join(",", memberIds))),
                () -> { });
    }

    @Override
    public void leaveGroup(final String groupId) {
        // Unlike send, this call ends with onGroupLeft and does not refetch the members.
        view.showProgress();
        subscription = apiService.leaveGroup(new LeaveGroupRequestBody(memberId(), groupId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CommonStatusMessageResponse>() {
                    @Override
                    public void onSuccess(CommonStatusMessageResponse value) {
                        view.hideProgress();
                        // On stat 0 the group is marked left and the own member row is removed, so
                        // a later loadGroupDetails shows the group as left.
                        if (value != null && value.getStat() == 0) {
                            groupDataRepository.updateGroupLeftStatus(groupId, 1);
                            groupMembersDataRepository.removeGroupUser(groupId, memberId());
                            view.onGroupLeft();
                        } else {
                            // A null reply is reported with a null message; this reply type reads
                            // its text from getMsg, while send reads getErrmsg.
                            view.onGroupActionFailure(value == null ? null : value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.hideProgress();
                        view.onGroupActionFailure(error.getMessage());
                    }
                });
    }

    /**
     * Sends one admin change; on stat 0 stores it and shows the server's members (not the stored
     * ones, whose changes are still being written), else passes the server's message on.
     */
    private void send(final String groupId, Single<CommonResponse> call, final Runnable store) {
        view.showProgress();
        subscription = call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse value) {
                        view.hideProgress();
                        if (value != null && value.getStat() == 0) {
                            store.run();
                            // The refetch replaces the subscription field, so stop() then cancels
                            // the fetch rather than the finished change.
                            fetchGroupMembers(groupId);
                        } else {
                            view.onGroupActionFailure(value == null ? null : value.getErrmsg());
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.hideProgress();
                        view.onGroupActionFailure(error.getMessage());
                    }
                });
    }

    /**
     * Lets the stored fields, which may be null, feed the view models as non-null strings.
     */
    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    @Override
    public void stop() {
        // The base presenter stops first; afterwards the latest subscription is cancelled if it is
        // still running, so its callbacks no longer reach the view.
        super.stop();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
