/*
 * Declares storage for the members of each group, keyed by group id plus member id. Admin flags
 * change per member, and getMembersDetails pairs each member with its contact row.
 */
package net.fenvizo.favorapp.db;

import java.util.List;

import net.fenvizo.favorapp.db.entity.GroupMembersEntity;

/** Group membership storage contract. */
public interface GroupMembersDataRepository {

    void insertGroupMembers(GroupMembersEntity groupMembersEntity);

    List<GroupMembersEntity> getGroupMembers(String groupId);

    void clear();

    void updateNewAdmin(String groupId, String memberId);

    void updateRemoveAdmin(String groupId, String memberId);

    void setGroupAdmin(String groupId, String memberId, int isAdmin);

    void removeGroupUser(String groupId, String memberId);

    void removeGroupUsers(String groupId);

    List<JoinGroupMembersContacts> getMembersDetails(String groupId);
}
