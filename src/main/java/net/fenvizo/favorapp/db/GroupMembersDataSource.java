/*
 * Implements GroupMembersDataRepository over a GroupMembersDao: membership and admin changes are
 * queued on the injected Executor and return immediately, while member lists and joined member
 * details are read on the caller's thread.
 */
package net.fenvizo.favorapp.db;

import java.util.List;
import java.util.concurrent.Executor;

import net.fenvizo.favorapp.db.dao.GroupMembersDao;
import net.fenvizo.favorapp.db.entity.GroupMembersEntity;

public class GroupMembersDataSource implements GroupMembersDataRepository {
    private GroupMembersDao groupMembersDao;
    /**
     * Runs every write; a read issued right after one may run before it.
     */
    private Executor executor;

    public GroupMembersDataSource(GroupMembersDao groupMembersDao, Executor executor) {
        this.groupMembersDao = groupMembersDao;
        this.executor = executor;
    }

    @Override
    public void insertGroupMembers(GroupMembersEntity groupMembersEntity) {
        executor.execute(() -> groupMembersDao.insertGroupMembers(groupMembersEntity));
    }

    @Override
    public List<GroupMembersEntity> getGroupMembers(String groupId) {
        return groupMembersDao.getGroupMembers(groupId);
    }

    @Override
    public void clear() {
        executor.execute(() -> groupMembersDao.clear() );
    }

    @Override
    public void updateNewAdmin(String groupId, String memberId) {
        executor.execute(() -> groupMembersDao.updateNewAdmin(groupId, memberId) );
    }

    @Override
    public void updateRemoveAdmin(String groupId, String memberId) {
        executor.execute(() -> groupMembersDao.updateRemoveAdmin(groupId, memberId) );
    }

    @Override
    public void setGroupAdmin(String groupId, String memberId, int isAdmin) {
        // Unlike updateNewAdmin and updateRemoveAdmin, the admin value comes in as an int instead
        // of being implied by the method.
        executor.execute(() -> groupMembersDao.setGroupAdmin(groupId, memberId, isAdmin) );
    }

    @Override
    public void removeGroupUser(String groupId, String memberId) {
        executor.execute(() -> groupMembersDao.removeGroupUser(groupId, memberId) );
    }

    @Override
    public void removeGroupUsers(String groupId) {
        // Takes only a group ID, so the DAO call covers the group's members as a whole rather than
        // one member.
        executor.execute(() -> groupMembersDao.removeGroupUsers(groupId) );

    }

    @Override
    public List<JoinGroupMembersContacts> getMembersDetails(String groupId) {
        return groupMembersDao.getMembersDetails(groupId);
    }
}
