package net.fenvizo.favorapp.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/** One member of one group; isAdmin is 1 for an admin. */
@Entity(tableName = "group_members", primaryKeys = {"group_id", "member_id"})
public class GroupMembersEntity {

    @NonNull
    @ColumnInfo(name = "group_id")
    public String groupId = "";
    @NonNull
    @ColumnInfo(name = "member_id")
    public String memberId = "";
    @ColumnInfo(name = "is_admin")
    public int isAdmin;
}
