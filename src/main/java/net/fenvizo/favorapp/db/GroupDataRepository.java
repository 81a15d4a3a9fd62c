/*
 * Declares the storage operations for chat windows, each keyed by a group id string except where a
 * parameter names a contact id instead. Callers insert a GroupEntity, then read it back whole, as
 * GroupDetails or as paged lists, and change single columns through the update methods. getGroups
 * and getGroupsOnly return LiveData, while the other reads return their values directly.
 */
package net.fenvizo.favorapp.db;

import androidx.lifecycle.LiveData;

import java.util.List;

import net.fenvizo.favorapp.db.entity.GroupEntity;

/**
 * Chat window storage contract. The paged lists take (limit, offset).
 */
public interface GroupDataRepository {

    void insertGroups(GroupEntity groupEntity);

    /**
     * Paged like getAllGroups but wrapped in LiveData, with the page size given first and the
     * offset second.
     */
    LiveData<List<GroupEntity>> getGroups(int pageSize, int offset);

    /**
     * Gives only the ids of the page as GroupData rows, not whole entities.
     */
    List<GroupData> getAllGroups(int limit, int offset);

    List<GroupEntity> getRefreshGroups(int limit, int offset);

    List<GroupEntity> getRefreshGroupsOnly(int limit, int offset);

    LiveData<List<GroupEntity>> getGroupsOnly();

    List<GroupEntity> getGroupsContactsOnly();

    void updateGroupMuteStatus(String groupId, int muteValue);

    void clear();

    void updateGroupSyncStatus(String groupId, int status);

    int getGroupSyncStatus(String groupId);

    GroupDetails getGroupDetails(String groupId);

    GroupEntity getGroupById(String groupId);

    /**
     * Stores the one-to-one chat of two members unless it is stored already, and gives its id: the
     * two member ids, lower first, joined by "+".
     */
    String storeChatWith(String me, String other, String title, String imageUrl, String thumbUrl);

    void updateLastMessageTime(String groupId, long time);

    int getGroupMuteValue(String groupId);

    void updateGroupStarStatus(String groupId, int starValue);

    void deleteGroup(String groupId);

    void updateGroupShowInHomeStatus(String groupId, int starValue);

    void updateGroupStarStatusBySvrUUID(String groupId, int starValue);

    GroupEntity getGroupByServerId(String groupId);

    void updateGroupTnC(String groupId, String termsAndConditions);

    void updateGroupTitle(String groupId, String groupName);

    void updateGroupImage(String groupId, String originalGroupImage, String thumbnailGroupImage);

    void updateGroupLeftStatus(String groupId, int leftStatus);

    void updateWallpaper(String groupId, String wallpaper);

    /**
     * Keyed by a contact id rather than a group id.
     */
    void updateGroupStarStatusByRcptId(String contactId, int isStarred);

    void updateGroupBlockStatus(String groupId, int isBlocked);

    String getWallpaper(String groupId);

    void removeWallpaper(String groupId);
}
