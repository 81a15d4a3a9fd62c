/*
 * Implements GroupDataRepository over a GroupDao, where a group row can also stand for a
 * one-to-one chat created by storeChatWith. Updates, inserts and deletes are handed to the
 * injected Executor and return at once, while lookups and paged loads call the DAO on the caller's
 * thread. storeChatWith mixes both: it reads synchronously, then queues the insert, and returns
 * the chat ID before the row is written.
 */
package net.fenvizo.favorapp.db;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.concurrent.Executor;

import net.fenvizo.favorapp.db.dao.GroupDao;
import net.fenvizo.favorapp.db.entity.GroupEntity;

public class GroupDataSource implements GroupDataRepository {
    private GroupDao groupDao;
    /**
     * Runs every write; the order between queued writes depends on this Executor.
     */
    private Executor executor;

    public GroupDataSource(GroupDao groupDao, Executor executor) {
        this.groupDao = groupDao;
        this.executor = executor;
    }

    @Override
    public void insertGroups(GroupEntity groupEntity) {
        executor.execute(() -> groupDao.insertGroup(groupEntity));
    }

    @Override
    public LiveData<List<GroupEntity>> getGroups(int pageSize, int offset) {
        // pageSize and offset are forwarded unchanged; no bounds are checked here.
        return groupDao.loadGroups(pageSize, offset);
    }

    @Override
    public List<GroupData> getAllGroups(int limit, int offset) {
        return groupDao.loadAllGroups(limit, offset);
    }

    @Override
    public List<GroupEntity> getRefreshGroups(int limit, int offset) {
        return groupDao.getRefreshGroups(limit, offset);
    }

    @Override
    public List<GroupEntity> getRefreshGroupsOnly(int limit, int offset) {
        return groupDao.getRefreshGroupsOnly(limit, offset);
    }

    @Override
    public LiveData<List<GroupEntity>> getGroupsOnly() {
        return groupDao.loadGroupsOnly();
    }

    @Override
    public List<GroupEntity> getGroupsContactsOnly() {
        return groupDao.loadGroupContactsOnly();
    }

    @Override
    public void updateGroupMuteStatus(String groupId, int muteValue) {
        executor.execute(() -> groupDao.updateMuteValue(groupId, muteValue));
    }

    @Override
    public void clear() {
        executor.execute(() -> groupDao.clear() );
    }

    @Override
    public void updateGroupSyncStatus(String groupId, int status) {
        executor.execute(() -> groupDao.updateSyncValue(groupId, status) );
    }

    @Override
    public int getGroupSyncStatus(String groupId) {
        // Delegates to the DAO method spelled getGroupSynedStatus.
        return groupDao.getGroupSynedStatus(groupId);
    }

    @Override
    public GroupDetails getGroupDetails(String groupId) {
        return groupDao.getGroupDetails(groupId);
    }

    @Override
    public GroupEntity getGroupById(String groupId) {
        return groupDao.getGroupById(groupId);
    }

    @Override
    public String storeChatWith(String me, String other, String title, String imageUrl, String thumbUrl) {
        // Orders the two IDs with String.compareTo so both sides get the same key: with me "u2"
        // and other "u1", "u1" sorts first and the ID is "u1+u2", the same as me "u1" with other
        // "u2". Equal IDs fall to the else branch and give that ID joined to itself.
        String chatId = me.compareTo(other) < 0 ? me + "+" + other : other + "+" + me;
        // Creates the row only when none exists; the check runs synchronously but the insert below
        // is queued, so a lookup right after this call can still return null.
        if (getGroupById(chatId) == null) {
            GroupEntity entity = new GroupEntity();
            entity.groupId = chatId;
            // For a one-to-one chat both the server UUID and the recipient fields are set to the
            // other user's ID.
            entity.svrUUid = other;
            entity.rcptId = other;
            entity.title = title;
            entity.imageUrl = imageUrl;
            entity.thumbUrl = thumbUrl;
            entity.tnc = "";
            entity.isSynced = -1;
            // Creation time is the local wall clock in milliseconds since the epoch.
            entity.createdAt = System.currentTimeMillis();
            entity.showInHome = 1;
            insertGroups(entity);
        }
        // Returned whether or not a row was created, so the caller always gets the ID to open the
        // chat with.
        return chatId;
    }

    @Override
    public void updateLastMessageTime(String groupId, long time) {
        executor.execute(() -> groupDao.updateLastMessageTime(groupId, time) );
    }

    @Override
    public int getGroupMuteValue(String groupId) {
        return groupDao.getGroupMuteValue(groupId);
    }

    @Override
    public void updateGroupStarStatus(String groupId, int starValue) {
        executor.execute(() -> groupDao.updateStarValue(groupId, starValue) );
    }

    @Override
    public void deleteGroup(String groupId) {
        executor.execute(() -> groupDao.deleteGroup(groupId) );
    }

    @Override
    public void updateGroupShowInHomeStatus(String groupId, int starValue){
        executor.execute(() -> groupDao.updateGroupShowInHomeStatus(groupId, starValue) );
    }

    @Override
    public void updateGroupStarStatusBySvrUUID(String groupId, int starValue){
        // Forwards to updateStarValueBySvrUUID, so the given ID is matched through that DAO method
        // rather than through updateStarValue.
        executor.execute(() -> groupDao.updateStarValueBySvrUUID(groupId, starValue) );
    }

    @Override
    public GroupEntity getGroupByServerId(String groupId) {
        return groupDao.getGroupByServerId(groupId);
    }

    @Override
    public void updateGroupTnC(String groupId, String termsAndConditions) {
        executor.execute(() -> groupDao.updateGroupTnC(groupId, termsAndConditions));
    }

    @Override
    public void updateGroupTitle(String groupId, String groupName) {
        executor.execute(() -> groupDao.updateGroupTitle(groupId, groupName));
    }

    @Override
    public void updateGroupImage(String groupId, String originalGroupImage, String thumbnailGroupImage) {
        executor.execute(() -> groupDao.updateGroupImage(groupId, originalGroupImage, thumbnailGroupImage));
    }

    @Override
    public void updateGroupLeftStatus(String groupId, int leftStatus) {
        executor.execute(() -> groupDao.updateGroupLeftStatus(groupId, leftStatus));
    }

    @Override
    public void updateWallpaper(String groupId, String wallpaper) {
        executor.execute(() -> groupDao.updateWallpaper(groupId, wallpaper));
    }

    @Override
    public void updateGroupStarStatusByRcptId(String contactId, int isStarred) {
        // Takes a contact ID and updates by recipient ID, which for chats made by storeChatWith
        // holds the other user's ID.
        executor.execute(() -> groupDao.updateGroupStarStatusByRcptId(contactId, isStarred));
    }

    @Override
    public void updateGroupBlockStatus(String groupId, int isBlocked) {
        executor.execute(() -> groupDao.updateGroupBlockStatus(groupId, isBlocked));

    }

    @Override
    public String getWallpaper(String groupId) {
        return groupDao.getWallpaper(groupId);
    }

    @Override
    public void removeWallpaper(String groupId) {
        executor.execute(() -> groupDao.removeWallpaper(groupId));
    }
}
