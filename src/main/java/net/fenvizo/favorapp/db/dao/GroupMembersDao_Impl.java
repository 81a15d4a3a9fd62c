/*
 * Implements GroupMembersDao on a Room database for the group_members table, where each row links
 * a group id and a member id to an is_admin flag. Each write acquires a reusable compiled
 * statement, binds its arguments with null strings bound as SQL NULL, runs it inside a transaction
 * and releases the statement afterwards so later calls can reuse it. The two reads bind their
 * argument into a pooled query, turn the cursor's rows into a list and close the cursor before
 * returning. Every method first checks that no suspending transaction is active, so these blocking
 * calls fail fast when made inside one.
 */
package net.fenvizo.favorapp.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fenvizo.favorapp.db.JoinGroupMembersContacts;
import net.fenvizo.favorapp.db.entity.GroupMembersEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupMembersDao_Impl implements GroupMembersDao {
  // Database every statement and query runs against; it also owns the transaction each write opens
  // and closes.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so inserting a row that breaks a uniqueness constraint overwrites the
  // existing row instead of failing.
  private final EntityInsertionAdapter<GroupMembersEntity> __insertionAdapterOfGroupMembersEntity;

  // Each SharedSQLiteStatement holds one compiled statement handed out by acquire and returned by
  // release; the methods below release in finally so it is returned even when execution throws.
  private final SharedSQLiteStatement __preparedStmtOfUpdateNewAdmin;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRemoveAdmin;

  private final SharedSQLiteStatement __preparedStmtOfSetGroupAdmin;

  private final SharedSQLiteStatement __preparedStmtOfRemoveGroupUser;

  private final SharedSQLiteStatement __preparedStmtOfRemoveGroupUsers;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public GroupMembersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupMembersEntity = new EntityInsertionAdapter<GroupMembersEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `group_members` (`group_id`,`member_id`,`is_admin`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMembersEntity value) {
        // A null field is bound as SQL NULL, because Android's bindString rejects a null value.
        if (value.groupId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.groupId);
        }
        if (value.memberId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.memberId);
        }
        // isAdmin is a primitive int and is always bound as a number; updateNewAdmin later writes
        // 1 and updateRemoveAdmin writes 0.
        stmt.bindLong(3, value.isAdmin);
      }
    };
    this.__preparedStmtOfUpdateNewAdmin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update group_members set is_admin = 1 where group_id = ? and member_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRemoveAdmin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update group_members set is_admin = 0 where group_id = ? and member_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetGroupAdmin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is is_admin, group_id, member_id, which is why setGroupAdmin binds
        // isAdmin at index 1 even though it is its last parameter.
        final String _query = "update group_members set is_admin = ? where group_id = ? and member_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveGroupUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from group_members where group_id = ? and member_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveGroupUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every member row of one group, unlike removeGroupUser, which needs both ids.
        final String _query = "delete from group_members where group_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it empties the whole table.
        final String _query = "delete from group_members";
        return _query;
      }
    };
  }

  // The insert runs in its own transaction; if it throws, setTransactionSuccessful is skipped and
  // endTransaction rolls the change back.
  @Override
  public void insertGroupMembers(GroupMembersEntity groupMembersEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupMembersEntity.insert(groupMembersEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // chatName is bound to group_id. If either id is null, the WHERE clause compares against NULL,
  // which is never true in SQL, so no row changes and no error is raised.
  @Override
  public void updateNewAdmin(String chatName, String memberId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNewAdmin.acquire();
    int _argIndex = 1;
    if (chatName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatName);
    }
    _argIndex = 2;
    if (memberId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, memberId);
    }
    // Arguments are bound before the transaction begins; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNewAdmin.release(_stmt);
    }
  }

  // Same as updateNewAdmin but writes 0; calling it for a member who has no row changes nothing.
  @Override
  public void updateRemoveAdmin(String chatName, String memberId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRemoveAdmin.acquire();
    int _argIndex = 1;
    if (chatName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatName);
    }
    _argIndex = 2;
    if (memberId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, memberId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRemoveAdmin.release(_stmt);
    }
  }

  // Writes any int to is_admin, not only 0 or 1; for example setGroupAdmin("g1", "m1", 1) has the
  // same effect as updateNewAdmin("g1", "m1").
  @Override
  public void setGroupAdmin(String groupId, String memberId, int isAdmin) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetGroupAdmin.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isAdmin);
    _argIndex = 2;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    _argIndex = 3;
    if (memberId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, memberId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetGroupAdmin.release(_stmt);
    }
  }

  // Removes only rows that match both ids, so the same member's rows in other groups stay.
  @Override
  public void removeGroupUser(String groupId, String memberId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveGroupUser.acquire();
    int _argIndex = 1;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    if (memberId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, memberId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveGroupUser.release(_stmt);
    }
  }

  @Override
  public void removeGroupUsers(String groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveGroupUsers.acquire();
    int _argIndex = 1;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveGroupUsers.release(_stmt);
    }
  }

  // Removes every membership of every group in a single transaction.
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Builds GroupMembersEntity objects from all columns of the matching rows; a group id with no
  // rows, or a null one, gives an empty list rather than null.
  @Override
  public List<GroupMembersEntity> getGroupMembers(String chatName) {
    final String _sql = "select * from group_members where group_id = ?";
    // The second argument is the number of placeholders, here 1; the pooled query is released in
    // finally once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chatName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatName);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument means the cursor is used directly rather than copied into memory first,
    // so it stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name and the lookup throws if the result lacks one, so renaming a
      // table column breaks this read at run time.
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
      final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_admin");
      // Initial capacity is set to the row count, so the list does not have to grow while it is
      // filled.
      final List<GroupMembersEntity> _result = new ArrayList<GroupMembersEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupMembersEntity _item;
        _item = new GroupMembersEntity();
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _item.groupId = null;
        } else {
          _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        if (_cursor.isNull(_cursorIndexOfMemberId)) {
          _item.memberId = null;
        } else {
          _item.memberId = _cursor.getString(_cursorIndexOfMemberId);
        }
        // is_admin is copied as the stored int, for example 1 for a member promoted through
        // updateNewAdmin.
        _item.isAdmin = _cursor.getInt(_cursorIndexOfIsAdmin);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The inner join on member_id leaves out members with no matching contacts row, so this list can
  // be shorter than getGroupMembers for the same group.
  @Override
  public List<JoinGroupMembersContacts> getMembersDetails(String chatName) {
    final String _sql = "select group_members.member_id, group_members.is_admin, contacts.name, contacts.profile_id, contacts.phone_number, contacts.image_url, contacts.thumb_url, contacts.is_my_contact from group_members inner join contacts on group_members.member_id = contacts.member_id where group_members.group_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chatName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are read by position, 0 to 7, in the order of the SELECT list; reordering that
      // list without changing these indexes would put values into the wrong fields.
      final List<JoinGroupMembersContacts> _result = new ArrayList<JoinGroupMembersContacts>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final JoinGroupMembersContacts _item;
        final String _tmpMemberId;
        if (_cursor.isNull(0)) {
          _tmpMemberId = null;
        } else {
          _tmpMemberId = _cursor.getString(0);
        }
        final int _tmpIsAdmin;
        _tmpIsAdmin = _cursor.getInt(1);
        final String _tmpName;
        if (_cursor.isNull(2)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(2);
        }
        final String _tmpProfileId;
        if (_cursor.isNull(3)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getString(3);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(4)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(4);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(5)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(5);
        }
        final String _tmpThumbUrl;
        if (_cursor.isNull(6)) {
          _tmpThumbUrl = null;
        } else {
          _tmpThumbUrl = _cursor.getString(6);
        }
        final int _tmpIsMyContact;
        _tmpIsMyContact = _cursor.getInt(7);
        // Argument order must match the JoinGroupMembersContacts constructor, with the member id
        // first and is_my_contact last.
        _item = new JoinGroupMembersContacts(_tmpMemberId,_tmpIsAdmin,_tmpName,_tmpProfileId,_tmpPhoneNumber,_tmpImageUrl,_tmpThumbUrl,_tmpIsMyContact);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, because every value bound or read here is a String or an
  // integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
