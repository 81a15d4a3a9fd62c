/*
 * Room stores each chat window as one row of chat_groups keyed by group_id, one column per public
 * field.
 */
package net.fenvizo.favorapp.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One chat window: a group (isGroup 1) or a one-to-one chat (isGroup 0, groupId "min+max" of the
 * two member ids). The chat list is ordered by lastMessageTime.
 */
@Entity(tableName = "chat_groups")
public class GroupEntity {

    /**
     * Starts empty so the non-null key holds before the real id is set.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "group_id")
    public String groupId = "";
    @ColumnInfo(name = "svr_uuid")
    public String svrUUid;
    @ColumnInfo(name = "rcpt_id")
    public String rcptId;
    @ColumnInfo(name = "title")
    public String title;
    @ColumnInfo(name = "image_url")
    public String imageUrl;
    @ColumnInfo(name = "thumb_url")
    public String thumbUrl;
    @ColumnInfo(name = "tnc")
    public String tnc;
    @ColumnInfo(name = "wallpaper")
    public String wallpaper;

    /**
     * The flags are primitive ints, so a new instance starts at 0 in each and none can be null.
     */
    @ColumnInfo(name = "is_left")
    public int isLeft;
    @ColumnInfo(name = "is_favourite")
    public int isFavourite;
    @ColumnInfo(name = "is_group")
    public int isGroup;
    @ColumnInfo(name = "is_blocked")
    public int isBlocked;
    @ColumnInfo(name = "is_synced")
    public int isSynced;
    @ColumnInfo(name = "is_muted")
    public int isMuted;
    @ColumnInfo(name = "show_in_home")
    public int showInHome;

    @ColumnInfo(name = "created_at")
    public long createdAt;
    /**
     * A window that never gets a message time keeps 0, so in the time-ordered chat list it sits
     * with the oldest.
     */
    @ColumnInfo(name = "last_message_time")
    public long lastMessageTime;
}
