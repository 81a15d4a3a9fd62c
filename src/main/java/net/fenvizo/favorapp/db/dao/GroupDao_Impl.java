/*
 * Reads and writes rows of the chat_groups table through Room, turning each row into a
 * GroupEntity, or into a narrower GroupData or GroupDetails value. The constructor prepares one
 * insertion adapter plus one reusable UPDATE or DELETE statement for each write method; those
 * methods borrow a statement, bind arguments, run it and hand it back. Each write runs in a
 * transaction on __db, and ending that transaction tells Room's invalidation tracker that
 * chat_groups changed, which makes the two LiveData queries run again. List reads return rows
 * newest first by last_message_time, some paged by LIMIT and OFFSET. Single-row lookups return
 * null or 0 when nothing matches.
 */
package net.fenvizo.favorapp.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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
import java.util.concurrent.Callable;

import net.fenvizo.favorapp.db.GroupData;
import net.fenvizo.favorapp.db.GroupDetails;
import net.fenvizo.favorapp.db.entity.GroupEntity;

/**
 * Room DAO for group, written by hand in room-compiler's form. Each write runs in its own
 * transaction; each shared statement is acquired and released within a single call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupDao_Impl implements GroupDao {
  // Every query, statement and transaction in this class runs on this database. Its invalidation
  // tracker also drives the LiveData that loadGroups and loadGroupsOnly return.
  private final RoomDatabase __db;

  // Turns one GroupEntity into one INSERT OR REPLACE. On each insert, Room's adapter acquires its
  // statement, calls bind below, executes it and releases it.
  private final EntityInsertionAdapter<GroupEntity> __insertionAdapterOfGroupEntity;

  // Each SharedSQLiteStatement field holds one UPDATE or DELETE that is reused across calls.
  // acquire hands out the cached statement, or compiles a fresh one if another caller still holds
  // it. release must always follow, or the cache stays locked and every later call compiles anew.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMuteValue;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncValue;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStarValue;

  // Writes the same column as the star update by group id, but matches svr_uuid. Any row whose
  // svr_uuid equals the argument is changed.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStarValueBySvrUUID;

  // Matches rcpt_id and only rows with is_group = 0. Rows with is_group = 1 and the same rcpt_id
  // keep their star value.
  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupStarStatusByRcptId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupBlockStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupShowInHomeStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupLeftStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastMessageTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupTnC;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupTitle;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWallpaper;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupImage;

  // Unlike the wallpaper update, this statement takes only the group id, because the new value is
  // the SQL NULL literal written into the text.
  private final SharedSQLiteStatement __preparedStmtOfRemoveWallpaper;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGroup;

  // A DELETE with no WHERE clause; clear uses it to empty the whole table.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Nothing is compiled here. Each createQuery below only supplies SQL text, and Room prepares a
  // statement from it the first time that statement is acquired.
  public GroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupEntity = new EntityInsertionAdapter<GroupEntity>(__db) {
      @Override
      public String createQuery() {
        // Seventeen placeholders follow the order of the column list, and bind fills them by these
        // positions. With OR REPLACE, an incoming row that conflicts on a PRIMARY KEY or UNIQUE
        // constraint causes the old row to be deleted and this one inserted. Every column is
        // rewritten, not just the ones that changed.
        return "INSERT OR REPLACE INTO `chat_groups` (`group_id`,`svr_uuid`,`rcpt_id`,`title`,`image_url`,`thumb_url`,`tnc`,`wallpaper`,`is_left`,`is_favourite`,`is_group`,`is_blocked`,`is_synced`,`is_muted`,`show_in_home`,`created_at`,`last_message_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupEntity value) {
        if (value.groupId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.groupId);
        }
        if (value.svrUUid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.svrUUid);
        }
        if (value.rcptId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.rcptId);
        }
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        if (value.imageUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.imageUrl);
        }
        if (value.thumbUrl == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.thumbUrl);
        }
        if (value.tnc == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.tnc);
        }
        if (value.wallpaper == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.wallpaper);
        }
        // The flags and times are Java primitives, so an insert never writes NULL into these
        // columns.
        stmt.bindLong(9, value.isLeft);
        stmt.bindLong(10, value.isFavourite);
        stmt.bindLong(11, value.isGroup);
        stmt.bindLong(12, value.isBlocked);
        stmt.bindLong(13, value.isSynced);
        stmt.bindLong(14, value.isMuted);
        stmt.bindLong(15, value.showInHome);
        stmt.bindLong(16, value.createdAt);
        // lastMessageTime is bound as a long. It is the sort key of every list query in this
        // class.
        stmt.bindLong(17, value.lastMessageTime);
      }
    };
    // Each SET statement below takes the new value first and the WHERE key last. The update
    // methods bind their arguments in that same order.
    this.__preparedStmtOfUpdateMuteValue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_groups SET is_muted = ? WHERE group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSyncValue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_groups SET is_synced = ? WHERE group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStarValue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_groups SET is_favourite = ? WHERE group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStarValueBySvrUUID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_groups SET is_favourite = ? WHERE svr_uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupStarStatusByRcptId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_groups SET is_favourite = ? WHERE rcpt_id = ? AND is_group = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupBlockStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_groups SET is_blocked = ? WHERE group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupShowInHomeStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_groups SET show_in_home = ? WHERE group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupLeftStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_groups SET is_left = ? WHERE group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastMessageTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_groups SET last_message_time = ? WHERE group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupTnC = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_groups SET tnc = ? WHERE group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupTitle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_groups SET title = ? WHERE group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWallpaper = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_groups SET wallpaper = ? WHERE group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupImage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets two columns in one statement: imageUrl binds at 1, thumbUrl at 2 and group_id at 3.
        final String _query = "UPDATE chat_groups SET image_url = ?, thumb_url = ? WHERE group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveWallpaper = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_groups SET wallpaper = NULL WHERE group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only rows whose group_id equals the argument. A NULL argument matches nothing,
        // because NULL = NULL is not true in SQL.
        final String _query = "DELETE FROM chat_groups WHERE group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chat_groups";
        return _query;
      }
    };
  }

  // Runs the adapter inside its own transaction, so a failure rolls back and a success ends with
  // the invalidation tracker seeing that chat_groups changed. assertNotSuspendingTransaction
  // throws if this thread is inside a suspending Room transaction, where blocking calls like this
  // one are not allowed.
  @Override
  public void insertGroup(GroupEntity groupEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter handles acquire, bind, execute and release itself, so no statement bookkeeping
      // is needed here.
      __insertionAdapterOfGroupEntity.insert(groupEntity);
      // Marked successful only after insert returns. If insert throws, this line is skipped and
      // endTransaction rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both paths. When the outermost transaction ends, Room refreshes its table
      // versions, and that is what later re-runs the LiveData queries.
      __db.endTransaction();
    }
  }

  // Returns one page of full rows, newest last_message_time first, as LiveData that re-runs its
  // query whenever chat_groups is written through __db. With pageSize 20 and offset 40, the SQL
  // yields rows 41 to 60 of that ordering. In SQLite a negative LIMIT means no limit, and an
  // offset past the end gives an empty list.
  @Override
  public LiveData<List<GroupEntity>> loadGroups(int pageSize, int offset) {
    // ORDER BY is applied before LIMIT and OFFSET, so the whole table is sorted newest first and
    // the page is cut from that ordering.
    final String _sql = "SELECT * FROM chat_groups ORDER BY last_message_time DESC LIMIT ? OFFSET ?";
    // Borrowed from Room's query pool with two argument slots. It is not released in this method,
    // because the callable below must run it again on every invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // pageSize fills the LIMIT slot and offset fills the OFFSET slot, in the order they appear in
    // the SQL. Swapping the two binds would swap their meaning.
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    // false means the callable is not wrapped in a transaction. Room runs it on its query executor
    // when the LiveData becomes active, and again after each invalidation of chat_groups while it
    // is active.
    return __db.getInvalidationTracker().createLiveData(new String[] {"chat_groups"}, false, new Callable<List<GroupEntity>>() {
      @Override
      public List<GroupEntity> call() throws Exception {
        // With maybeCopy false, the query's own cursor is returned. The finally block closes it
        // after every row has been copied into the list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name, so the mapping does not depend on the column order of
          // SELECT *. A missing column throws IllegalArgumentException instead of silently filling
          // the wrong field.
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfSvrUUid = CursorUtil.getColumnIndexOrThrow(_cursor, "svr_uuid");
          final int _cursorIndexOfRcptId = CursorUtil.getColumnIndexOrThrow(_cursor, "rcpt_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
          final int _cursorIndexOfTnc = CursorUtil.getColumnIndexOrThrow(_cursor, "tnc");
          final int _cursorIndexOfWallpaper = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper");
          final int _cursorIndexOfIsLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "is_left");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
          final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blocked");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
          final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_muted");
          final int _cursorIndexOfShowInHome = CursorUtil.getColumnIndexOrThrow(_cursor, "show_in_home");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_time");
          // Pre-sized from the row count, so the list does not grow while rows are appended in
          // cursor order.
          final List<GroupEntity> _result = new ArrayList<GroupEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GroupEntity _item = new GroupEntity();
            // Text columns check isNull first and keep Java null for SQL NULL. The int and long
            // columns below are read directly.
            _item.groupId = _cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId);
            _item.svrUUid = _cursor.isNull(_cursorIndexOfSvrUUid) ? null : _cursor.getString(_cursorIndexOfSvrUUid);
            _item.rcptId = _cursor.isNull(_cursorIndexOfRcptId) ? null : _cursor.getString(_cursorIndexOfRcptId);
            _item.title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
            _item.imageUrl = _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl);
            _item.thumbUrl = _cursor.isNull(_cursorIndexOfThumbUrl) ? null : _cursor.getString(_cursorIndexOfThumbUrl);
            _item.tnc = _cursor.isNull(_cursorIndexOfTnc) ? null : _cursor.getString(_cursorIndexOfTnc);
            _item.wallpaper = _cursor.isNull(_cursorIndexOfWallpaper) ? null : _cursor.getString(_cursorIndexOfWallpaper);
            _item.isLeft = _cursor.getInt(_cursorIndexOfIsLeft);
            _item.isFavourite = _cursor.getInt(_cursorIndexOfIsFavourite);
            _item.isGroup = _cursor.getInt(_cursorIndexOfIsGroup);
            _item.isBlocked = _cursor.getInt(_cursorIndexOfIsBlocked);
            _item.isSynced = _cursor.getInt(_cursorIndexOfIsSynced);
            _item.isMuted = _cursor.getInt(_cursorIndexOfIsMuted);
            _item.showInHome = _cursor.getInt(_cursorIndexOfShowInHome);
            _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            // Read as a long to match the long bound on insert, so time values beyond the int
            // range survive the round trip.
            _item.lastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
            _result.add(_item);
          }
          // An empty table yields an empty list rather than null, so observers always receive a
          // list.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query only when this callable is garbage-collected, because the
      // LiveData may call it many times. Until then, the query and its two bound values stay out
      // of the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of one page in the same newest-first order, returning only group ids wrapped as
  // GroupData, so callers get keys without mapping every column. Room's query call throws on the
  // main thread unless the database was built to allow main-thread queries.
  @Override
  public List<GroupData> loadAllGroups(int limit, int offset) {
    // Selects only group_id, which is why the mapping below reads column 0 by position instead of
    // looking indices up by name.
    final String _sql = "SELECT group_id FROM chat_groups ORDER BY last_message_time DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<GroupData> _result = new ArrayList<GroupData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Column 0 is group_id, the only selected column. A NULL id becomes a GroupData holding
        // null.
        final GroupData _item = new GroupData(_cursor.isNull(0) ? null : _cursor.getString(0));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both steps run even if mapping throws: the cursor is closed, and the query returns to
      // Room's pool for reuse by later calls.
      _cursor.close();
      _statement.release();
    }
  }

  // Same SQL and row mapping as loadGroups, but it runs once and returns the list directly. It
  // suits callers that want a snapshot of one page rather than an observed one. An empty page
  // gives an empty list.
  @Override
  public List<GroupEntity> getRefreshGroups(int limit, int offset) {
    final String _sql = "SELECT * FROM chat_groups ORDER BY last_message_time DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfSvrUUid = CursorUtil.getColumnIndexOrThrow(_cursor, "svr_uuid");
      final int _cursorIndexOfRcptId = CursorUtil.getColumnIndexOrThrow(_cursor, "rcpt_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
      final int _cursorIndexOfTnc = CursorUtil.getColumnIndexOrThrow(_cursor, "tnc");
      final int _cursorIndexOfWallpaper = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper");
      final int _cursorIndexOfIsLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "is_left");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
      final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group");
      final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blocked");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
      final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_muted");
      final int _cursorIndexOfShowInHome = CursorUtil.getColumnIndexOrThrow(_cursor, "show_in_home");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_time");
      final List<GroupEntity> _result = new ArrayList<GroupEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupEntity _item = new GroupEntity();
        _item.groupId = _cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId);
        _item.svrUUid = _cursor.isNull(_cursorIndexOfSvrUUid) ? null : _cursor.getString(_cursorIndexOfSvrUUid);
        _item.rcptId = _cursor.isNull(_cursorIndexOfRcptId) ? null : _cursor.getString(_cursorIndexOfRcptId);
        _item.title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
        _item.imageUrl = _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl);
        _item.thumbUrl = _cursor.isNull(_cursorIndexOfThumbUrl) ? null : _cursor.getString(_cursorIndexOfThumbUrl);
        _item.tnc = _cursor.isNull(_cursorIndexOfTnc) ? null : _cursor.getString(_cursorIndexOfTnc);
        _item.wallpaper = _cursor.isNull(_cursorIndexOfWallpaper) ? null : _cursor.getString(_cursorIndexOfWallpaper);
        _item.isLeft = _cursor.getInt(_cursorIndexOfIsLeft);
        _item.isFavourite = _cursor.getInt(_cursorIndexOfIsFavourite);
        _item.isGroup = _cursor.getInt(_cursorIndexOfIsGroup);
        _item.isBlocked = _cursor.getInt(_cursorIndexOfIsBlocked);
        _item.isSynced = _cursor.getInt(_cursorIndexOfIsSynced);
        _item.isMuted = _cursor.getInt(_cursorIndexOfIsMuted);
        _item.showInHome = _cursor.getInt(_cursorIndexOfShowInHome);
        _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.lastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Pages only rows with is_group = 1, so the offset counts group rows alone. For example, offset
  // 10 skips the ten newest group rows, not the ten newest rows of the whole table.
  @Override
  public List<GroupEntity> getRefreshGroupsOnly(int limit, int offset) {
    // The is_group filter is applied before LIMIT and OFFSET, so each page holds up to limit group
    // rows.
    final String _sql = "SELECT * FROM chat_groups WHERE is_group = 1 ORDER BY last_message_time DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfSvrUUid = CursorUtil.getColumnIndexOrThrow(_cursor, "svr_uuid");
      final int _cursorIndexOfRcptId = CursorUtil.getColumnIndexOrThrow(_cursor, "rcpt_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
      final int _cursorIndexOfTnc = CursorUtil.getColumnIndexOrThrow(_cursor, "tnc");
      final int _cursorIndexOfWallpaper = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper");
      final int _cursorIndexOfIsLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "is_left");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
      final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group");
      final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blocked");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
      final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_muted");
      final int _cursorIndexOfShowInHome = CursorUtil.getColumnIndexOrThrow(_cursor, "show_in_home");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_time");
      final List<GroupEntity> _result = new ArrayList<GroupEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupEntity _item = new GroupEntity();
        _item.groupId = _cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId);
        _item.svrUUid = _cursor.isNull(_cursorIndexOfSvrUUid) ? null : _cursor.getString(_cursorIndexOfSvrUUid);
        _item.rcptId = _cursor.isNull(_cursorIndexOfRcptId) ? null : _cursor.getString(_cursorIndexOfRcptId);
        _item.title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
        _item.imageUrl = _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl);
        _item.thumbUrl = _cursor.isNull(_cursorIndexOfThumbUrl) ? null : _cursor.getString(_cursorIndexOfThumbUrl);
        _item.tnc = _cursor.isNull(_cursorIndexOfTnc) ? null : _cursor.getString(_cursorIndexOfTnc);
        _item.wallpaper = _cursor.isNull(_cursorIndexOfWallpaper) ? null : _cursor.getString(_cursorIndexOfWallpaper);
        _item.isLeft = _cursor.getInt(_cursorIndexOfIsLeft);
        _item.isFavourite = _cursor.getInt(_cursorIndexOfIsFavourite);
        _item.isGroup = _cursor.getInt(_cursorIndexOfIsGroup);
        _item.isBlocked = _cursor.getInt(_cursorIndexOfIsBlocked);
        _item.isSynced = _cursor.getInt(_cursorIndexOfIsSynced);
        _item.isMuted = _cursor.getInt(_cursorIndexOfIsMuted);
        _item.showInHome = _cursor.getInt(_cursorIndexOfShowInHome);
        _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.lastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observes every row with is_group = 1, newest first, with no paging. Like loadGroups, it
  // re-runs after any write to chat_groups, even one that touches only rows with is_group = 0.
  @Override
  public LiveData<List<GroupEntity>> loadGroupsOnly() {
    final String _sql = "SELECT * FROM chat_groups WHERE is_group = 1 ORDER BY last_message_time DESC";
    // Zero argument slots, because this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"chat_groups"}, false, new Callable<List<GroupEntity>>() {
      @Override
      public List<GroupEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfSvrUUid = CursorUtil.getColumnIndexOrThrow(_cursor, "svr_uuid");
          final int _cursorIndexOfRcptId = CursorUtil.getColumnIndexOrThrow(_cursor, "rcpt_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
          final int _cursorIndexOfTnc = CursorUtil.getColumnIndexOrThrow(_cursor, "tnc");
          final int _cursorIndexOfWallpaper = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper");
          final int _cursorIndexOfIsLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "is_left");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
          final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blocked");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
          final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_muted");
          final int _cursorIndexOfShowInHome = CursorUtil.getColumnIndexOrThrow(_cursor, "show_in_home");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_time");
          final List<GroupEntity> _result = new ArrayList<GroupEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GroupEntity _item = new GroupEntity();
            _item.groupId = _cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId);
            _item.svrUUid = _cursor.isNull(_cursorIndexOfSvrUUid) ? null : _cursor.getString(_cursorIndexOfSvrUUid);
            _item.rcptId = _cursor.isNull(_cursorIndexOfRcptId) ? null : _cursor.getString(_cursorIndexOfRcptId);
            _item.title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
            _item.imageUrl = _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl);
            _item.thumbUrl = _cursor.isNull(_cursorIndexOfThumbUrl) ? null : _cursor.getString(_cursorIndexOfThumbUrl);
            _item.tnc = _cursor.isNull(_cursorIndexOfTnc) ? null : _cursor.getString(_cursorIndexOfTnc);
            _item.wallpaper = _cursor.isNull(_cursorIndexOfWallpaper) ? null : _cursor.getString(_cursorIndexOfWallpaper);
            _item.isLeft = _cursor.getInt(_cursorIndexOfIsLeft);
            _item.isFavourite = _cursor.getInt(_cursorIndexOfIsFavourite);
            _item.isGroup = _cursor.getInt(_cursorIndexOfIsGroup);
            _item.isBlocked = _cursor.getInt(_cursorIndexOfIsBlocked);
            _item.isSynced = _cursor.getInt(_cursorIndexOfIsSynced);
            _item.isMuted = _cursor.getInt(_cursorIndexOfIsMuted);
            _item.showInHome = _cursor.getInt(_cursorIndexOfShowInHome);
            _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.lastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the same SQL as loadGroupsOnly once and returns the list directly instead of LiveData. An
  // empty table gives an empty list, never null.
  @Override
  public List<GroupEntity> loadGroupContactsOnly() {
    final String _sql = "SELECT * FROM chat_groups WHERE is_group = 1 ORDER BY last_message_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfSvrUUid = CursorUtil.getColumnIndexOrThrow(_cursor, "svr_uuid");
      final int _cursorIndexOfRcptId = CursorUtil.getColumnIndexOrThrow(_cursor, "rcpt_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
      final int _cursorIndexOfTnc = CursorUtil.getColumnIndexOrThrow(_cursor, "tnc");
      final int _cursorIndexOfWallpaper = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper");
      final int _cursorIndexOfIsLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "is_left");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
      final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group");
      final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blocked");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
      final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_muted");
      final int _cursorIndexOfShowInHome = CursorUtil.getColumnIndexOrThrow(_cursor, "show_in_home");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_time");
      final List<GroupEntity> _result = new ArrayList<GroupEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupEntity _item = new GroupEntity();
        _item.groupId = _cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId);
        _item.svrUUid = _cursor.isNull(_cursorIndexOfSvrUUid) ? null : _cursor.getString(_cursorIndexOfSvrUUid);
        _item.rcptId = _cursor.isNull(_cursorIndexOfRcptId) ? null : _cursor.getString(_cursorIndexOfRcptId);
        _item.title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
        _item.imageUrl = _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl);
        _item.thumbUrl = _cursor.isNull(_cursorIndexOfThumbUrl) ? null : _cursor.getString(_cursorIndexOfThumbUrl);
        _item.tnc = _cursor.isNull(_cursorIndexOfTnc) ? null : _cursor.getString(_cursorIndexOfTnc);
        _item.wallpaper = _cursor.isNull(_cursorIndexOfWallpaper) ? null : _cursor.getString(_cursorIndexOfWallpaper);
        _item.isLeft = _cursor.getInt(_cursorIndexOfIsLeft);
        _item.isFavourite = _cursor.getInt(_cursorIndexOfIsFavourite);
        _item.isGroup = _cursor.getInt(_cursorIndexOfIsGroup);
        _item.isBlocked = _cursor.getInt(_cursorIndexOfIsBlocked);
        _item.isSynced = _cursor.getInt(_cursorIndexOfIsSynced);
        _item.isMuted = _cursor.getInt(_cursorIndexOfIsMuted);
        _item.showInHome = _cursor.getInt(_cursorIndexOfShowInHome);
        _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.lastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row whose group_id matches, or null when none does. A null groupId binds SQL NULL,
  // which never equals anything, so the method returns null. If several rows matched, only the
  // first one the cursor yields would be mapped.
  @Override
  public GroupEntity getGroupById(String groupId) {
    final String _sql = "SELECT * FROM chat_groups WHERE group_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfSvrUUid = CursorUtil.getColumnIndexOrThrow(_cursor, "svr_uuid");
      final int _cursorIndexOfRcptId = CursorUtil.getColumnIndexOrThrow(_cursor, "rcpt_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
      final int _cursorIndexOfTnc = CursorUtil.getColumnIndexOrThrow(_cursor, "tnc");
      final int _cursorIndexOfWallpaper = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper");
      final int _cursorIndexOfIsLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "is_left");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
      final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group");
      final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blocked");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
      final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_muted");
      final int _cursorIndexOfShowInHome = CursorUtil.getColumnIndexOrThrow(_cursor, "show_in_home");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_time");
      final GroupEntity _result;
      // moveToFirst is false on an empty result, and that is what selects the null branch.
      if (_cursor.moveToFirst()) {
        final GroupEntity _item = new GroupEntity();
        _item.groupId = _cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId);
        _item.svrUUid = _cursor.isNull(_cursorIndexOfSvrUUid) ? null : _cursor.getString(_cursorIndexOfSvrUUid);
        _item.rcptId = _cursor.isNull(_cursorIndexOfRcptId) ? null : _cursor.getString(_cursorIndexOfRcptId);
        _item.title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
        _item.imageUrl = _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl);
        _item.thumbUrl = _cursor.isNull(_cursorIndexOfThumbUrl) ? null : _cursor.getString(_cursorIndexOfThumbUrl);
        _item.tnc = _cursor.isNull(_cursorIndexOfTnc) ? null : _cursor.getString(_cursorIndexOfTnc);
        _item.wallpaper = _cursor.isNull(_cursorIndexOfWallpaper) ? null : _cursor.getString(_cursorIndexOfWallpaper);
        _item.isLeft = _cursor.getInt(_cursorIndexOfIsLeft);
        _item.isFavourite = _cursor.getInt(_cursorIndexOfIsFavourite);
        _item.isGroup = _cursor.getInt(_cursorIndexOfIsGroup);
        _item.isBlocked = _cursor.getInt(_cursorIndexOfIsBlocked);
        _item.isSynced = _cursor.getInt(_cursorIndexOfIsSynced);
        _item.isMuted = _cursor.getInt(_cursorIndexOfIsMuted);
        _item.showInHome = _cursor.getInt(_cursorIndexOfShowInHome);
        _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.lastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up by svr_uuid instead of group_id. LIMIT 1 reads at most one row even if several share
  // the value; with no ORDER BY, the SQL does not fix which one. A null input or no match returns
  // null.
  @Override
  public GroupEntity getGroupByServerId(String svrUUid) {
    final String _sql = "SELECT * FROM chat_groups WHERE svr_uuid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (svrUUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, svrUUid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfSvrUUid = CursorUtil.getColumnIndexOrThrow(_cursor, "svr_uuid");
      final int _cursorIndexOfRcptId = CursorUtil.getColumnIndexOrThrow(_cursor, "rcpt_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
      final int _cursorIndexOfTnc = CursorUtil.getColumnIndexOrThrow(_cursor, "tnc");
      final int _cursorIndexOfWallpaper = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper");
      final int _cursorIndexOfIsLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "is_left");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
      final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group");
      final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blocked");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
      final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_muted");
      final int _cursorIndexOfShowInHome = CursorUtil.getColumnIndexOrThrow(_cursor, "show_in_home");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_time");
      final GroupEntity _result;
      if (_cursor.moveToFirst()) {
        final GroupEntity _item = new GroupEntity();
        _item.groupId = _cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId);
        _item.svrUUid = _cursor.isNull(_cursorIndexOfSvrUUid) ? null : _cursor.getString(_cursorIndexOfSvrUUid);
        _item.rcptId = _cursor.isNull(_cursorIndexOfRcptId) ? null : _cursor.getString(_cursorIndexOfRcptId);
        _item.title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
        _item.imageUrl = _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl);
        _item.thumbUrl = _cursor.isNull(_cursorIndexOfThumbUrl) ? null : _cursor.getString(_cursorIndexOfThumbUrl);
        _item.tnc = _cursor.isNull(_cursorIndexOfTnc) ? null : _cursor.getString(_cursorIndexOfTnc);
        _item.wallpaper = _cursor.isNull(_cursorIndexOfWallpaper) ? null : _cursor.getString(_cursorIndexOfWallpaper);
        _item.isLeft = _cursor.getInt(_cursorIndexOfIsLeft);
        _item.isFavourite = _cursor.getInt(_cursorIndexOfIsFavourite);
        _item.isGroup = _cursor.getInt(_cursorIndexOfIsGroup);
        _item.isBlocked = _cursor.getInt(_cursorIndexOfIsBlocked);
        _item.isSynced = _cursor.getInt(_cursorIndexOfIsSynced);
        _item.isMuted = _cursor.getInt(_cursorIndexOfIsMuted);
        _item.showInHome = _cursor.getInt(_cursorIndexOfShowInHome);
        _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.lastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads five columns of one group into GroupDetails, skipping the flags and times. A missing row
  // or a null groupId returns null.
  @Override
  public GroupDetails getGroupDetails(String groupId) {
    final String _sql = "SELECT group_id, title, image_url, thumb_url, tnc FROM chat_groups WHERE group_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final GroupDetails _result;
      if (_cursor.moveToFirst()) {
        // Values are taken by position, 0 to 4, in the SELECT order: group_id, title, image_url,
        // thumb_url, tnc. Reordering that SELECT requires reordering these constructor arguments
        // to match. Each value is null-checked, so an empty title or image reaches GroupDetails as
        // null.
        final GroupDetails _item = new GroupDetails(_cursor.isNull(0) ? null : _cursor.getString(0), _cursor.isNull(1) ? null : _cursor.getString(1), _cursor.isNull(2) ? null : _cursor.getString(2), _cursor.isNull(3) ? null : _cursor.getString(3), _cursor.isNull(4) ? null : _cursor.getString(4));
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns is_muted for the group, or 0 when no row matches, including when groupId is null. A
  // missing group therefore reads the same as a stored 0.
  @Override
  public int getGroupMuteValue(String groupId) {
    final String _sql = "SELECT is_muted FROM chat_groups WHERE group_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Reads the first row only. Column 0 is is_muted, the only selected column.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same shape as getGroupMuteValue, but for is_synced. No matching row yields 0, which cannot be
  // told apart from a stored 0.
  @Override
  public int getGroupSynedStatus(String groupId) {
    final String _sql = "SELECT is_synced FROM chat_groups WHERE group_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns null both when the group does not exist and when its wallpaper is NULL, for example
  // after removeWallpaper. Callers cannot tell these two cases apart from the result.
  @Override
  public String getWallpaper(String groupId) {
    final String _sql = "SELECT wallpaper FROM chat_groups WHERE group_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // isNull maps SQL NULL to Java null before getString is tried.
        _result = _cursor.isNull(0) ? null : _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Writes is_muted for one group. The value binds at 1 and groupId at 2, matching the
  // SET-then-WHERE order of the SQL. A null or unknown groupId updates no rows and raises no
  // error.
  @Override
  public void updateMuteValue(String groupId, int value) {
    __db.assertNotSuspendingTransaction();
    // Acquired before binding and released in finally after the transaction ends. If release were
    // skipped, the cached statement would stay locked and each later call would compile a new one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMuteValue.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, value);
    _argIndex = 2;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    // The single statement runs in its own transaction, so an error leaves nothing half-written.
    // Ending the transaction also notifies the invalidation tracker, which re-runs active
    // loadGroups and loadGroupsOnly observers.
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so callers cannot learn whether the group existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Closes the transaction before the statement is handed back for reuse by the next caller.
      __db.endTransaction();
      __preparedStmtOfUpdateMuteValue.release(_stmt);
    }
  }

  // Same pattern as updateMuteValue, but for is_synced, which getGroupSynedStatus reads back.
  @Override
  public void updateSyncValue(String groupId, int value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncValue.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, value);
    _argIndex = 2;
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
      __preparedStmtOfUpdateSyncValue.release(_stmt);
    }
  }

  // Sets is_favourite by group_id. The next two methods set the same column, one by svr_uuid and
  // one by rcpt_id.
  @Override
  public void updateStarValue(String groupId, int value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStarValue.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, value);
    _argIndex = 2;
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
      __preparedStmtOfUpdateStarValue.release(_stmt);
    }
  }

  // Matches on svr_uuid, the same key getGroupByServerId uses. Every row with that value is
  // updated, and a null svrUUid updates none.
  @Override
  public void updateStarValueBySvrUUID(String svrUUid, int value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStarValueBySvrUUID.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, value);
    _argIndex = 2;
    if (svrUUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, svrUUid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStarValueBySvrUUID.release(_stmt);
    }
  }

  // Stars or unstars every non-group row (is_group = 0) whose rcpt_id matches. Rows with is_group
  // = 1 and the same rcpt_id are left unchanged.
  @Override
  public void updateGroupStarStatusByRcptId(String rcptId, int value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupStarStatusByRcptId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, value);
    _argIndex = 2;
    if (rcptId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, rcptId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGroupStarStatusByRcptId.release(_stmt);
    }
  }

  // Writes is_blocked for one group. The reads in this class return it only inside a full
  // GroupEntity.
  @Override
  public void updateGroupBlockStatus(String groupId, int value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupBlockStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, value);
    _argIndex = 2;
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
      __preparedStmtOfUpdateGroupBlockStatus.release(_stmt);
    }
  }

  // Writes show_in_home. None of the queries in this class filter on it, so it only changes the
  // value mapped into GroupEntity.
  @Override
  public void updateGroupShowInHomeStatus(String groupId, int value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupShowInHomeStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, value);
    _argIndex = 2;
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
      __preparedStmtOfUpdateGroupShowInHomeStatus.release(_stmt);
    }
  }

  // Writes is_left. The row stays in the table and in every list query, unlike deleteGroup, which
  // removes it.
  @Override
  public void updateGroupLeftStatus(String groupId, int value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupLeftStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, value);
    _argIndex = 2;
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
      __preparedStmtOfUpdateGroupLeftStatus.release(_stmt);
    }
  }

  // Writes the sort key of every list query, so raising it moves the group toward the front of
  // loadGroups and the paged reads. For example, setting it above every other row's value puts the
  // group first at offset 0, and active observers re-run with the new order.
  @Override
  public void updateLastMessageTime(String groupId, long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastMessageTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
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
      __preparedStmtOfUpdateLastMessageTime.release(_stmt);
    }
  }

  // Binds tnc first and groupId second, matching SET then WHERE. A null tnc stores SQL NULL, which
  // getGroupDetails then returns as null.
  @Override
  public void updateGroupTnC(String groupId, String tnc) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupTnC.acquire();
    int _argIndex = 1;
    if (tnc == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tnc);
    }
    _argIndex = 2;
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
      __preparedStmtOfUpdateGroupTnC.release(_stmt);
    }
  }

  // Same binding order as updateGroupTnC. A null title stores NULL rather than leaving the old
  // title in place.
  @Override
  public void updateGroupTitle(String groupId, String title) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupTitle.acquire();
    int _argIndex = 1;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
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
      __preparedStmtOfUpdateGroupTitle.release(_stmt);
    }
  }

  // Stores the given wallpaper value. Passing null has the same effect on the row as
  // removeWallpaper.
  @Override
  public void updateWallpaper(String groupId, String wallpaper) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWallpaper.acquire();
    int _argIndex = 1;
    if (wallpaper == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, wallpaper);
    }
    _argIndex = 2;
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
      __preparedStmtOfUpdateWallpaper.release(_stmt);
    }
  }

  // Updates both image columns in one statement and one transaction, so readers never see a new
  // image_url alongside an old thumb_url. The bind order is imageUrl, thumbUrl, groupId; swapping
  // the first two would store each value in the other's column.
  @Override
  public void updateGroupImage(String groupId, String imageUrl, String thumbUrl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupImage.acquire();
    int _argIndex = 1;
    if (imageUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imageUrl);
    }
    _argIndex = 2;
    if (thumbUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, thumbUrl);
    }
    _argIndex = 3;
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
      __preparedStmtOfUpdateGroupImage.release(_stmt);
    }
  }

  // Sets wallpaper to NULL; getWallpaper then returns null for this group.
  @Override
  public void removeWallpaper(String groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveWallpaper.acquire();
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
      __preparedStmtOfRemoveWallpaper.release(_stmt);
    }
  }

  // Removes the group's row. A later getGroupById for it returns null, and observed lists drop it
  // once the invalidation refresh runs.
  @Override
  public void deleteGroup(String groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroup.acquire();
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
      __preparedStmtOfDeleteGroup.release(_stmt);
    }
  }

  // Deletes every row in one transaction, after which active observers of loadGroups and
  // loadGroupsOnly receive empty lists. Nothing is bound, because the SQL has no placeholders.
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which is ignored here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Empty because every mapped field is a String, int or long, which SQLite binds and reads
  // without a TypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
