/*
 * Room data access for the chat_groups table, whose rows are looked up and changed by group_id,
 * svr_uuid or rcpt_id. Listing queries sort by last_message_time, newest first, and page with
 * LIMIT and OFFSET, so updateLastMessageTime decides where a row lands in those lists. The
 * is_group flag separates group rows from rows with is_group = 0. Calls that return LiveData are
 * re-run by Room whenever the table changes, while the plain return types run once when called.
 */
package net.fenvizo.favorapp.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import net.fenvizo.favorapp.db.GroupData;
import net.fenvizo.favorapp.db.GroupDetails;
import net.fenvizo.favorapp.db.entity.GroupEntity;

@Dao
public interface GroupDao {

    /**
     * REPLACE deletes the clashing row and inserts this one, so every column, including flags set
     * by the update methods below, takes the entity's values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertGroup(GroupEntity groupEntity);

    /**
     * Gives a fixed window: pageSize 20 with offset 40 yields the 41st to 60th most recently
     * active rows, and a row whose time changes can move to another page.
     */
    @Query("SELECT * FROM chat_groups ORDER BY last_message_time DESC LIMIT :pageSize OFFSET :offset")
    LiveData<List<GroupEntity>> loadGroups(int pageSize, int offset);

    /**
     * Only the group_id column is read into each GroupData.
     */
    @Query("SELECT group_id FROM chat_groups ORDER BY last_message_time DESC LIMIT :limit OFFSET :offset")
    List<GroupData> loadAllGroups(int limit, int offset);

    @Query("SELECT * FROM chat_groups ORDER BY last_message_time DESC LIMIT :limit OFFSET :offset")
    List<GroupEntity> getRefreshGroups(int limit, int offset);

    /**
     * Keeps rows with is_group = 1 and drops the rows with is_group = 0.
     */
    @Query("SELECT * FROM chat_groups WHERE is_group = 1 ORDER BY last_message_time DESC LIMIT :limit OFFSET :offset")
    List<GroupEntity> getRefreshGroupsOnly(int limit, int offset);

    @Query("SELECT * FROM chat_groups WHERE is_group = 1 ORDER BY last_message_time DESC")
    LiveData<List<GroupEntity>> loadGroupsOnly();

    @Query("SELECT * FROM chat_groups WHERE is_group = 1 ORDER BY last_message_time DESC")
    List<GroupEntity> loadGroupContactsOnly();

    /**
     * Room returns null when no row has this id.
     */
    @Query("SELECT * FROM chat_groups WHERE group_id = :groupId")
    GroupEntity getGroupById(String groupId);

    @Query("SELECT * FROM chat_groups WHERE svr_uuid = :svrUUid LIMIT 1")
    GroupEntity getGroupByServerId(String svrUUid);

    /**
     * Reads five columns into GroupDetails instead of loading the whole entity.
     */
    @Query("SELECT group_id, title, image_url, thumb_url, tnc FROM chat_groups WHERE group_id = :groupId")
    GroupDetails getGroupDetails(String groupId);

    @Query("SELECT is_muted FROM chat_groups WHERE group_id = :groupId")
    int getGroupMuteValue(String groupId);

    @Query("SELECT is_synced FROM chat_groups WHERE group_id = :groupId")
    int getGroupSynedStatus(String groupId);

    @Query("SELECT wallpaper FROM chat_groups WHERE group_id = :groupId")
    String getWallpaper(String groupId);

    @Query("UPDATE chat_groups SET is_muted = :value WHERE group_id = :groupId")
    void updateMuteValue(String groupId, int value);

    @Query("UPDATE chat_groups SET is_synced = :value WHERE group_id = :groupId")
    void updateSyncValue(String groupId, int value);

    @Query("UPDATE chat_groups SET is_favourite = :value WHERE group_id = :groupId")
    void updateStarValue(String groupId, int value);

    @Query("UPDATE chat_groups SET is_favourite = :value WHERE svr_uuid = :svrUUid")
    void updateStarValueBySvrUUID(String svrUUid, int value);

    /**
     * Limited to rows with is_group = 0, so a group row that shares this rcpt_id keeps its current
     * star value.
     */
    @Query("UPDATE chat_groups SET is_favourite = :value WHERE rcpt_id = :rcptId AND is_group = 0")
    void updateGroupStarStatusByRcptId(String rcptId, int value);

    @Query("UPDATE chat_groups SET is_blocked = :value WHERE group_id = :groupId")
    void updateGroupBlockStatus(String groupId, int value);

    @Query("UPDATE chat_groups SET show_in_home = :value WHERE group_id = :groupId")
    void updateGroupShowInHomeStatus(String groupId, int value);

    @Query("UPDATE chat_groups SET is_left = :value WHERE group_id = :groupId")
    void updateGroupLeftStatus(String groupId, int value);

    @Query("UPDATE chat_groups SET last_message_time = :time WHERE group_id = :groupId")
    void updateLastMessageTime(String groupId, long time);

    @Query("UPDATE chat_groups SET tnc = :tnc WHERE group_id = :groupId")
    void updateGroupTnC(String groupId, String tnc);

    @Query("UPDATE chat_groups SET title = :title WHERE group_id = :groupId")
    void updateGroupTitle(String groupId, String title);

    @Query("UPDATE chat_groups SET wallpaper = :wallpaper WHERE group_id = :groupId")
    void updateWallpaper(String groupId, String wallpaper);

    @Query("UPDATE chat_groups SET image_url = :imageUrl, thumb_url = :thumbUrl WHERE group_id = :groupId")
    void updateGroupImage(String groupId, String imageUrl, String thumbUrl);

    /**
     * Sets the column to SQL NULL, so getWallpaper then returns null for this group.
     */
    @Query("UPDATE chat_groups SET wallpaper = NULL WHERE group_id = :groupId")
    void removeWallpaper(String groupId);

    @Query("DELETE FROM chat_groups WHERE group_id = :groupId")
    void deleteGroup(String groupId);

    /**
     * Deletes every row, so any LiveData from the queries above then emits an empty list.
     */
    @Query("DELETE FROM chat_groups")
    void clear();
}
