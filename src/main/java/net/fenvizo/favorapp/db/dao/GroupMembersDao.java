/*
 * Room DAO for the group_members table, where a row links a group_id to a member_id and carries an
 * is_admin flag stored as 1 or 0. Single-member updates and deletes match on both ids;
 * removeGroupUsers and clear remove rows for a whole group or for every group.
 */
package net.fenvizo.favorapp.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import net.fenvizo.favorapp.db.JoinGroupMembersContacts;
import net.fenvizo.favorapp.db.entity.GroupMembersEntity;

@Dao
public interface GroupMembersDao {

    /**
     * With REPLACE, an insert that conflicts with a key or unique constraint deletes the old row
     * and writes this one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertGroupMembers(GroupMembersEntity groupMembersEntity);

    @Query("update group_members set is_admin = 1 where group_id = :chatName and member_id = :memberId")
    void updateNewAdmin(String chatName, String memberId);

    @Query("update group_members set is_admin = 0 where group_id = :chatName and member_id = :memberId")
    void updateRemoveAdmin(String chatName, String memberId);

    /**
     * Writes isAdmin as given; updateNewAdmin and updateRemoveAdmin are the fixed cases 1 and 0.
     */
    @Query("update group_members set is_admin = :isAdmin where group_id = :groupId and member_id = :memberId")
    void setGroupAdmin(String groupId, String memberId, int isAdmin);

    @Query("delete from group_members where group_id = :groupId and member_id = :memberId")
    void removeGroupUser(String groupId, String memberId);

    @Query("delete from group_members where group_id = :groupId ")
    void removeGroupUsers(String groupId);

    @Query("delete from group_members")
    void clear();

    @Query("select * from group_members where group_id = :chatName")
    List<GroupMembersEntity> getGroupMembers(String chatName);

    /**
     * Inner join: a member with no contacts row sharing its member_id is left out of the result.
     */
    @Query("select group_members.member_id, group_members.is_admin, contacts.name, contacts.profile_id, contacts.phone_number, contacts.image_url, contacts.thumb_url, contacts.is_my_contact from group_members inner join contacts on group_members.member_id = contacts.member_id where group_members.group_id = :chatName")
    List<JoinGroupMembersContacts> getMembersDetails(String chatName);
}
