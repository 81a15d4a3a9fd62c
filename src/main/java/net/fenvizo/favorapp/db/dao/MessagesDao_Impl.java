/*
 * Maps the messages table of a Room database to the MessagesDao interface. The constructor builds
 * one insert-or-replace adapter and twenty-nine update and delete statements, and it must run
 * before any other call. The write methods fill one of these statements and run it. The blocking
 * reads take a pooled RoomSQLiteQuery, copy the cursor rows into MessageEntity, MessageData,
 * MediaData, DocumentsData, strings or counts, and return the query to the pool. getAllMessages is
 * the only observable read: it keeps its bound query and re-runs it whenever the messages table
 * changes. Null String arguments are bound as SQL NULL, which matches no row in the =, != and LIKE
 * tests used here.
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

import net.fenvizo.favorapp.db.DocumentsData;
import net.fenvizo.favorapp.db.MediaData;
import net.fenvizo.favorapp.db.MessageData;
import net.fenvizo.favorapp.db.entity.MessageEntity;

/**
 * Room DAO for messages, written by hand in room-compiler's form. Each write runs in its own
 * transaction; each shared statement is acquired and released within a single call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessagesDao_Impl implements MessagesDao {
  // Database behind every statement and query in the class. Its beginTransaction and
  // endTransaction wrap each write. Its invalidation tracker drives the LiveData returned by
  // getAllMessages, so a write made through any method here refreshes that LiveData on its next
  // re-query.
  private final RoomDatabase __db;

  // Binds all 36 MessageEntity fields onto the INSERT OR REPLACE statement. Only insertMessages
  // uses it. Adding a column to the entity means extending both the SQL text and the bind sequence
  // of this adapter.
  private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;

  // Each shared statement below belongs to exactly one public method, so two methods never compete
  // for the same statement object. The SQL is only compiled when the statement is first acquired,
  // not in the constructor.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSentStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSentStatusAndTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDeliveredStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDeliveredStatusByServerMessageId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReceiveStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateServerMessageId;

  // Statement for updateRcptReadStatusByServerMessageId. Its SQL text is the same as the one held
  // for updateMessageToReadByMe, but the two objects are acquired and released separately.
  private final SharedSQLiteStatement __preparedStmtOfUpdateRcptReadStatusByServerMessageId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAllReceiveStatus;

  // Statement for updateMessageToReadByMe, which writes i_read by server id. It is a separate
  // object from the one at updateRcptReadStatusByServerMessageId even though the SQL matches.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageToReadByMe;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRecallStatusByServerId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAllMessagesToReadByMe;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAllMessagesToDelivered;

  // Statement for updateMessageMediaPath. Its SQL is the same as the one used by
  // updateMediaPathAfterCompression, so either method leaves the row in the same state.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageMediaPath;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageReadyStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMediaUploadedStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMediaDownloadStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageMedia;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMediaSizeAfterCompression;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMediaPathAfterCompression;

  private final SharedSQLiteStatement __preparedStmtOfUpdateChunkStatus;

  // The suffixes _1 and _2 tell apart the statements of the three updateChunkStatus overloads. The
  // plain field sets only chunk_status, _1 also sets chunk_session_key, and _2 also sets
  // chunk_progress and media_size.
  private final SharedSQLiteStatement __preparedStmtOfUpdateChunkStatus_1;

  private final SharedSQLiteStatement __preparedStmtOfUpdateChunkStatus_2;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSecretMessageReceiveTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRecallStatus;

  // Statement for clearGroupMessages(groupId), which removes a whole group. The _1 field below
  // adds a local_message_id that is spared.
  private final SharedSQLiteStatement __preparedStmtOfClearGroupMessages;

  private final SharedSQLiteStatement __preparedStmtOfClearGroupMessages_1;

  // Statement for updateClearedLastMessage. It blanks content columns across a group rather than
  // deleting rows, so the rows keep their ids and times.
  private final SharedSQLiteStatement __preparedStmtOfUpdateClearedLastMessage;

  // Builds the adapter and every shared statement against the given database. Each createQuery
  // only supplies SQL text, and that text is compiled when the statement is first acquired.
  // Constructing the DAO therefore runs no SQL and cannot fail on schema errors; those would show
  // up on the first call of the affected method.
  public MessagesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 36 placeholders must stay in step with the bind indices below:
        // position n here receives whatever bind writes at index n. For example, swapping
        // message_text and message_type in this list without swapping binds 7 and 8 would store
        // the type number as text. OR REPLACE means that a row clashing on any unique constraint
        // of the table is deleted and the new one is written whole, so fields the caller left null
        // become NULL.
        return "INSERT OR REPLACE INTO `messages` (`id`,`local_message_id`,`server_message_id`,`group_id`,`sender_id`,`rcpt_id`,`message_text`,`message_type`,`sent_time`,`media_url`,`media_thumbnail_url`,`media_size`,`media_path`,`is_recalled`,`secret_expiry`,`secret_ready`,`i_read`,`is_read_by_group`,`is_sent`,`is_delivered`,`is_modified`,`reply_to`,`link_title`,`link_image`,`link_description`,`link_author`,`chunk_status`,`chunk_session_key`,`chunk_progress`,`chunk_size`,`chunk_meta_data`,`media_uploaded_status`,`media_download_status`,`recalled_by_name`,`recalled_by_id`,`is_forwarded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called by the adapter once per inserted entity, with a statement that is already compiled.
      // Every one of the 36 indices is bound on every call, so no value from a previous insert can
      // leak into the next one through an unbound slot.
      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        // Each nullable field is bound as SQL NULL when it is absent and by its value otherwise.
        // Integer and Long fields go through bindLong, and Strings go through bindString. Without
        // the null branch, unboxing a null Integer or Long would throw NullPointerException before
        // the insert ran.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.localMessageId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.localMessageId);
        }
        if (value.serverMessageId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.serverMessageId);
        }
        if (value.groupId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.groupId);
        }
        if (value.senderId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.senderId);
        }
        if (value.rcptId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.rcptId);
        }
        if (value.messageText == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.messageText);
        }
        if (value.messageType == null) {
          stmt.bindNull(8);
        } else {
          // message_type is stored as a plain number. The media and document reads below filter on
          // it with the literals 2, 3, 7 and 19, so the values written here decide which of those
          // queries return the row.
          stmt.bindLong(8, value.messageType);
        }
        if (value.sentTime == null) {
          stmt.bindNull(9);
        } else {
          // sent_time is the only ordering key used anywhere in the class. Every ORDER BY here
          // sorts on it, so this value decides where the row appears in chat lists and whether it
          // counts as a group's newest message.
          stmt.bindLong(9, value.sentTime);
        }
        if (value.mediaUrl == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.mediaUrl);
        }
        if (value.mediaThumbnailUrl == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.mediaThumbnailUrl);
        }
        if (value.mediaSize == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.mediaSize);
        }
        if (value.mediaPath == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.mediaPath);
        }
        if (value.isRecalled == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.isRecalled);
        }
        if (value.secretExpiry == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.secretExpiry);
        }
        if (value.secretReady == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.secretReady);
        }
        // i_read is bound through bindLong like the other numbers, but the readers fetch it with
        // getLong because it holds a long time value, such as the receiveTime passed to
        // updateReceiveStatus. The small flag columns are read back with getInt instead.
        if (value.iRead == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.iRead);
        }
        if (value.isReadByGroup == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.isReadByGroup);
        }
        if (value.isSent == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.isSent);
        }
        if (value.isDelivered == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.isDelivered);
        }
        if (value.isModified == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.isModified);
        }
        if (value.replyTo == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.replyTo);
        }
        if (value.linkTitle == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.linkTitle);
        }
        if (value.linkImage == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.linkImage);
        }
        if (value.linkDescription == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.linkDescription);
        }
        if (value.linkAuthor == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.linkAuthor);
        }
        if (value.chunkStatus == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.chunkStatus);
        }
        if (value.chunkSessionKey == null) {
          stmt.bindNull(28);
        } else {
          // chunk_session_key is bound as text. The overloads of updateChunkStatus that take
          // savedUri later overwrite this column with that argument.
          stmt.bindString(28, value.chunkSessionKey);
        }
        if (value.chunkProgress == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.chunkProgress);
        }
        if (value.chunkSize == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.chunkSize);
        }
        if (value.chunkMetaData == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.chunkMetaData);
        }
        if (value.mediaUploadedStatus == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.mediaUploadedStatus);
        }
        if (value.mediaDownloadStatus == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.mediaDownloadStatus);
        }
        if (value.recalledByName == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.recalledByName);
        }
        if (value.recalledById == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.recalledById);
        }
        // Index 36 is the last placeholder. Any new column must be appended both to the column
        // list and to this run of binds, keeping the two counts equal.
        if (value.isForwarded == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.isForwarded);
        }
      }
    };
    // Unfiltered DELETE: clear() removes every message in every group, and there is no argument to
    // bind.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM messages";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keyed on local_message_id, so every row that carries that id is deleted, not just one of
        // them.
        final String _query = "DELETE FROM messages WHERE local_message_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSentStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE messages SET is_sent = ? WHERE local_message_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSentStatusAndTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE messages SET is_sent = ?, sent_time = ? WHERE local_message_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDeliveredStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE messages SET is_delivered = ? WHERE local_message_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDeliveredStatusByServerMessageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE messages SET is_delivered = ? WHERE server_message_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReceiveStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // is_read_by_group is forced to 1 whatever time is bound to i_read. The only
        // caller-supplied values are the time and the local id.
        final String _query = "UPDATE messages SET i_read = ?, is_read_by_group = 1 WHERE local_message_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateServerMessageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE messages SET server_message_id = ? WHERE local_message_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRcptReadStatusByServerMessageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE messages SET i_read = ? WHERE server_message_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllReceiveStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Updates three columns from one server id. i_read takes the bound time, while
        // is_read_by_group and is_delivered are set to the constant 1, so a single call clears
        // both the unread and the undelivered state of the row.
        final String _query = "UPDATE messages SET i_read = ?, is_read_by_group = 1, is_delivered = 1 WHERE server_message_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageToReadByMe = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE messages SET i_read = ? WHERE server_message_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRecallStatusByServerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE messages SET is_recalled = ?, recalled_by_id = ?, recalled_by_name = ? WHERE server_message_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllMessagesToReadByMe = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The i_read = 0 guard leaves rows that already carry a read time untouched. For example,
        // if a group holds rows with i_read 0, 0 and 500 and the bound time is 900, the two zeros
        // become 900 and the 500 stays. Calling it again with a later time changes nothing.
        final String _query = "UPDATE messages SET i_read = ? WHERE group_id = ? AND i_read = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllMessagesToDelivered = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Applies across all groups: every row whose sender_id differs from the bound id is marked
        // delivered, including rows that already were. Rows with a NULL sender_id are skipped,
        // because NULL != x is never true.
        final String _query = "UPDATE messages SET is_delivered = 1 WHERE sender_id != ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageMediaPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE messages SET media_path = ? WHERE local_message_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageReadyStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // secret_ready is set to the constant 1. The statement therefore takes only the local id,
        // and this path can never set the flag back to 0.
        final String _query = "UPDATE messages SET secret_ready = 1 WHERE local_message_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMediaUploadedStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE messages SET media_uploaded_status = ? WHERE local_message_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMediaDownloadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE messages SET media_download_status = ? WHERE local_message_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageMedia = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE messages SET media_url = ?, media_thumbnail_url = ? WHERE local_message_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMediaSizeAfterCompression = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE messages SET media_size = ? WHERE local_message_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMediaPathAfterCompression = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same SQL as the media path statement above. The copy exists as its own object for
        // updateMediaPathAfterCompression.
        final String _query = "UPDATE messages SET media_path = ? WHERE local_message_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChunkStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE messages SET chunk_status = ? WHERE local_message_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChunkStatus_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The second placeholder receives the savedUri argument of the matching overload, and that
        // value lands in chunk_session_key.
        final String _query = "UPDATE messages SET chunk_status = ?, chunk_session_key = ? WHERE local_message_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChunkStatus_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The five placeholders bind in this order: chunk_status, chunk_session_key,
        // chunk_progress, media_size, and finally the local id in the WHERE clause.
        final String _query = "UPDATE messages SET chunk_status = ?, chunk_session_key = ?, chunk_progress = ?, media_size = ? WHERE local_message_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSecretMessageReceiveTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE messages SET i_read = ? WHERE local_message_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRecallStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE messages SET is_recalled = ? WHERE local_message_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearGroupMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM messages WHERE group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearGroupMessages_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The local_message_id != ? test spares one message. Rows whose local_message_id is NULL
        // also survive, because the comparison is never true for them.
        final String _query = "DELETE FROM messages WHERE group_id = ? AND local_message_id != ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateClearedLastMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no ORDER BY or LIMIT, so every row still in the group gets empty text and NULL
        // media_url, media_thumbnail_url and media_path, not only the newest row.
        final String _query = "UPDATE messages SET message_text = '', media_url = NULL, media_thumbnail_url = NULL, media_path = NULL WHERE group_id = ?";
        return _query;
      }
    };
  }

  // Inserts or replaces one entity through the adapter. The adapter's insert runs inside the
  // transaction opened here, so a failure partway through rolls back instead of leaving a partial
  // write.
  @Override
  public void insertMessages(MessageEntity messageEntity) {
    // Room check that fails fast when this blocking call is made from the context of a suspending
    // Room transaction. Every blocking method in this class starts with it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageEntity.insert(messageEntity);
      // Marking the transaction successful before endTransaction is what makes the insert commit.
      // If insert throws, this line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed. Once it ends, Room's invalidation
      // tracker sees the messages table as changed, and getAllMessages observers re-query.
      __db.endTransaction();
    }
  }

  // Removes every row of the messages table. The number of deleted rows is not reported back to
  // the caller.
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a separate new one if another thread
    // currently holds it. Either way, each acquire must be matched by the release in finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the affected row count. All the write methods here discard it,
      // so a caller cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction inside finally, so the statement goes back even when the
      // delete throws. The next call of clear can then reuse it instead of compiling a new one.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Deletes by local id. A null id deletes nothing, because = NULL never matches. Duplicated ids
  // all go at once.
  @Override
  public void deleteMessage(String messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessage.acquire();
    // Placeholder indices start at 1, matching the single ? in the DELETE statement.
    int _argIndex = 1;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessage.release(_stmt);
    }
  }

  // Returns the newest message of a group as a full entity. It returns null when the group has no
  // rows or when groupId is null.
  @Override
  public MessageEntity getLastMessage(String groupId) {
    // "Newest" is decided by sent_time alone. With rows at 100, 250 and 250, either of the 250
    // rows may come back. In SQLite, NULL sorts below every number, so in DESC order a row with a
    // NULL sent_time is picked only when all of the group's rows have NULL sent_time.
    final String _sql = "SELECT * FROM messages WHERE group_id = ? ORDER BY sent_time DESC LIMIT 1";
    // Takes a pooled query object sized for one argument. It must be released once the cursor is
    // finished, which the finally block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // Runs after binding but before the query; it is the same Room guard that the write methods
    // use.
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the database, with no copy of the cursor and no cancellation
    // signal. The raw cursor is therefore read in place and must be closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name because SELECT * gives no fixed order. A missing
      // column throws IllegalArgumentException instead of filling the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_message_id");
      final int _cursorIndexOfServerMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_message_id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
      final int _cursorIndexOfRcptId = CursorUtil.getColumnIndexOrThrow(_cursor, "rcpt_id");
      final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "message_text");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_time");
      final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_url");
      final int _cursorIndexOfMediaThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_thumbnail_url");
      final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "media_size");
      final int _cursorIndexOfMediaPath = CursorUtil.getColumnIndexOrThrow(_cursor, "media_path");
      final int _cursorIndexOfIsRecalled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recalled");
      final int _cursorIndexOfSecretExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "secret_expiry");
      final int _cursorIndexOfSecretReady = CursorUtil.getColumnIndexOrThrow(_cursor, "secret_ready");
      final int _cursorIndexOfIRead = CursorUtil.getColumnIndexOrThrow(_cursor, "i_read");
      final int _cursorIndexOfIsReadByGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_by_group");
      final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sent");
      final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivered");
      final int _cursorIndexOfIsModified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_modified");
      final int _cursorIndexOfReplyTo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_to");
      final int _cursorIndexOfLinkTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "link_title");
      final int _cursorIndexOfLinkImage = CursorUtil.getColumnIndexOrThrow(_cursor, "link_image");
      final int _cursorIndexOfLinkDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "link_description");
      final int _cursorIndexOfLinkAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "link_author");
      final int _cursorIndexOfChunkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_status");
      final int _cursorIndexOfChunkSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_session_key");
      final int _cursorIndexOfChunkProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_progress");
      final int _cursorIndexOfChunkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_size");
      final int _cursorIndexOfChunkMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_meta_data");
      final int _cursorIndexOfMediaUploadedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "media_uploaded_status");
      final int _cursorIndexOfMediaDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "media_download_status");
      final int _cursorIndexOfRecalledByName = CursorUtil.getColumnIndexOrThrow(_cursor, "recalled_by_name");
      final int _cursorIndexOfRecalledById = CursorUtil.getColumnIndexOrThrow(_cursor, "recalled_by_id");
      final int _cursorIndexOfIsForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forwarded");
      final MessageEntity _result;
      // moveToFirst returns false on an empty result, which becomes the null return. LIMIT 1 means
      // at most one row can be read.
      if (_cursor.moveToFirst()) {
        final MessageEntity _item = new MessageEntity();
        // Every column is null-checked before it is read, so a NULL stays null in the boxed field
        // instead of turning into 0.
        _item.id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
        _item.localMessageId = _cursor.isNull(_cursorIndexOfLocalMessageId) ? null : _cursor.getString(_cursorIndexOfLocalMessageId);
        _item.serverMessageId = _cursor.isNull(_cursorIndexOfServerMessageId) ? null : _cursor.getString(_cursorIndexOfServerMessageId);
        _item.groupId = _cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId);
        _item.senderId = _cursor.isNull(_cursorIndexOfSenderId) ? null : _cursor.getString(_cursorIndexOfSenderId);
        _item.rcptId = _cursor.isNull(_cursorIndexOfRcptId) ? null : _cursor.getString(_cursorIndexOfRcptId);
        _item.messageText = _cursor.isNull(_cursorIndexOfMessageText) ? null : _cursor.getString(_cursorIndexOfMessageText);
        _item.messageType = _cursor.isNull(_cursorIndexOfMessageType) ? null : _cursor.getInt(_cursorIndexOfMessageType);
        _item.sentTime = _cursor.isNull(_cursorIndexOfSentTime) ? null : _cursor.getLong(_cursorIndexOfSentTime);
        _item.mediaUrl = _cursor.isNull(_cursorIndexOfMediaUrl) ? null : _cursor.getString(_cursorIndexOfMediaUrl);
        _item.mediaThumbnailUrl = _cursor.isNull(_cursorIndexOfMediaThumbnailUrl) ? null : _cursor.getString(_cursorIndexOfMediaThumbnailUrl);
        _item.mediaSize = _cursor.isNull(_cursorIndexOfMediaSize) ? null : _cursor.getLong(_cursorIndexOfMediaSize);
        _item.mediaPath = _cursor.isNull(_cursorIndexOfMediaPath) ? null : _cursor.getString(_cursorIndexOfMediaPath);
        _item.isRecalled = _cursor.isNull(_cursorIndexOfIsRecalled) ? null : _cursor.getInt(_cursorIndexOfIsRecalled);
        _item.secretExpiry = _cursor.isNull(_cursorIndexOfSecretExpiry) ? null : _cursor.getInt(_cursorIndexOfSecretExpiry);
        _item.secretReady = _cursor.isNull(_cursorIndexOfSecretReady) ? null : _cursor.getInt(_cursorIndexOfSecretReady);
        _item.iRead = _cursor.isNull(_cursorIndexOfIRead) ? null : _cursor.getLong(_cursorIndexOfIRead);
        _item.isReadByGroup = _cursor.isNull(_cursorIndexOfIsReadByGroup) ? null : _cursor.getInt(_cursorIndexOfIsReadByGroup);
        _item.isSent = _cursor.isNull(_cursorIndexOfIsSent) ? null : _cursor.getInt(_cursorIndexOfIsSent);
        _item.isDelivered = _cursor.isNull(_cursorIndexOfIsDelivered) ? null : _cursor.getInt(_cursorIndexOfIsDelivered);
        _item.isModified = _cursor.isNull(_cursorIndexOfIsModified) ? null : _cursor.getInt(_cursorIndexOfIsModified);
        _item.replyTo = _cursor.isNull(_cursorIndexOfReplyTo) ? null : _cursor.getString(_cursorIndexOfReplyTo);
        _item.linkTitle = _cursor.isNull(_cursorIndexOfLinkTitle) ? null : _cursor.getString(_cursorIndexOfLinkTitle);
        _item.linkImage = _cursor.isNull(_cursorIndexOfLinkImage) ? null : _cursor.getString(_cursorIndexOfLinkImage);
        _item.linkDescription = _cursor.isNull(_cursorIndexOfLinkDescription) ? null : _cursor.getString(_cursorIndexOfLinkDescription);
        _item.linkAuthor = _cursor.isNull(_cursorIndexOfLinkAuthor) ? null : _cursor.getString(_cursorIndexOfLinkAuthor);
        _item.chunkStatus = _cursor.isNull(_cursorIndexOfChunkStatus) ? null : _cursor.getInt(_cursorIndexOfChunkStatus);
        _item.chunkSessionKey = _cursor.isNull(_cursorIndexOfChunkSessionKey) ? null : _cursor.getString(_cursorIndexOfChunkSessionKey);
        _item.chunkProgress = _cursor.isNull(_cursorIndexOfChunkProgress) ? null : _cursor.getLong(_cursorIndexOfChunkProgress);
        _item.chunkSize = _cursor.isNull(_cursorIndexOfChunkSize) ? null : _cursor.getInt(_cursorIndexOfChunkSize);
        _item.chunkMetaData = _cursor.isNull(_cursorIndexOfChunkMetaData) ? null : _cursor.getString(_cursorIndexOfChunkMetaData);
        _item.mediaUploadedStatus = _cursor.isNull(_cursorIndexOfMediaUploadedStatus) ? null : _cursor.getInt(_cursorIndexOfMediaUploadedStatus);
        _item.mediaDownloadStatus = _cursor.isNull(_cursorIndexOfMediaDownloadStatus) ? null : _cursor.getInt(_cursorIndexOfMediaDownloadStatus);
        _item.recalledByName = _cursor.isNull(_cursorIndexOfRecalledByName) ? null : _cursor.getString(_cursorIndexOfRecalledByName);
        _item.recalledById = _cursor.isNull(_cursorIndexOfRecalledById) ? null : _cursor.getString(_cursorIndexOfRecalledById);
        _item.isForwarded = _cursor.isNull(_cursorIndexOfIsForwarded) ? null : _cursor.getInt(_cursorIndexOfIsForwarded);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query object returns to the pool. This happens on both the
      // return path and the exception path.
      _statement.release();
    }
  }

  // Reads thirteen summary columns of the group's newest message into MessageData. It returns null
  // when nothing matches, using the same sent_time ordering as getLastMessage.
  @Override
  public MessageData getLastMessageForLoadingChats(String groupId) {
    final String _sql = "SELECT sender_id, rcpt_id, message_type, message_text, reply_to, is_sent, is_recalled, is_delivered, i_read, is_read_by_group, secret_expiry, is_modified, sent_time FROM messages WHERE group_id = ? ORDER BY sent_time DESC LIMIT 1";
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
      final MessageData _result;
      if (_cursor.moveToFirst()) {
        // Columns are read by position 0 to 12, so the SELECT order must match the MessageData
        // constructor arguments. For example, position 0 is sender_id, 3 is message_text, 8 is
        // i_read read as a long, and 12 is sent_time read as a long. Reordering the SELECT alone
        // would shift values into the wrong arguments without any error.
        final MessageData _item = new MessageData(_cursor.isNull(0) ? null : _cursor.getString(0), _cursor.isNull(1) ? null : _cursor.getString(1), _cursor.isNull(2) ? null : _cursor.getInt(2), _cursor.isNull(3) ? null : _cursor.getString(3), _cursor.isNull(4) ? null : _cursor.getString(4), _cursor.isNull(5) ? null : _cursor.getInt(5), _cursor.isNull(6) ? null : _cursor.getInt(6), _cursor.isNull(7) ? null : _cursor.getInt(7), _cursor.isNull(8) ? null : _cursor.getLong(8), _cursor.isNull(9) ? null : _cursor.getInt(9), _cursor.isNull(10) ? null : _cursor.getInt(10), _cursor.isNull(11) ? null : _cursor.getInt(11), _cursor.isNull(12) ? null : _cursor.getLong(12));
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

  // Runs the same SQL and builds MessageData the same way as getLastMessageForLoadingChats. Both
  // methods return equal results for the same group at the same moment.
  @Override
  public MessageData getLastMessage2(String groupId) {
    final String _sql = "SELECT sender_id, rcpt_id, message_type, message_text, reply_to, is_sent, is_recalled, is_delivered, i_read, is_read_by_group, secret_expiry, is_modified, sent_time FROM messages WHERE group_id = ? ORDER BY sent_time DESC LIMIT 1";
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
      final MessageData _result;
      if (_cursor.moveToFirst()) {
        final MessageData _item = new MessageData(_cursor.isNull(0) ? null : _cursor.getString(0), _cursor.isNull(1) ? null : _cursor.getString(1), _cursor.isNull(2) ? null : _cursor.getInt(2), _cursor.isNull(3) ? null : _cursor.getString(3), _cursor.isNull(4) ? null : _cursor.getString(4), _cursor.isNull(5) ? null : _cursor.getInt(5), _cursor.isNull(6) ? null : _cursor.getInt(6), _cursor.isNull(7) ? null : _cursor.getInt(7), _cursor.isNull(8) ? null : _cursor.getLong(8), _cursor.isNull(9) ? null : _cursor.getInt(9), _cursor.isNull(10) ? null : _cursor.getInt(10), _cursor.isNull(11) ? null : _cursor.getInt(11), _cursor.isNull(12) ? null : _cursor.getLong(12));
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

  // Observable list of a group's messages, oldest first by sent_time. The method itself runs no
  // SQL, and it does not call the blocking guard. It binds the group id once and gives Room a
  // callable that re-runs the query each time the messages table is invalidated.
  @Override
  public LiveData<List<MessageEntity>> getAllMessages(String groupId) {
    final String _sql = "SELECT * FROM messages WHERE group_id = ? ORDER BY sent_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // The table list names only messages, so changes to other tables never trigger a re-query. The
    // false argument means the computation is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"messages"}, false, new Callable<List<MessageEntity>>() {
      @Override
      public List<MessageEntity> call() throws Exception {
        // Each run opens a fresh cursor on the same bound statement, so every emitted list
        // reflects the table at that moment. The statement is reused across runs and is not
        // released here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocalMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_message_id");
          final int _cursorIndexOfServerMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_message_id");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfRcptId = CursorUtil.getColumnIndexOrThrow(_cursor, "rcpt_id");
          final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "message_text");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
          final int _cursorIndexOfSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_time");
          final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_url");
          final int _cursorIndexOfMediaThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_thumbnail_url");
          final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "media_size");
          final int _cursorIndexOfMediaPath = CursorUtil.getColumnIndexOrThrow(_cursor, "media_path");
          final int _cursorIndexOfIsRecalled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recalled");
          final int _cursorIndexOfSecretExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "secret_expiry");
          final int _cursorIndexOfSecretReady = CursorUtil.getColumnIndexOrThrow(_cursor, "secret_ready");
          final int _cursorIndexOfIRead = CursorUtil.getColumnIndexOrThrow(_cursor, "i_read");
          final int _cursorIndexOfIsReadByGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_by_group");
          final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sent");
          final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivered");
          final int _cursorIndexOfIsModified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_modified");
          final int _cursorIndexOfReplyTo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_to");
          final int _cursorIndexOfLinkTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "link_title");
          final int _cursorIndexOfLinkImage = CursorUtil.getColumnIndexOrThrow(_cursor, "link_image");
          final int _cursorIndexOfLinkDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "link_description");
          final int _cursorIndexOfLinkAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "link_author");
          final int _cursorIndexOfChunkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_status");
          final int _cursorIndexOfChunkSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_session_key");
          final int _cursorIndexOfChunkProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_progress");
          final int _cursorIndexOfChunkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_size");
          final int _cursorIndexOfChunkMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_meta_data");
          final int _cursorIndexOfMediaUploadedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "media_uploaded_status");
          final int _cursorIndexOfMediaDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "media_download_status");
          final int _cursorIndexOfRecalledByName = CursorUtil.getColumnIndexOrThrow(_cursor, "recalled_by_name");
          final int _cursorIndexOfRecalledById = CursorUtil.getColumnIndexOrThrow(_cursor, "recalled_by_id");
          final int _cursorIndexOfIsForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forwarded");
          // The list is sized to the row count up front. An empty or unknown group yields an empty
          // list, never null.
          final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop reads every row in sent_time
          // order, once each.
          while (_cursor.moveToNext()) {
            final MessageEntity _item = new MessageEntity();
            _item.id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
            _item.localMessageId = _cursor.isNull(_cursorIndexOfLocalMessageId) ? null : _cursor.getString(_cursorIndexOfLocalMessageId);
            _item.serverMessageId = _cursor.isNull(_cursorIndexOfServerMessageId) ? null : _cursor.getString(_cursorIndexOfServerMessageId);
            _item.groupId = _cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId);
            _item.senderId = _cursor.isNull(_cursorIndexOfSenderId) ? null : _cursor.getString(_cursorIndexOfSenderId);
            _item.rcptId = _cursor.isNull(_cursorIndexOfRcptId) ? null : _cursor.getString(_cursorIndexOfRcptId);
            _item.messageText = _cursor.isNull(_cursorIndexOfMessageText) ? null : _cursor.getString(_cursorIndexOfMessageText);
            _item.messageType = _cursor.isNull(_cursorIndexOfMessageType) ? null : _cursor.getInt(_cursorIndexOfMessageType);
            _item.sentTime = _cursor.isNull(_cursorIndexOfSentTime) ? null : _cursor.getLong(_cursorIndexOfSentTime);
            _item.mediaUrl = _cursor.isNull(_cursorIndexOfMediaUrl) ? null : _cursor.getString(_cursorIndexOfMediaUrl);
            _item.mediaThumbnailUrl = _cursor.isNull(_cursorIndexOfMediaThumbnailUrl) ? null : _cursor.getString(_cursorIndexOfMediaThumbnailUrl);
            _item.mediaSize = _cursor.isNull(_cursorIndexOfMediaSize) ? null : _cursor.getLong(_cursorIndexOfMediaSize);
            _item.mediaPath = _cursor.isNull(_cursorIndexOfMediaPath) ? null : _cursor.getString(_cursorIndexOfMediaPath);
            _item.isRecalled = _cursor.isNull(_cursorIndexOfIsRecalled) ? null : _cursor.getInt(_cursorIndexOfIsRecalled);
            _item.secretExpiry = _cursor.isNull(_cursorIndexOfSecretExpiry) ? null : _cursor.getInt(_cursorIndexOfSecretExpiry);
            _item.secretReady = _cursor.isNull(_cursorIndexOfSecretReady) ? null : _cursor.getInt(_cursorIndexOfSecretReady);
            _item.iRead = _cursor.isNull(_cursorIndexOfIRead) ? null : _cursor.getLong(_cursorIndexOfIRead);
            _item.isReadByGroup = _cursor.isNull(_cursorIndexOfIsReadByGroup) ? null : _cursor.getInt(_cursorIndexOfIsReadByGroup);
            _item.isSent = _cursor.isNull(_cursorIndexOfIsSent) ? null : _cursor.getInt(_cursorIndexOfIsSent);
            _item.isDelivered = _cursor.isNull(_cursorIndexOfIsDelivered) ? null : _cursor.getInt(_cursorIndexOfIsDelivered);
            _item.isModified = _cursor.isNull(_cursorIndexOfIsModified) ? null : _cursor.getInt(_cursorIndexOfIsModified);
            _item.replyTo = _cursor.isNull(_cursorIndexOfReplyTo) ? null : _cursor.getString(_cursorIndexOfReplyTo);
            _item.linkTitle = _cursor.isNull(_cursorIndexOfLinkTitle) ? null : _cursor.getString(_cursorIndexOfLinkTitle);
            _item.linkImage = _cursor.isNull(_cursorIndexOfLinkImage) ? null : _cursor.getString(_cursorIndexOfLinkImage);
            _item.linkDescription = _cursor.isNull(_cursorIndexOfLinkDescription) ? null : _cursor.getString(_cursorIndexOfLinkDescription);
            _item.linkAuthor = _cursor.isNull(_cursorIndexOfLinkAuthor) ? null : _cursor.getString(_cursorIndexOfLinkAuthor);
            _item.chunkStatus = _cursor.isNull(_cursorIndexOfChunkStatus) ? null : _cursor.getInt(_cursorIndexOfChunkStatus);
            _item.chunkSessionKey = _cursor.isNull(_cursorIndexOfChunkSessionKey) ? null : _cursor.getString(_cursorIndexOfChunkSessionKey);
            _item.chunkProgress = _cursor.isNull(_cursorIndexOfChunkProgress) ? null : _cursor.getLong(_cursorIndexOfChunkProgress);
            _item.chunkSize = _cursor.isNull(_cursorIndexOfChunkSize) ? null : _cursor.getInt(_cursorIndexOfChunkSize);
            _item.chunkMetaData = _cursor.isNull(_cursorIndexOfChunkMetaData) ? null : _cursor.getString(_cursorIndexOfChunkMetaData);
            _item.mediaUploadedStatus = _cursor.isNull(_cursorIndexOfMediaUploadedStatus) ? null : _cursor.getInt(_cursorIndexOfMediaUploadedStatus);
            _item.mediaDownloadStatus = _cursor.isNull(_cursorIndexOfMediaDownloadStatus) ? null : _cursor.getInt(_cursorIndexOfMediaDownloadStatus);
            _item.recalledByName = _cursor.isNull(_cursorIndexOfRecalledByName) ? null : _cursor.getString(_cursorIndexOfRecalledByName);
            _item.recalledById = _cursor.isNull(_cursorIndexOfRecalledById) ? null : _cursor.getString(_cursorIndexOfRecalledById);
            _item.isForwarded = _cursor.isNull(_cursorIndexOfIsForwarded) ? null : _cursor.getInt(_cursorIndexOfIsForwarded);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. Releasing the statement here would return it to the
          // pool while the LiveData still needs it for the next re-run.
          _cursor.close();
        }
      }

      // The query object goes back to the pool only when the callable is garbage collected. Until
      // then it stays bound to this groupId for the whole lifetime of the LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same query and row mapping as getAllMessages, but it runs once on the calling thread and
  // returns a plain list that does not update.
  @Override
  public List<MessageEntity> getChatMessages(String groupId) {
    final String _sql = "SELECT * FROM messages WHERE group_id = ? ORDER BY sent_time ASC";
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_message_id");
      final int _cursorIndexOfServerMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_message_id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
      final int _cursorIndexOfRcptId = CursorUtil.getColumnIndexOrThrow(_cursor, "rcpt_id");
      final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "message_text");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_time");
      final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_url");
      final int _cursorIndexOfMediaThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_thumbnail_url");
      final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "media_size");
      final int _cursorIndexOfMediaPath = CursorUtil.getColumnIndexOrThrow(_cursor, "media_path");
      final int _cursorIndexOfIsRecalled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recalled");
      final int _cursorIndexOfSecretExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "secret_expiry");
      final int _cursorIndexOfSecretReady = CursorUtil.getColumnIndexOrThrow(_cursor, "secret_ready");
      final int _cursorIndexOfIRead = CursorUtil.getColumnIndexOrThrow(_cursor, "i_read");
      final int _cursorIndexOfIsReadByGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_by_group");
      final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sent");
      final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivered");
      final int _cursorIndexOfIsModified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_modified");
      final int _cursorIndexOfReplyTo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_to");
      final int _cursorIndexOfLinkTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "link_title");
      final int _cursorIndexOfLinkImage = CursorUtil.getColumnIndexOrThrow(_cursor, "link_image");
      final int _cursorIndexOfLinkDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "link_description");
      final int _cursorIndexOfLinkAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "link_author");
      final int _cursorIndexOfChunkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_status");
      final int _cursorIndexOfChunkSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_session_key");
      final int _cursorIndexOfChunkProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_progress");
      final int _cursorIndexOfChunkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_size");
      final int _cursorIndexOfChunkMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_meta_data");
      final int _cursorIndexOfMediaUploadedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "media_uploaded_status");
      final int _cursorIndexOfMediaDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "media_download_status");
      final int _cursorIndexOfRecalledByName = CursorUtil.getColumnIndexOrThrow(_cursor, "recalled_by_name");
      final int _cursorIndexOfRecalledById = CursorUtil.getColumnIndexOrThrow(_cursor, "recalled_by_id");
      final int _cursorIndexOfIsForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forwarded");
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageEntity _item = new MessageEntity();
        _item.id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
        _item.localMessageId = _cursor.isNull(_cursorIndexOfLocalMessageId) ? null : _cursor.getString(_cursorIndexOfLocalMessageId);
        _item.serverMessageId = _cursor.isNull(_cursorIndexOfServerMessageId) ? null : _cursor.getString(_cursorIndexOfServerMessageId);
        _item.groupId = _cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId);
        _item.senderId = _cursor.isNull(_cursorIndexOfSenderId) ? null : _cursor.getString(_cursorIndexOfSenderId);
        _item.rcptId = _cursor.isNull(_cursorIndexOfRcptId) ? null : _cursor.getString(_cursorIndexOfRcptId);
        _item.messageText = _cursor.isNull(_cursorIndexOfMessageText) ? null : _cursor.getString(_cursorIndexOfMessageText);
        _item.messageType = _cursor.isNull(_cursorIndexOfMessageType) ? null : _cursor.getInt(_cursorIndexOfMessageType);
        _item.sentTime = _cursor.isNull(_cursorIndexOfSentTime) ? null : _cursor.getLong(_cursorIndexOfSentTime);
        _item.mediaUrl = _cursor.isNull(_cursorIndexOfMediaUrl) ? null : _cursor.getString(_cursorIndexOfMediaUrl);
        _item.mediaThumbnailUrl = _cursor.isNull(_cursorIndexOfMediaThumbnailUrl) ? null : _cursor.getString(_cursorIndexOfMediaThumbnailUrl);
        _item.mediaSize = _cursor.isNull(_cursorIndexOfMediaSize) ? null : _cursor.getLong(_cursorIndexOfMediaSize);
        _item.mediaPath = _cursor.isNull(_cursorIndexOfMediaPath) ? null : _cursor.getString(_cursorIndexOfMediaPath);
        _item.isRecalled = _cursor.isNull(_cursorIndexOfIsRecalled) ? null : _cursor.getInt(_cursorIndexOfIsRecalled);
        _item.secretExpiry = _cursor.isNull(_cursorIndexOfSecretExpiry) ? null : _cursor.getInt(_cursorIndexOfSecretExpiry);
        _item.secretReady = _cursor.isNull(_cursorIndexOfSecretReady) ? null : _cursor.getInt(_cursorIndexOfSecretReady);
        _item.iRead = _cursor.isNull(_cursorIndexOfIRead) ? null : _cursor.getLong(_cursorIndexOfIRead);
        _item.isReadByGroup = _cursor.isNull(_cursorIndexOfIsReadByGroup) ? null : _cursor.getInt(_cursorIndexOfIsReadByGroup);
        _item.isSent = _cursor.isNull(_cursorIndexOfIsSent) ? null : _cursor.getInt(_cursorIndexOfIsSent);
        _item.isDelivered = _cursor.isNull(_cursorIndexOfIsDelivered) ? null : _cursor.getInt(_cursorIndexOfIsDelivered);
        _item.isModified = _cursor.isNull(_cursorIndexOfIsModified) ? null : _cursor.getInt(_cursorIndexOfIsModified);
        _item.replyTo = _cursor.isNull(_cursorIndexOfReplyTo) ? null : _cursor.getString(_cursorIndexOfReplyTo);
        _item.linkTitle = _cursor.isNull(_cursorIndexOfLinkTitle) ? null : _cursor.getString(_cursorIndexOfLinkTitle);
        _item.linkImage = _cursor.isNull(_cursorIndexOfLinkImage) ? null : _cursor.getString(_cursorIndexOfLinkImage);
        _item.linkDescription = _cursor.isNull(_cursorIndexOfLinkDescription) ? null : _cursor.getString(_cursorIndexOfLinkDescription);
        _item.linkAuthor = _cursor.isNull(_cursorIndexOfLinkAuthor) ? null : _cursor.getString(_cursorIndexOfLinkAuthor);
        _item.chunkStatus = _cursor.isNull(_cursorIndexOfChunkStatus) ? null : _cursor.getInt(_cursorIndexOfChunkStatus);
        _item.chunkSessionKey = _cursor.isNull(_cursorIndexOfChunkSessionKey) ? null : _cursor.getString(_cursorIndexOfChunkSessionKey);
        _item.chunkProgress = _cursor.isNull(_cursorIndexOfChunkProgress) ? null : _cursor.getLong(_cursorIndexOfChunkProgress);
        _item.chunkSize = _cursor.isNull(_cursorIndexOfChunkSize) ? null : _cursor.getInt(_cursorIndexOfChunkSize);
        _item.chunkMetaData = _cursor.isNull(_cursorIndexOfChunkMetaData) ? null : _cursor.getString(_cursorIndexOfChunkMetaData);
        _item.mediaUploadedStatus = _cursor.isNull(_cursorIndexOfMediaUploadedStatus) ? null : _cursor.getInt(_cursorIndexOfMediaUploadedStatus);
        _item.mediaDownloadStatus = _cursor.isNull(_cursorIndexOfMediaDownloadStatus) ? null : _cursor.getInt(_cursorIndexOfMediaDownloadStatus);
        _item.recalledByName = _cursor.isNull(_cursorIndexOfRecalledByName) ? null : _cursor.getString(_cursorIndexOfRecalledByName);
        _item.recalledById = _cursor.isNull(_cursorIndexOfRecalledById) ? null : _cursor.getString(_cursorIndexOfRecalledById);
        _item.isForwarded = _cursor.isNull(_cursorIndexOfIsForwarded) ? null : _cursor.getInt(_cursorIndexOfIsForwarded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one message by local id. If several rows share the id, the first row the cursor
  // returns is used. No match, or a null id, gives null.
  @Override
  public MessageEntity getMessageDetailsById(String messageId) {
    final String _sql = "SELECT * FROM messages WHERE local_message_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_message_id");
      final int _cursorIndexOfServerMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_message_id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
      final int _cursorIndexOfRcptId = CursorUtil.getColumnIndexOrThrow(_cursor, "rcpt_id");
      final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "message_text");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_time");
      final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_url");
      final int _cursorIndexOfMediaThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_thumbnail_url");
      final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "media_size");
      final int _cursorIndexOfMediaPath = CursorUtil.getColumnIndexOrThrow(_cursor, "media_path");
      final int _cursorIndexOfIsRecalled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recalled");
      final int _cursorIndexOfSecretExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "secret_expiry");
      final int _cursorIndexOfSecretReady = CursorUtil.getColumnIndexOrThrow(_cursor, "secret_ready");
      final int _cursorIndexOfIRead = CursorUtil.getColumnIndexOrThrow(_cursor, "i_read");
      final int _cursorIndexOfIsReadByGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_by_group");
      final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sent");
      final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivered");
      final int _cursorIndexOfIsModified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_modified");
      final int _cursorIndexOfReplyTo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_to");
      final int _cursorIndexOfLinkTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "link_title");
      final int _cursorIndexOfLinkImage = CursorUtil.getColumnIndexOrThrow(_cursor, "link_image");
      final int _cursorIndexOfLinkDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "link_description");
      final int _cursorIndexOfLinkAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "link_author");
      final int _cursorIndexOfChunkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_status");
      final int _cursorIndexOfChunkSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_session_key");
      final int _cursorIndexOfChunkProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_progress");
      final int _cursorIndexOfChunkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_size");
      final int _cursorIndexOfChunkMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_meta_data");
      final int _cursorIndexOfMediaUploadedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "media_uploaded_status");
      final int _cursorIndexOfMediaDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "media_download_status");
      final int _cursorIndexOfRecalledByName = CursorUtil.getColumnIndexOrThrow(_cursor, "recalled_by_name");
      final int _cursorIndexOfRecalledById = CursorUtil.getColumnIndexOrThrow(_cursor, "recalled_by_id");
      final int _cursorIndexOfIsForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forwarded");
      final MessageEntity _result;
      // Only the first row is mapped; any further rows with the same local_message_id are ignored.
      if (_cursor.moveToFirst()) {
        final MessageEntity _item = new MessageEntity();
        _item.id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
        _item.localMessageId = _cursor.isNull(_cursorIndexOfLocalMessageId) ? null : _cursor.getString(_cursorIndexOfLocalMessageId);
        _item.serverMessageId = _cursor.isNull(_cursorIndexOfServerMessageId) ? null : _cursor.getString(_cursorIndexOfServerMessageId);
        _item.groupId = _cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId);
        _item.senderId = _cursor.isNull(_cursorIndexOfSenderId) ? null : _cursor.getString(_cursorIndexOfSenderId);
        _item.rcptId = _cursor.isNull(_cursorIndexOfRcptId) ? null : _cursor.getString(_cursorIndexOfRcptId);
        _item.messageText = _cursor.isNull(_cursorIndexOfMessageText) ? null : _cursor.getString(_cursorIndexOfMessageText);
        _item.messageType = _cursor.isNull(_cursorIndexOfMessageType) ? null : _cursor.getInt(_cursorIndexOfMessageType);
        _item.sentTime = _cursor.isNull(_cursorIndexOfSentTime) ? null : _cursor.getLong(_cursorIndexOfSentTime);
        _item.mediaUrl = _cursor.isNull(_cursorIndexOfMediaUrl) ? null : _cursor.getString(_cursorIndexOfMediaUrl);
        _item.mediaThumbnailUrl = _cursor.isNull(_cursorIndexOfMediaThumbnailUrl) ? null : _cursor.getString(_cursorIndexOfMediaThumbnailUrl);
        _item.mediaSize = _cursor.isNull(_cursorIndexOfMediaSize) ? null : _cursor.getLong(_cursorIndexOfMediaSize);
        _item.mediaPath = _cursor.isNull(_cursorIndexOfMediaPath) ? null : _cursor.getString(_cursorIndexOfMediaPath);
        _item.isRecalled = _cursor.isNull(_cursorIndexOfIsRecalled) ? null : _cursor.getInt(_cursorIndexOfIsRecalled);
        _item.secretExpiry = _cursor.isNull(_cursorIndexOfSecretExpiry) ? null : _cursor.getInt(_cursorIndexOfSecretExpiry);
        _item.secretReady = _cursor.isNull(_cursorIndexOfSecretReady) ? null : _cursor.getInt(_cursorIndexOfSecretReady);
        _item.iRead = _cursor.isNull(_cursorIndexOfIRead) ? null : _cursor.getLong(_cursorIndexOfIRead);
        _item.isReadByGroup = _cursor.isNull(_cursorIndexOfIsReadByGroup) ? null : _cursor.getInt(_cursorIndexOfIsReadByGroup);
        _item.isSent = _cursor.isNull(_cursorIndexOfIsSent) ? null : _cursor.getInt(_cursorIndexOfIsSent);
        _item.isDelivered = _cursor.isNull(_cursorIndexOfIsDelivered) ? null : _cursor.getInt(_cursorIndexOfIsDelivered);
        _item.isModified = _cursor.isNull(_cursorIndexOfIsModified) ? null : _cursor.getInt(_cursorIndexOfIsModified);
        _item.replyTo = _cursor.isNull(_cursorIndexOfReplyTo) ? null : _cursor.getString(_cursorIndexOfReplyTo);
        _item.linkTitle = _cursor.isNull(_cursorIndexOfLinkTitle) ? null : _cursor.getString(_cursorIndexOfLinkTitle);
        _item.linkImage = _cursor.isNull(_cursorIndexOfLinkImage) ? null : _cursor.getString(_cursorIndexOfLinkImage);
        _item.linkDescription = _cursor.isNull(_cursorIndexOfLinkDescription) ? null : _cursor.getString(_cursorIndexOfLinkDescription);
        _item.linkAuthor = _cursor.isNull(_cursorIndexOfLinkAuthor) ? null : _cursor.getString(_cursorIndexOfLinkAuthor);
        _item.chunkStatus = _cursor.isNull(_cursorIndexOfChunkStatus) ? null : _cursor.getInt(_cursorIndexOfChunkStatus);
        _item.chunkSessionKey = _cursor.isNull(_cursorIndexOfChunkSessionKey) ? null : _cursor.getString(_cursorIndexOfChunkSessionKey);
        _item.chunkProgress = _cursor.isNull(_cursorIndexOfChunkProgress) ? null : _cursor.getLong(_cursorIndexOfChunkProgress);
        _item.chunkSize = _cursor.isNull(_cursorIndexOfChunkSize) ? null : _cursor.getInt(_cursorIndexOfChunkSize);
        _item.chunkMetaData = _cursor.isNull(_cursorIndexOfChunkMetaData) ? null : _cursor.getString(_cursorIndexOfChunkMetaData);
        _item.mediaUploadedStatus = _cursor.isNull(_cursorIndexOfMediaUploadedStatus) ? null : _cursor.getInt(_cursorIndexOfMediaUploadedStatus);
        _item.mediaDownloadStatus = _cursor.isNull(_cursorIndexOfMediaDownloadStatus) ? null : _cursor.getInt(_cursorIndexOfMediaDownloadStatus);
        _item.recalledByName = _cursor.isNull(_cursorIndexOfRecalledByName) ? null : _cursor.getString(_cursorIndexOfRecalledByName);
        _item.recalledById = _cursor.isNull(_cursorIndexOfRecalledById) ? null : _cursor.getString(_cursorIndexOfRecalledById);
        _item.isForwarded = _cursor.isNull(_cursorIndexOfIsForwarded) ? null : _cursor.getInt(_cursorIndexOfIsForwarded);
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

  // Counts a group's messages that were sent by someone other than myId and whose i_read is still
  // 0. i_read serves as both a flag and a time: 0 means unread in these queries, while the read
  // paths store a positive long in it.
  @Override
  public int getUnreadMessages(String groupId, String myId) {
    // Rows with a NULL i_read or a NULL sender_id are not counted, because neither comparison is
    // true for NULL. A null myId makes the sender test fail on every row, so the count is 0.
    final String _sql = "SELECT COUNT(*) FROM messages WHERE group_id = ? AND sender_id != ? AND i_read = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    if (myId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // COUNT(*) always yields exactly one row, so this 0 branch only covers an empty cursor.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same filter as getUnreadMessages, but it returns the server_message_id of each matching row.
  // Entries are null where that column is NULL, and the order is whatever SQLite produces, since
  // there is no ORDER BY.
  @Override
  public List<String> getUnReadMessagesIds(String groupId, String myId) {
    final String _sql = "SELECT server_message_id FROM messages WHERE group_id = ? AND sender_id != ? AND i_read = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    if (myId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // NULL stays null in the list rather than being skipped, so the list size always equals
        // the number of matching rows.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Unlike the overload with arguments, this one has no group or sender filter. Messages sent by
  // the user that still have i_read = 0 are included.
  @Override
  public List<String> getUnReadMessagesIds() {
    final String _sql = "SELECT server_message_id FROM messages WHERE i_read = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same filter as getUnReadMessagesIds() with no arguments, but it returns local_message_id
  // values. Those can be passed to the update methods keyed on the local id.
  @Override
  public List<String> getUnReadMessagesIdsList() {
    final String _sql = "SELECT local_message_id FROM messages WHERE i_read = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Unread rows across every group, limited to rows not sent by myId. getUnreadMessagesCount
  // counts exactly these rows, so its result equals the size of this list.
  @Override
  public List<String> getUnReadMessagesIdsByMe(String myId) {
    final String _sql = "SELECT server_message_id FROM messages WHERE sender_id != ? AND i_read = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (myId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Server ids of every row with is_delivered = 0, from any sender and any group. Rows whose
  // is_delivered is NULL are left out.
  @Override
  public List<String> getAllUnDeliveredMessages() {
    final String _sql = "SELECT server_message_id FROM messages WHERE is_delivered = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Total unread rows from senders other than myId, across all groups. It uses the same filter as
  // getUnReadMessagesIdsByMe.
  @Override
  public int getUnreadMessagesCount(String myId) {
    final String _sql = "SELECT COUNT(*) FROM messages WHERE sender_id != ? AND i_read = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (myId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myId);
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

  // Server ids of undelivered rows in one group that were sent by others. groupId binds first and
  // myId second, matching the order of the placeholders.
  @Override
  public List<String> getUnDeliveredMessages(String groupId, String myId) {
    final String _sql = "SELECT server_message_id FROM messages WHERE group_id = ? AND sender_id != ? AND is_delivered = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    if (myId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Full entities of undelivered rows from anyone other than memberId, in any group and in no
  // fixed order. Every row returned here is among the rows that updateAllMessagesToDelivered would
  // mark when given the same id.
  @Override
  public List<MessageEntity> getUndeliveredMessagesDetails(String memberId) {
    final String _sql = "SELECT * FROM messages WHERE sender_id != ? AND is_delivered = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_message_id");
      final int _cursorIndexOfServerMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_message_id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
      final int _cursorIndexOfRcptId = CursorUtil.getColumnIndexOrThrow(_cursor, "rcpt_id");
      final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "message_text");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_time");
      final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_url");
      final int _cursorIndexOfMediaThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_thumbnail_url");
      final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "media_size");
      final int _cursorIndexOfMediaPath = CursorUtil.getColumnIndexOrThrow(_cursor, "media_path");
      final int _cursorIndexOfIsRecalled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recalled");
      final int _cursorIndexOfSecretExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "secret_expiry");
      final int _cursorIndexOfSecretReady = CursorUtil.getColumnIndexOrThrow(_cursor, "secret_ready");
      final int _cursorIndexOfIRead = CursorUtil.getColumnIndexOrThrow(_cursor, "i_read");
      final int _cursorIndexOfIsReadByGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_by_group");
      final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sent");
      final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivered");
      final int _cursorIndexOfIsModified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_modified");
      final int _cursorIndexOfReplyTo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_to");
      final int _cursorIndexOfLinkTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "link_title");
      final int _cursorIndexOfLinkImage = CursorUtil.getColumnIndexOrThrow(_cursor, "link_image");
      final int _cursorIndexOfLinkDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "link_description");
      final int _cursorIndexOfLinkAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "link_author");
      final int _cursorIndexOfChunkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_status");
      final int _cursorIndexOfChunkSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_session_key");
      final int _cursorIndexOfChunkProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_progress");
      final int _cursorIndexOfChunkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_size");
      final int _cursorIndexOfChunkMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_meta_data");
      final int _cursorIndexOfMediaUploadedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "media_uploaded_status");
      final int _cursorIndexOfMediaDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "media_download_status");
      final int _cursorIndexOfRecalledByName = CursorUtil.getColumnIndexOrThrow(_cursor, "recalled_by_name");
      final int _cursorIndexOfRecalledById = CursorUtil.getColumnIndexOrThrow(_cursor, "recalled_by_id");
      final int _cursorIndexOfIsForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forwarded");
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageEntity _item = new MessageEntity();
        _item.id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
        _item.localMessageId = _cursor.isNull(_cursorIndexOfLocalMessageId) ? null : _cursor.getString(_cursorIndexOfLocalMessageId);
        _item.serverMessageId = _cursor.isNull(_cursorIndexOfServerMessageId) ? null : _cursor.getString(_cursorIndexOfServerMessageId);
        _item.groupId = _cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId);
        _item.senderId = _cursor.isNull(_cursorIndexOfSenderId) ? null : _cursor.getString(_cursorIndexOfSenderId);
        _item.rcptId = _cursor.isNull(_cursorIndexOfRcptId) ? null : _cursor.getString(_cursorIndexOfRcptId);
        _item.messageText = _cursor.isNull(_cursorIndexOfMessageText) ? null : _cursor.getString(_cursorIndexOfMessageText);
        _item.messageType = _cursor.isNull(_cursorIndexOfMessageType) ? null : _cursor.getInt(_cursorIndexOfMessageType);
        _item.sentTime = _cursor.isNull(_cursorIndexOfSentTime) ? null : _cursor.getLong(_cursorIndexOfSentTime);
        _item.mediaUrl = _cursor.isNull(_cursorIndexOfMediaUrl) ? null : _cursor.getString(_cursorIndexOfMediaUrl);
        _item.mediaThumbnailUrl = _cursor.isNull(_cursorIndexOfMediaThumbnailUrl) ? null : _cursor.getString(_cursorIndexOfMediaThumbnailUrl);
        _item.mediaSize = _cursor.isNull(_cursorIndexOfMediaSize) ? null : _cursor.getLong(_cursorIndexOfMediaSize);
        _item.mediaPath = _cursor.isNull(_cursorIndexOfMediaPath) ? null : _cursor.getString(_cursorIndexOfMediaPath);
        _item.isRecalled = _cursor.isNull(_cursorIndexOfIsRecalled) ? null : _cursor.getInt(_cursorIndexOfIsRecalled);
        _item.secretExpiry = _cursor.isNull(_cursorIndexOfSecretExpiry) ? null : _cursor.getInt(_cursorIndexOfSecretExpiry);
        _item.secretReady = _cursor.isNull(_cursorIndexOfSecretReady) ? null : _cursor.getInt(_cursorIndexOfSecretReady);
        _item.iRead = _cursor.isNull(_cursorIndexOfIRead) ? null : _cursor.getLong(_cursorIndexOfIRead);
        _item.isReadByGroup = _cursor.isNull(_cursorIndexOfIsReadByGroup) ? null : _cursor.getInt(_cursorIndexOfIsReadByGroup);
        _item.isSent = _cursor.isNull(_cursorIndexOfIsSent) ? null : _cursor.getInt(_cursorIndexOfIsSent);
        _item.isDelivered = _cursor.isNull(_cursorIndexOfIsDelivered) ? null : _cursor.getInt(_cursorIndexOfIsDelivered);
        _item.isModified = _cursor.isNull(_cursorIndexOfIsModified) ? null : _cursor.getInt(_cursorIndexOfIsModified);
        _item.replyTo = _cursor.isNull(_cursorIndexOfReplyTo) ? null : _cursor.getString(_cursorIndexOfReplyTo);
        _item.linkTitle = _cursor.isNull(_cursorIndexOfLinkTitle) ? null : _cursor.getString(_cursorIndexOfLinkTitle);
        _item.linkImage = _cursor.isNull(_cursorIndexOfLinkImage) ? null : _cursor.getString(_cursorIndexOfLinkImage);
        _item.linkDescription = _cursor.isNull(_cursorIndexOfLinkDescription) ? null : _cursor.getString(_cursorIndexOfLinkDescription);
        _item.linkAuthor = _cursor.isNull(_cursorIndexOfLinkAuthor) ? null : _cursor.getString(_cursorIndexOfLinkAuthor);
        _item.chunkStatus = _cursor.isNull(_cursorIndexOfChunkStatus) ? null : _cursor.getInt(_cursorIndexOfChunkStatus);
        _item.chunkSessionKey = _cursor.isNull(_cursorIndexOfChunkSessionKey) ? null : _cursor.getString(_cursorIndexOfChunkSessionKey);
        _item.chunkProgress = _cursor.isNull(_cursorIndexOfChunkProgress) ? null : _cursor.getLong(_cursorIndexOfChunkProgress);
        _item.chunkSize = _cursor.isNull(_cursorIndexOfChunkSize) ? null : _cursor.getInt(_cursorIndexOfChunkSize);
        _item.chunkMetaData = _cursor.isNull(_cursorIndexOfChunkMetaData) ? null : _cursor.getString(_cursorIndexOfChunkMetaData);
        _item.mediaUploadedStatus = _cursor.isNull(_cursorIndexOfMediaUploadedStatus) ? null : _cursor.getInt(_cursorIndexOfMediaUploadedStatus);
        _item.mediaDownloadStatus = _cursor.isNull(_cursorIndexOfMediaDownloadStatus) ? null : _cursor.getInt(_cursorIndexOfMediaDownloadStatus);
        _item.recalledByName = _cursor.isNull(_cursorIndexOfRecalledByName) ? null : _cursor.getString(_cursorIndexOfRecalledByName);
        _item.recalledById = _cursor.isNull(_cursorIndexOfRecalledById) ? null : _cursor.getString(_cursorIndexOfRecalledById);
        _item.isForwarded = _cursor.isNull(_cursorIndexOfIsForwarded) ? null : _cursor.getInt(_cursorIndexOfIsForwarded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Rows the user sent (sender_id = myId) that still have is_sent = 0, sorted by ascending
  // sent_time so the earliest pending message comes first. A null myId returns an empty list.
  @Override
  public List<MessageEntity> getPendingMessages(String myId) {
    final String _sql = "SELECT * FROM messages WHERE sender_id = ? AND is_sent = 0 ORDER BY sent_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (myId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_message_id");
      final int _cursorIndexOfServerMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_message_id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
      final int _cursorIndexOfRcptId = CursorUtil.getColumnIndexOrThrow(_cursor, "rcpt_id");
      final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "message_text");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_time");
      final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_url");
      final int _cursorIndexOfMediaThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_thumbnail_url");
      final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "media_size");
      final int _cursorIndexOfMediaPath = CursorUtil.getColumnIndexOrThrow(_cursor, "media_path");
      final int _cursorIndexOfIsRecalled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recalled");
      final int _cursorIndexOfSecretExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "secret_expiry");
      final int _cursorIndexOfSecretReady = CursorUtil.getColumnIndexOrThrow(_cursor, "secret_ready");
      final int _cursorIndexOfIRead = CursorUtil.getColumnIndexOrThrow(_cursor, "i_read");
      final int _cursorIndexOfIsReadByGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_by_group");
      final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sent");
      final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivered");
      final int _cursorIndexOfIsModified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_modified");
      final int _cursorIndexOfReplyTo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_to");
      final int _cursorIndexOfLinkTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "link_title");
      final int _cursorIndexOfLinkImage = CursorUtil.getColumnIndexOrThrow(_cursor, "link_image");
      final int _cursorIndexOfLinkDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "link_description");
      final int _cursorIndexOfLinkAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "link_author");
      final int _cursorIndexOfChunkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_status");
      final int _cursorIndexOfChunkSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_session_key");
      final int _cursorIndexOfChunkProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_progress");
      final int _cursorIndexOfChunkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_size");
      final int _cursorIndexOfChunkMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_meta_data");
      final int _cursorIndexOfMediaUploadedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "media_uploaded_status");
      final int _cursorIndexOfMediaDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "media_download_status");
      final int _cursorIndexOfRecalledByName = CursorUtil.getColumnIndexOrThrow(_cursor, "recalled_by_name");
      final int _cursorIndexOfRecalledById = CursorUtil.getColumnIndexOrThrow(_cursor, "recalled_by_id");
      final int _cursorIndexOfIsForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forwarded");
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageEntity _item = new MessageEntity();
        _item.id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
        _item.localMessageId = _cursor.isNull(_cursorIndexOfLocalMessageId) ? null : _cursor.getString(_cursorIndexOfLocalMessageId);
        _item.serverMessageId = _cursor.isNull(_cursorIndexOfServerMessageId) ? null : _cursor.getString(_cursorIndexOfServerMessageId);
        _item.groupId = _cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId);
        _item.senderId = _cursor.isNull(_cursorIndexOfSenderId) ? null : _cursor.getString(_cursorIndexOfSenderId);
        _item.rcptId = _cursor.isNull(_cursorIndexOfRcptId) ? null : _cursor.getString(_cursorIndexOfRcptId);
        _item.messageText = _cursor.isNull(_cursorIndexOfMessageText) ? null : _cursor.getString(_cursorIndexOfMessageText);
        _item.messageType = _cursor.isNull(_cursorIndexOfMessageType) ? null : _cursor.getInt(_cursorIndexOfMessageType);
        _item.sentTime = _cursor.isNull(_cursorIndexOfSentTime) ? null : _cursor.getLong(_cursorIndexOfSentTime);
        _item.mediaUrl = _cursor.isNull(_cursorIndexOfMediaUrl) ? null : _cursor.getString(_cursorIndexOfMediaUrl);
        _item.mediaThumbnailUrl = _cursor.isNull(_cursorIndexOfMediaThumbnailUrl) ? null : _cursor.getString(_cursorIndexOfMediaThumbnailUrl);
        _item.mediaSize = _cursor.isNull(_cursorIndexOfMediaSize) ? null : _cursor.getLong(_cursorIndexOfMediaSize);
        _item.mediaPath = _cursor.isNull(_cursorIndexOfMediaPath) ? null : _cursor.getString(_cursorIndexOfMediaPath);
        _item.isRecalled = _cursor.isNull(_cursorIndexOfIsRecalled) ? null : _cursor.getInt(_cursorIndexOfIsRecalled);
        _item.secretExpiry = _cursor.isNull(_cursorIndexOfSecretExpiry) ? null : _cursor.getInt(_cursorIndexOfSecretExpiry);
        _item.secretReady = _cursor.isNull(_cursorIndexOfSecretReady) ? null : _cursor.getInt(_cursorIndexOfSecretReady);
        _item.iRead = _cursor.isNull(_cursorIndexOfIRead) ? null : _cursor.getLong(_cursorIndexOfIRead);
        _item.isReadByGroup = _cursor.isNull(_cursorIndexOfIsReadByGroup) ? null : _cursor.getInt(_cursorIndexOfIsReadByGroup);
        _item.isSent = _cursor.isNull(_cursorIndexOfIsSent) ? null : _cursor.getInt(_cursorIndexOfIsSent);
        _item.isDelivered = _cursor.isNull(_cursorIndexOfIsDelivered) ? null : _cursor.getInt(_cursorIndexOfIsDelivered);
        _item.isModified = _cursor.isNull(_cursorIndexOfIsModified) ? null : _cursor.getInt(_cursorIndexOfIsModified);
        _item.replyTo = _cursor.isNull(_cursorIndexOfReplyTo) ? null : _cursor.getString(_cursorIndexOfReplyTo);
        _item.linkTitle = _cursor.isNull(_cursorIndexOfLinkTitle) ? null : _cursor.getString(_cursorIndexOfLinkTitle);
        _item.linkImage = _cursor.isNull(_cursorIndexOfLinkImage) ? null : _cursor.getString(_cursorIndexOfLinkImage);
        _item.linkDescription = _cursor.isNull(_cursorIndexOfLinkDescription) ? null : _cursor.getString(_cursorIndexOfLinkDescription);
        _item.linkAuthor = _cursor.isNull(_cursorIndexOfLinkAuthor) ? null : _cursor.getString(_cursorIndexOfLinkAuthor);
        _item.chunkStatus = _cursor.isNull(_cursorIndexOfChunkStatus) ? null : _cursor.getInt(_cursorIndexOfChunkStatus);
        _item.chunkSessionKey = _cursor.isNull(_cursorIndexOfChunkSessionKey) ? null : _cursor.getString(_cursorIndexOfChunkSessionKey);
        _item.chunkProgress = _cursor.isNull(_cursorIndexOfChunkProgress) ? null : _cursor.getLong(_cursorIndexOfChunkProgress);
        _item.chunkSize = _cursor.isNull(_cursorIndexOfChunkSize) ? null : _cursor.getInt(_cursorIndexOfChunkSize);
        _item.chunkMetaData = _cursor.isNull(_cursorIndexOfChunkMetaData) ? null : _cursor.getString(_cursorIndexOfChunkMetaData);
        _item.mediaUploadedStatus = _cursor.isNull(_cursorIndexOfMediaUploadedStatus) ? null : _cursor.getInt(_cursorIndexOfMediaUploadedStatus);
        _item.mediaDownloadStatus = _cursor.isNull(_cursorIndexOfMediaDownloadStatus) ? null : _cursor.getInt(_cursorIndexOfMediaDownloadStatus);
        _item.recalledByName = _cursor.isNull(_cursorIndexOfRecalledByName) ? null : _cursor.getString(_cursorIndexOfRecalledByName);
        _item.recalledById = _cursor.isNull(_cursorIndexOfRecalledById) ? null : _cursor.getString(_cursorIndexOfRecalledById);
        _item.isForwarded = _cursor.isNull(_cursorIndexOfIsForwarded) ? null : _cursor.getInt(_cursorIndexOfIsForwarded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Subset of getPendingMessages: only rows whose media_path is neither NULL nor the empty string.
  // The ordering is the same, so both lists follow sent_time.
  @Override
  public List<MessageEntity> getPendingMessagesWithMedia(String myId) {
    final String _sql = "SELECT * FROM messages WHERE sender_id = ? AND is_sent = 0 AND media_path IS NOT NULL AND media_path != '' ORDER BY sent_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (myId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_message_id");
      final int _cursorIndexOfServerMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_message_id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
      final int _cursorIndexOfRcptId = CursorUtil.getColumnIndexOrThrow(_cursor, "rcpt_id");
      final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "message_text");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_time");
      final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_url");
      final int _cursorIndexOfMediaThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_thumbnail_url");
      final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "media_size");
      final int _cursorIndexOfMediaPath = CursorUtil.getColumnIndexOrThrow(_cursor, "media_path");
      final int _cursorIndexOfIsRecalled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recalled");
      final int _cursorIndexOfSecretExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "secret_expiry");
      final int _cursorIndexOfSecretReady = CursorUtil.getColumnIndexOrThrow(_cursor, "secret_ready");
      final int _cursorIndexOfIRead = CursorUtil.getColumnIndexOrThrow(_cursor, "i_read");
      final int _cursorIndexOfIsReadByGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_by_group");
      final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sent");
      final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivered");
      final int _cursorIndexOfIsModified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_modified");
      final int _cursorIndexOfReplyTo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_to");
      final int _cursorIndexOfLinkTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "link_title");
      final int _cursorIndexOfLinkImage = CursorUtil.getColumnIndexOrThrow(_cursor, "link_image");
      final int _cursorIndexOfLinkDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "link_description");
      final int _cursorIndexOfLinkAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "link_author");
      final int _cursorIndexOfChunkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_status");
      final int _cursorIndexOfChunkSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_session_key");
      final int _cursorIndexOfChunkProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_progress");
      final int _cursorIndexOfChunkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_size");
      final int _cursorIndexOfChunkMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_meta_data");
      final int _cursorIndexOfMediaUploadedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "media_uploaded_status");
      final int _cursorIndexOfMediaDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "media_download_status");
      final int _cursorIndexOfRecalledByName = CursorUtil.getColumnIndexOrThrow(_cursor, "recalled_by_name");
      final int _cursorIndexOfRecalledById = CursorUtil.getColumnIndexOrThrow(_cursor, "recalled_by_id");
      final int _cursorIndexOfIsForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forwarded");
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageEntity _item = new MessageEntity();
        _item.id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
        _item.localMessageId = _cursor.isNull(_cursorIndexOfLocalMessageId) ? null : _cursor.getString(_cursorIndexOfLocalMessageId);
        _item.serverMessageId = _cursor.isNull(_cursorIndexOfServerMessageId) ? null : _cursor.getString(_cursorIndexOfServerMessageId);
        _item.groupId = _cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId);
        _item.senderId = _cursor.isNull(_cursorIndexOfSenderId) ? null : _cursor.getString(_cursorIndexOfSenderId);
        _item.rcptId = _cursor.isNull(_cursorIndexOfRcptId) ? null : _cursor.getString(_cursorIndexOfRcptId);
        _item.messageText = _cursor.isNull(_cursorIndexOfMessageText) ? null : _cursor.getString(_cursorIndexOfMessageText);
        _item.messageType = _cursor.isNull(_cursorIndexOfMessageType) ? null : _cursor.getInt(_cursorIndexOfMessageType);
        _item.sentTime = _cursor.isNull(_cursorIndexOfSentTime) ? null : _cursor.getLong(_cursorIndexOfSentTime);
        _item.mediaUrl = _cursor.isNull(_cursorIndexOfMediaUrl) ? null : _cursor.getString(_cursorIndexOfMediaUrl);
        _item.mediaThumbnailUrl = _cursor.isNull(_cursorIndexOfMediaThumbnailUrl) ? null : _cursor.getString(_cursorIndexOfMediaThumbnailUrl);
        _item.mediaSize = _cursor.isNull(_cursorIndexOfMediaSize) ? null : _cursor.getLong(_cursorIndexOfMediaSize);
        _item.mediaPath = _cursor.isNull(_cursorIndexOfMediaPath) ? null : _cursor.getString(_cursorIndexOfMediaPath);
        _item.isRecalled = _cursor.isNull(_cursorIndexOfIsRecalled) ? null : _cursor.getInt(_cursorIndexOfIsRecalled);
        _item.secretExpiry = _cursor.isNull(_cursorIndexOfSecretExpiry) ? null : _cursor.getInt(_cursorIndexOfSecretExpiry);
        _item.secretReady = _cursor.isNull(_cursorIndexOfSecretReady) ? null : _cursor.getInt(_cursorIndexOfSecretReady);
        _item.iRead = _cursor.isNull(_cursorIndexOfIRead) ? null : _cursor.getLong(_cursorIndexOfIRead);
        _item.isReadByGroup = _cursor.isNull(_cursorIndexOfIsReadByGroup) ? null : _cursor.getInt(_cursorIndexOfIsReadByGroup);
        _item.isSent = _cursor.isNull(_cursorIndexOfIsSent) ? null : _cursor.getInt(_cursorIndexOfIsSent);
        _item.isDelivered = _cursor.isNull(_cursorIndexOfIsDelivered) ? null : _cursor.getInt(_cursorIndexOfIsDelivered);
        _item.isModified = _cursor.isNull(_cursorIndexOfIsModified) ? null : _cursor.getInt(_cursorIndexOfIsModified);
        _item.replyTo = _cursor.isNull(_cursorIndexOfReplyTo) ? null : _cursor.getString(_cursorIndexOfReplyTo);
        _item.linkTitle = _cursor.isNull(_cursorIndexOfLinkTitle) ? null : _cursor.getString(_cursorIndexOfLinkTitle);
        _item.linkImage = _cursor.isNull(_cursorIndexOfLinkImage) ? null : _cursor.getString(_cursorIndexOfLinkImage);
        _item.linkDescription = _cursor.isNull(_cursorIndexOfLinkDescription) ? null : _cursor.getString(_cursorIndexOfLinkDescription);
        _item.linkAuthor = _cursor.isNull(_cursorIndexOfLinkAuthor) ? null : _cursor.getString(_cursorIndexOfLinkAuthor);
        _item.chunkStatus = _cursor.isNull(_cursorIndexOfChunkStatus) ? null : _cursor.getInt(_cursorIndexOfChunkStatus);
        _item.chunkSessionKey = _cursor.isNull(_cursorIndexOfChunkSessionKey) ? null : _cursor.getString(_cursorIndexOfChunkSessionKey);
        _item.chunkProgress = _cursor.isNull(_cursorIndexOfChunkProgress) ? null : _cursor.getLong(_cursorIndexOfChunkProgress);
        _item.chunkSize = _cursor.isNull(_cursorIndexOfChunkSize) ? null : _cursor.getInt(_cursorIndexOfChunkSize);
        _item.chunkMetaData = _cursor.isNull(_cursorIndexOfChunkMetaData) ? null : _cursor.getString(_cursorIndexOfChunkMetaData);
        _item.mediaUploadedStatus = _cursor.isNull(_cursorIndexOfMediaUploadedStatus) ? null : _cursor.getInt(_cursorIndexOfMediaUploadedStatus);
        _item.mediaDownloadStatus = _cursor.isNull(_cursorIndexOfMediaDownloadStatus) ? null : _cursor.getInt(_cursorIndexOfMediaDownloadStatus);
        _item.recalledByName = _cursor.isNull(_cursorIndexOfRecalledByName) ? null : _cursor.getString(_cursorIndexOfRecalledByName);
        _item.recalledById = _cursor.isNull(_cursorIndexOfRecalledById) ? null : _cursor.getString(_cursorIndexOfRecalledById);
        _item.isForwarded = _cursor.isNull(_cursorIndexOfIsForwarded) ? null : _cursor.getInt(_cursorIndexOfIsForwarded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Writes is_sent for every row with the local id. The status binds first to fill the SET
  // placeholder, and the id binds second for the WHERE clause.
  @Override
  public void updateSentStatus(String messageId, int sentStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSentStatus.acquire();
    int _argIndex = 1;
    // sentStatus is a primitive int, so it is bound without a null check. Only the String id can
    // end up as NULL.
    _stmt.bindLong(_argIndex, sentStatus);
    _argIndex = 2;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSentStatus.release(_stmt);
    }
  }

  // Sets is_sent and replaces sent_time in one statement. Every ordered read here sorts by
  // sent_time, so the new time can move the message in getAllMessages and change which row
  // getLastMessage picks. For example, a message at 100 rewritten to 300 becomes the newest when
  // the others are at 250.
  @Override
  public void updateSentStatusAndTime(String messageId, int sentStatus, long sentTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSentStatusAndTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sentStatus);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, sentTime);
    _argIndex = 3;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSentStatusAndTime.release(_stmt);
    }
  }

  // Sets the delivered flag by local id. The method below does the same but matches on
  // server_message_id.
  @Override
  public void updateDeliveredStatus(String messageId, int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeliveredStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDeliveredStatus.release(_stmt);
    }
  }

  // Matches on server_message_id, so every row carrying that id changes. A null id changes
  // nothing.
  @Override
  public void updateDeliveredStatusByServerMessageId(String serverMessageId, int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeliveredStatusByServerMessageId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (serverMessageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverMessageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDeliveredStatusByServerMessageId.release(_stmt);
    }
  }

  // Stores receiveTime in i_read and sets is_read_by_group to 1 for the local id. A receiveTime of
  // 0 leaves the row counted by the i_read = 0 unread queries even though the group flag is set.
  @Override
  public void updateReceiveStatus(String messageId, long receiveTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReceiveStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, receiveTime);
    _argIndex = 2;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReceiveStatus.release(_stmt);
    }
  }

  // Binds the new server id first and the local id second, the reverse of the parameter order,
  // because SET comes before WHERE in the SQL. Afterwards, lookups by server id such as
  // doesMessageExist and getLocalMessageIdByServerMessageId can find the row.
  @Override
  public void updateServerMessageId(String messageId, String serverMessageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateServerMessageId.acquire();
    int _argIndex = 1;
    // A null serverMessageId writes NULL. The row then drops out of every server-id lookup and
    // shows up as a null entry in the id lists.
    if (serverMessageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverMessageId);
    }
    _argIndex = 2;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateServerMessageId.release(_stmt);
    }
  }

  // Returns the group of the first row with the local id. It returns null both when no row exists
  // and when group_id is NULL, and the caller cannot tell the two apart.
  @Override
  public String getGroupIdByMessageId(String messageId) {
    final String _sql = "SELECT group_id FROM messages WHERE local_message_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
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

  // Local id of the group's newest message by sent_time, using the same ordering as
  // getLastMessage. The two methods agree on the row except when sent_time ties leave the choice
  // open.
  @Override
  public String getLocalMessageIdByGroupId(String groupId) {
    final String _sql = "SELECT local_message_id FROM messages WHERE group_id = ? ORDER BY sent_time DESC LIMIT 1";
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

  // Writes a read time into i_read by server id. Its SQL matches that of updateMessageToReadByMe.
  @Override
  public void updateRcptReadStatusByServerMessageId(String serverMessageId, long readTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRcptReadStatusByServerMessageId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, readTime);
    _argIndex = 2;
    if (serverMessageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverMessageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRcptReadStatusByServerMessageId.release(_stmt);
    }
  }

  // For each row with the server id, records the time in i_read and sets both is_read_by_group and
  // is_delivered to 1. When the time is non-zero, one call moves the row out of both the unread
  // and the undelivered queries.
  @Override
  public void updateAllReceiveStatus(String serverMessageId, long receiveTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllReceiveStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, receiveTime);
    _argIndex = 2;
    if (serverMessageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverMessageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllReceiveStatus.release(_stmt);
    }
  }

  // Same effect as updateRcptReadStatusByServerMessageId: i_read is set to readTime on every row
  // with the server id.
  @Override
  public void updateMessageToReadByMe(String serverMessageId, long readTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageToReadByMe.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, readTime);
    _argIndex = 2;
    if (serverMessageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverMessageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageToReadByMe.release(_stmt);
    }
  }

  // The parameters arrive as serverMessageId, status, recalledById, recalledByName, but they bind
  // as status, id, name, serverMessageId, which is the placeholder order in the SQL. Passing null
  // for the id or the name clears that column.
  @Override
  public void updateRecallStatusByServerId(String serverMessageId, int status, String recalledById, String recalledByName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRecallStatusByServerId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (recalledById == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, recalledById);
    }
    _argIndex = 3;
    if (recalledByName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, recalledByName);
    }
    _argIndex = 4;
    if (serverMessageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverMessageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRecallStatusByServerId.release(_stmt);
    }
  }

  // Returns the number of rows with the server id rather than a boolean: 0 for none, 1 for one,
  // and 2 or more if the id is stored more than once. A null id always gives 0.
  @Override
  public int doesMessageExist(String serverMessageId) {
    final String _sql = "SELECT COUNT(*) FROM messages WHERE server_message_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverMessageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverMessageId);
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

  // Local id for a server id, taken from the first matching row. It returns null when nothing
  // matches or when the local id is NULL.
  @Override
  public String getLocalMessageIdByServerMessageId(String serverMessageId) {
    final String _sql = "SELECT local_message_id FROM messages WHERE server_message_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverMessageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverMessageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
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

  // Marks the group's unread rows as read at readTime. There is no sender filter, so the user's
  // own rows with i_read = 0 are marked as well.
  @Override
  public void updateAllMessagesToReadByMe(String groupId, long readTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllMessagesToReadByMe.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, readTime);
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
      __preparedStmtOfUpdateAllMessagesToReadByMe.release(_stmt);
    }
  }

  // Sets is_delivered to 1 on rows from anyone other than myId across all groups, whatever their
  // current value. A null myId updates nothing.
  @Override
  public void updateAllMessagesToDelivered(String myId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllMessagesToDelivered.acquire();
    int _argIndex = 1;
    if (myId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, myId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllMessagesToDelivered.release(_stmt);
    }
  }

  // The argument is used as the whole LIKE pattern, so any % or _ in it act as wildcards. Without
  // them, the match is an exact compare that is case-insensitive for ASCII letters. For example,
  // '%photo.jpg' matches a media_path ending in photo.jpg, while 'photo.jpg' alone matches only
  // that exact path. LIMIT 1 returns a single local id even when several rows match.
  @Override
  public String getMessageByMediaName(String mediaName) {
    final String _sql = "SELECT local_message_id FROM messages WHERE media_path LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mediaName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mediaName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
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

  // Replaces media_path for the local id. A null or empty value drops the row from
  // getPendingMessagesWithMedia and getGroupMedia, since both require a non-empty path.
  @Override
  public void updateMessageMediaPath(String messageId, String mediaPath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageMediaPath.acquire();
    int _argIndex = 1;
    if (mediaPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mediaPath);
    }
    _argIndex = 2;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageMediaPath.release(_stmt);
    }
  }

  // media_path of the first row with the local id. It returns null both when there is no row and
  // when the path is NULL.
  @Override
  public String getMediaPathByMessageId(String messageId) {
    final String _sql = "SELECT media_path FROM messages WHERE local_message_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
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

  // Sets secret_ready to 1 for the local id. This method cannot store any other value in that
  // column.
  @Override
  public void updateMessageReadyStatus(String messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageReadyStatus.acquire();
    int _argIndex = 1;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageReadyStatus.release(_stmt);
    }
  }

  // Stores an upload status number by local id. getMediaUploadedStatus reads it back.
  @Override
  public void updateMediaUploadedStatus(String messageId, int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMediaUploadedStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMediaUploadedStatus.release(_stmt);
    }
  }

  // Returns 0 when no row has the local id, so a missing message cannot be told apart from a
  // stored status of 0.
  @Override
  public int getMediaUploadedStatus(String messageId) {
    final String _sql = "SELECT media_uploaded_status FROM messages WHERE local_message_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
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

  // Stores a download status number by local id. Among the reads here, only the full-entity
  // queries return this column.
  @Override
  public void updateMediaDownloadStatus(String messageId, int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMediaDownloadStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMediaDownloadStatus.release(_stmt);
    }
  }

  // Sets media_url and media_thumbnail_url together. Binding null for either argument clears that
  // column and leaves the other as given.
  @Override
  public void updateMessageMedia(String messageId, String mediaUrl, String mediaThumbnailUrl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageMedia.acquire();
    int _argIndex = 1;
    if (mediaUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mediaUrl);
    }
    _argIndex = 2;
    if (mediaThumbnailUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mediaThumbnailUrl);
    }
    _argIndex = 3;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageMedia.release(_stmt);
    }
  }

  // Reads media_url only, not the thumbnail. It returns null when the row is missing or the column
  // is NULL.
  @Override
  public String getMessageMedia(String messageId) {
    final String _sql = "SELECT media_url FROM messages WHERE local_message_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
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

  // Returns message_text for the local id, whatever the name suggests. It returns null when the
  // row is missing or the text is NULL.
  @Override
  public String getMessageFile(String messageId) {
    final String _sql = "SELECT message_text FROM messages WHERE local_message_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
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

  // Overwrites media_size by local id. The five-argument updateChunkStatus also writes this
  // column, so the later of the two calls wins.
  @Override
  public void updateMediaSizeAfterCompression(String messageId, long mediaSize) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMediaSizeAfterCompression.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, mediaSize);
    _argIndex = 2;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMediaSizeAfterCompression.release(_stmt);
    }
  }

  // Same SQL as updateMessageMediaPath, run through its own shared statement, so both calls leave
  // the row in the same state.
  @Override
  public void updateMediaPathAfterCompression(String messageId, String mediaPath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMediaPathAfterCompression.acquire();
    int _argIndex = 1;
    if (mediaPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mediaPath);
    }
    _argIndex = 2;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMediaPathAfterCompression.release(_stmt);
    }
  }

  // Counts a group's rows with message_type 2, 3, 7 or 19. That is the union of the types listed
  // by getGroupMediaData (2, 3, 19) and getGroupDocuments (7). A group with two type-3 rows and
  // one type-7 row gives 3.
  @Override
  public int getMediaCount(String groupId) {
    final String _sql = "SELECT COUNT(*) FROM messages WHERE group_id = ? AND message_type IN (2, 3, 7, 19)";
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

  // Selects rows with a non-empty media_path regardless of message_type, so it can return paths
  // that the type filter of getGroupMediaData would leave out. There is no ORDER BY, so the order
  // is not fixed.
  @Override
  public List<String> getGroupMedia(String groupId) {
    final String _sql = "SELECT media_path FROM messages WHERE group_id = ? AND media_path IS NOT NULL AND media_path != ''";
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
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Rows of types 2, 3 and 19 in sent_time order, including rows whose media_path is NULL, so
  // callers may receive entries with no local file.
  @Override
  public List<MediaData> getGroupMediaData(String groupId) {
    final String _sql = "SELECT media_url, media_thumbnail_url, media_path FROM messages WHERE group_id = ? AND message_type IN (2, 3, 19) ORDER BY sent_time ASC";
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
      final List<MediaData> _result = new ArrayList<MediaData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Fields are filled by position: 0 is media_url, 1 is media_thumbnail_url and 2 is
        // media_path, matching the SELECT list.
        final MediaData _item = new MediaData();
        _item.mediaUrl = _cursor.isNull(0) ? null : _cursor.getString(0);
        _item.mediaThumbnailUrl = _cursor.isNull(1) ? null : _cursor.getString(1);
        _item.mediaPath = _cursor.isNull(2) ? null : _cursor.getString(2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Type-7 rows of a group in sent_time order. message_text, media_size, media_url and media_path
  // are copied into DocumentsData by position 0 to 3.
  @Override
  public List<DocumentsData> getGroupDocuments(String groupId) {
    final String _sql = "SELECT message_text, media_size, media_url, media_path FROM messages WHERE group_id = ? AND message_type = 7 ORDER BY sent_time ASC";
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
      final List<DocumentsData> _result = new ArrayList<DocumentsData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DocumentsData _item = new DocumentsData();
        _item.messageText = _cursor.isNull(0) ? null : _cursor.getString(0);
        _item.mediaSize = _cursor.getLong(1);
        _item.mediaUrl = _cursor.isNull(2) ? null : _cursor.getString(2);
        _item.mediaPath = _cursor.isNull(3) ? null : _cursor.getString(3);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Simplest of the three updateChunkStatus overloads: only chunk_status changes, and the session
  // key, progress and size keep their values.
  @Override
  public void updateChunkStatus(String messageId, int chunkStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChunkStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, chunkStatus);
    _argIndex = 2;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateChunkStatus.release(_stmt);
    }
  }

  // Sets chunk_status and writes savedUri into chunk_session_key. A null savedUri clears that
  // column.
  @Override
  public void updateChunkStatus(String messageId, int chunkStatus, String savedUri) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChunkStatus_1.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, chunkStatus);
    _argIndex = 2;
    if (savedUri == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, savedUri);
    }
    _argIndex = 3;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateChunkStatus_1.release(_stmt);
    }
  }

  // Writes four columns at once: chunk_status, chunk_session_key from savedUri, chunk_progress
  // from updatedChunkIndex, and media_size. For example, the arguments (id, 2, uri, 5, 4096) leave
  // chunk_progress at 5 and media_size at 4096 for that local id.
  @Override
  public void updateChunkStatus(String messageId, int chunkStatus, String savedUri, int updatedChunkIndex, long mediaSize) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChunkStatus_2.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, chunkStatus);
    _argIndex = 2;
    if (savedUri == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, savedUri);
    }
    _argIndex = 3;
    // updatedChunkIndex is an int bound as a long. Readers fetch chunk_progress with getLong, so
    // the value comes back unchanged.
    _stmt.bindLong(_argIndex, updatedChunkIndex);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, mediaSize);
    _argIndex = 5;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateChunkStatus_2.release(_stmt);
    }
  }

  // Returns the group's rows whose timer has run out at the given time. A row qualifies only when
  // secret_expiry > 0 and i_read > 0, so unread rows and rows without a timer never appear.
  @Override
  public List<MessageEntity> getExpiredMessages(String groupId, long time) {
    // secret_expiry is multiplied by 1000 before it is added to i_read. Example: i_read 1,000,000
    // and secret_expiry 30 give 1,030,000, so time 1,030,000 returns the row and time 1,029,999
    // does not.
    final String _sql = "SELECT * FROM messages WHERE group_id = ? AND secret_expiry > 0 AND i_read > 0 AND i_read + secret_expiry * 1000 <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    // time is a primitive long and is always bound as a number. Only groupId can be NULL, and a
    // null group returns no rows.
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_message_id");
      final int _cursorIndexOfServerMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_message_id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
      final int _cursorIndexOfRcptId = CursorUtil.getColumnIndexOrThrow(_cursor, "rcpt_id");
      final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "message_text");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_time");
      final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_url");
      final int _cursorIndexOfMediaThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_thumbnail_url");
      final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "media_size");
      final int _cursorIndexOfMediaPath = CursorUtil.getColumnIndexOrThrow(_cursor, "media_path");
      final int _cursorIndexOfIsRecalled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recalled");
      final int _cursorIndexOfSecretExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "secret_expiry");
      final int _cursorIndexOfSecretReady = CursorUtil.getColumnIndexOrThrow(_cursor, "secret_ready");
      final int _cursorIndexOfIRead = CursorUtil.getColumnIndexOrThrow(_cursor, "i_read");
      final int _cursorIndexOfIsReadByGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_by_group");
      final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sent");
      final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivered");
      final int _cursorIndexOfIsModified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_modified");
      final int _cursorIndexOfReplyTo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_to");
      final int _cursorIndexOfLinkTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "link_title");
      final int _cursorIndexOfLinkImage = CursorUtil.getColumnIndexOrThrow(_cursor, "link_image");
      final int _cursorIndexOfLinkDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "link_description");
      final int _cursorIndexOfLinkAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "link_author");
      final int _cursorIndexOfChunkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_status");
      final int _cursorIndexOfChunkSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_session_key");
      final int _cursorIndexOfChunkProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_progress");
      final int _cursorIndexOfChunkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_size");
      final int _cursorIndexOfChunkMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_meta_data");
      final int _cursorIndexOfMediaUploadedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "media_uploaded_status");
      final int _cursorIndexOfMediaDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "media_download_status");
      final int _cursorIndexOfRecalledByName = CursorUtil.getColumnIndexOrThrow(_cursor, "recalled_by_name");
      final int _cursorIndexOfRecalledById = CursorUtil.getColumnIndexOrThrow(_cursor, "recalled_by_id");
      final int _cursorIndexOfIsForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forwarded");
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageEntity _item = new MessageEntity();
        _item.id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
        _item.localMessageId = _cursor.isNull(_cursorIndexOfLocalMessageId) ? null : _cursor.getString(_cursorIndexOfLocalMessageId);
        _item.serverMessageId = _cursor.isNull(_cursorIndexOfServerMessageId) ? null : _cursor.getString(_cursorIndexOfServerMessageId);
        _item.groupId = _cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId);
        _item.senderId = _cursor.isNull(_cursorIndexOfSenderId) ? null : _cursor.getString(_cursorIndexOfSenderId);
        _item.rcptId = _cursor.isNull(_cursorIndexOfRcptId) ? null : _cursor.getString(_cursorIndexOfRcptId);
        _item.messageText = _cursor.isNull(_cursorIndexOfMessageText) ? null : _cursor.getString(_cursorIndexOfMessageText);
        _item.messageType = _cursor.isNull(_cursorIndexOfMessageType) ? null : _cursor.getInt(_cursorIndexOfMessageType);
        _item.sentTime = _cursor.isNull(_cursorIndexOfSentTime) ? null : _cursor.getLong(_cursorIndexOfSentTime);
        _item.mediaUrl = _cursor.isNull(_cursorIndexOfMediaUrl) ? null : _cursor.getString(_cursorIndexOfMediaUrl);
        _item.mediaThumbnailUrl = _cursor.isNull(_cursorIndexOfMediaThumbnailUrl) ? null : _cursor.getString(_cursorIndexOfMediaThumbnailUrl);
        _item.mediaSize = _cursor.isNull(_cursorIndexOfMediaSize) ? null : _cursor.getLong(_cursorIndexOfMediaSize);
        _item.mediaPath = _cursor.isNull(_cursorIndexOfMediaPath) ? null : _cursor.getString(_cursorIndexOfMediaPath);
        _item.isRecalled = _cursor.isNull(_cursorIndexOfIsRecalled) ? null : _cursor.getInt(_cursorIndexOfIsRecalled);
        _item.secretExpiry = _cursor.isNull(_cursorIndexOfSecretExpiry) ? null : _cursor.getInt(_cursorIndexOfSecretExpiry);
        _item.secretReady = _cursor.isNull(_cursorIndexOfSecretReady) ? null : _cursor.getInt(_cursorIndexOfSecretReady);
        _item.iRead = _cursor.isNull(_cursorIndexOfIRead) ? null : _cursor.getLong(_cursorIndexOfIRead);
        _item.isReadByGroup = _cursor.isNull(_cursorIndexOfIsReadByGroup) ? null : _cursor.getInt(_cursorIndexOfIsReadByGroup);
        _item.isSent = _cursor.isNull(_cursorIndexOfIsSent) ? null : _cursor.getInt(_cursorIndexOfIsSent);
        _item.isDelivered = _cursor.isNull(_cursorIndexOfIsDelivered) ? null : _cursor.getInt(_cursorIndexOfIsDelivered);
        _item.isModified = _cursor.isNull(_cursorIndexOfIsModified) ? null : _cursor.getInt(_cursorIndexOfIsModified);
        _item.replyTo = _cursor.isNull(_cursorIndexOfReplyTo) ? null : _cursor.getString(_cursorIndexOfReplyTo);
        _item.linkTitle = _cursor.isNull(_cursorIndexOfLinkTitle) ? null : _cursor.getString(_cursorIndexOfLinkTitle);
        _item.linkImage = _cursor.isNull(_cursorIndexOfLinkImage) ? null : _cursor.getString(_cursorIndexOfLinkImage);
        _item.linkDescription = _cursor.isNull(_cursorIndexOfLinkDescription) ? null : _cursor.getString(_cursorIndexOfLinkDescription);
        _item.linkAuthor = _cursor.isNull(_cursorIndexOfLinkAuthor) ? null : _cursor.getString(_cursorIndexOfLinkAuthor);
        _item.chunkStatus = _cursor.isNull(_cursorIndexOfChunkStatus) ? null : _cursor.getInt(_cursorIndexOfChunkStatus);
        _item.chunkSessionKey = _cursor.isNull(_cursorIndexOfChunkSessionKey) ? null : _cursor.getString(_cursorIndexOfChunkSessionKey);
        _item.chunkProgress = _cursor.isNull(_cursorIndexOfChunkProgress) ? null : _cursor.getLong(_cursorIndexOfChunkProgress);
        _item.chunkSize = _cursor.isNull(_cursorIndexOfChunkSize) ? null : _cursor.getInt(_cursorIndexOfChunkSize);
        _item.chunkMetaData = _cursor.isNull(_cursorIndexOfChunkMetaData) ? null : _cursor.getString(_cursorIndexOfChunkMetaData);
        _item.mediaUploadedStatus = _cursor.isNull(_cursorIndexOfMediaUploadedStatus) ? null : _cursor.getInt(_cursorIndexOfMediaUploadedStatus);
        _item.mediaDownloadStatus = _cursor.isNull(_cursorIndexOfMediaDownloadStatus) ? null : _cursor.getInt(_cursorIndexOfMediaDownloadStatus);
        _item.recalledByName = _cursor.isNull(_cursorIndexOfRecalledByName) ? null : _cursor.getString(_cursorIndexOfRecalledByName);
        _item.recalledById = _cursor.isNull(_cursorIndexOfRecalledById) ? null : _cursor.getString(_cursorIndexOfRecalledById);
        _item.isForwarded = _cursor.isNull(_cursorIndexOfIsForwarded) ? null : _cursor.getInt(_cursorIndexOfIsForwarded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Writes receiveTime into i_read by local id and, unlike updateReceiveStatus, leaves
  // is_read_by_group alone. A positive value is the base from which getExpiredMessages measures
  // the timer.
  @Override
  public void updateSecretMessageReceiveTime(String messageId, long receiveTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSecretMessageReceiveTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, receiveTime);
    _argIndex = 2;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSecretMessageReceiveTime.release(_stmt);
    }
  }

  // Sets is_recalled only. recalled_by_id and recalled_by_name keep their values, unlike in
  // updateRecallStatusByServerId.
  @Override
  public void updateRecallStatus(String messageId, int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRecallStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRecallStatus.release(_stmt);
    }
  }

  // Deletes every row of the group. A null groupId deletes nothing.
  @Override
  public void clearGroupMessages(String groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearGroupMessages.acquire();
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
      __preparedStmtOfClearGroupMessages.release(_stmt);
    }
  }

  // Deletes the group's rows except those whose local_message_id equals messageId. A null
  // messageId deletes nothing, since != NULL is never true. If updateClearedLastMessage then runs
  // on the same group, the surviving row keeps its ids and time but loses its text and media
  // columns.
  @Override
  public void clearGroupMessages(String groupId, String messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearGroupMessages_1.acquire();
    int _argIndex = 1;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearGroupMessages_1.release(_stmt);
    }
  }

  // Sets message_text to '' and the three media columns to NULL on every row of the group. Ids,
  // times and flags stay, so ordered reads such as getLastMessage still find the rows.
  @Override
  public void updateClearedLastMessage(String groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClearedLastMessage.acquire();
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
      __preparedStmtOfUpdateClearedLastMessage.release(_stmt);
    }
  }

  // Substring search over message_text in all groups, newest first. The argument is wrapped as '%'
  // || query || '%', so 'hi' matches 'oh hi there'. Any % or _ in the argument acts as a wildcard,
  // and a null query makes the pattern NULL, which returns no rows.
  @Override
  public List<MessageEntity> getMessageBySearchQuery(String query) {
    final String _sql = "SELECT * FROM messages WHERE message_text LIKE '%' || ? || '%' ORDER BY sent_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_message_id");
      final int _cursorIndexOfServerMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_message_id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
      final int _cursorIndexOfRcptId = CursorUtil.getColumnIndexOrThrow(_cursor, "rcpt_id");
      final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "message_text");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_time");
      final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_url");
      final int _cursorIndexOfMediaThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_thumbnail_url");
      final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "media_size");
      final int _cursorIndexOfMediaPath = CursorUtil.getColumnIndexOrThrow(_cursor, "media_path");
      final int _cursorIndexOfIsRecalled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recalled");
      final int _cursorIndexOfSecretExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "secret_expiry");
      final int _cursorIndexOfSecretReady = CursorUtil.getColumnIndexOrThrow(_cursor, "secret_ready");
      final int _cursorIndexOfIRead = CursorUtil.getColumnIndexOrThrow(_cursor, "i_read");
      final int _cursorIndexOfIsReadByGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_by_group");
      final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sent");
      final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivered");
      final int _cursorIndexOfIsModified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_modified");
      final int _cursorIndexOfReplyTo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_to");
      final int _cursorIndexOfLinkTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "link_title");
      final int _cursorIndexOfLinkImage = CursorUtil.getColumnIndexOrThrow(_cursor, "link_image");
      final int _cursorIndexOfLinkDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "link_description");
      final int _cursorIndexOfLinkAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "link_author");
      final int _cursorIndexOfChunkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_status");
      final int _cursorIndexOfChunkSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_session_key");
      final int _cursorIndexOfChunkProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_progress");
      final int _cursorIndexOfChunkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_size");
      final int _cursorIndexOfChunkMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_meta_data");
      final int _cursorIndexOfMediaUploadedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "media_uploaded_status");
      final int _cursorIndexOfMediaDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "media_download_status");
      final int _cursorIndexOfRecalledByName = CursorUtil.getColumnIndexOrThrow(_cursor, "recalled_by_name");
      final int _cursorIndexOfRecalledById = CursorUtil.getColumnIndexOrThrow(_cursor, "recalled_by_id");
      final int _cursorIndexOfIsForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forwarded");
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageEntity _item = new MessageEntity();
        _item.id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
        _item.localMessageId = _cursor.isNull(_cursorIndexOfLocalMessageId) ? null : _cursor.getString(_cursorIndexOfLocalMessageId);
        _item.serverMessageId = _cursor.isNull(_cursorIndexOfServerMessageId) ? null : _cursor.getString(_cursorIndexOfServerMessageId);
        _item.groupId = _cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId);
        _item.senderId = _cursor.isNull(_cursorIndexOfSenderId) ? null : _cursor.getString(_cursorIndexOfSenderId);
        _item.rcptId = _cursor.isNull(_cursorIndexOfRcptId) ? null : _cursor.getString(_cursorIndexOfRcptId);
        _item.messageText = _cursor.isNull(_cursorIndexOfMessageText) ? null : _cursor.getString(_cursorIndexOfMessageText);
        _item.messageType = _cursor.isNull(_cursorIndexOfMessageType) ? null : _cursor.getInt(_cursorIndexOfMessageType);
        _item.sentTime = _cursor.isNull(_cursorIndexOfSentTime) ? null : _cursor.getLong(_cursorIndexOfSentTime);
        _item.mediaUrl = _cursor.isNull(_cursorIndexOfMediaUrl) ? null : _cursor.getString(_cursorIndexOfMediaUrl);
        _item.mediaThumbnailUrl = _cursor.isNull(_cursorIndexOfMediaThumbnailUrl) ? null : _cursor.getString(_cursorIndexOfMediaThumbnailUrl);
        _item.mediaSize = _cursor.isNull(_cursorIndexOfMediaSize) ? null : _cursor.getLong(_cursorIndexOfMediaSize);
        _item.mediaPath = _cursor.isNull(_cursorIndexOfMediaPath) ? null : _cursor.getString(_cursorIndexOfMediaPath);
        _item.isRecalled = _cursor.isNull(_cursorIndexOfIsRecalled) ? null : _cursor.getInt(_cursorIndexOfIsRecalled);
        _item.secretExpiry = _cursor.isNull(_cursorIndexOfSecretExpiry) ? null : _cursor.getInt(_cursorIndexOfSecretExpiry);
        _item.secretReady = _cursor.isNull(_cursorIndexOfSecretReady) ? null : _cursor.getInt(_cursorIndexOfSecretReady);
        _item.iRead = _cursor.isNull(_cursorIndexOfIRead) ? null : _cursor.getLong(_cursorIndexOfIRead);
        _item.isReadByGroup = _cursor.isNull(_cursorIndexOfIsReadByGroup) ? null : _cursor.getInt(_cursorIndexOfIsReadByGroup);
        _item.isSent = _cursor.isNull(_cursorIndexOfIsSent) ? null : _cursor.getInt(_cursorIndexOfIsSent);
        _item.isDelivered = _cursor.isNull(_cursorIndexOfIsDelivered) ? null : _cursor.getInt(_cursorIndexOfIsDelivered);
        _item.isModified = _cursor.isNull(_cursorIndexOfIsModified) ? null : _cursor.getInt(_cursorIndexOfIsModified);
        _item.replyTo = _cursor.isNull(_cursorIndexOfReplyTo) ? null : _cursor.getString(_cursorIndexOfReplyTo);
        _item.linkTitle = _cursor.isNull(_cursorIndexOfLinkTitle) ? null : _cursor.getString(_cursorIndexOfLinkTitle);
        _item.linkImage = _cursor.isNull(_cursorIndexOfLinkImage) ? null : _cursor.getString(_cursorIndexOfLinkImage);
        _item.linkDescription = _cursor.isNull(_cursorIndexOfLinkDescription) ? null : _cursor.getString(_cursorIndexOfLinkDescription);
        _item.linkAuthor = _cursor.isNull(_cursorIndexOfLinkAuthor) ? null : _cursor.getString(_cursorIndexOfLinkAuthor);
        _item.chunkStatus = _cursor.isNull(_cursorIndexOfChunkStatus) ? null : _cursor.getInt(_cursorIndexOfChunkStatus);
        _item.chunkSessionKey = _cursor.isNull(_cursorIndexOfChunkSessionKey) ? null : _cursor.getString(_cursorIndexOfChunkSessionKey);
        _item.chunkProgress = _cursor.isNull(_cursorIndexOfChunkProgress) ? null : _cursor.getLong(_cursorIndexOfChunkProgress);
        _item.chunkSize = _cursor.isNull(_cursorIndexOfChunkSize) ? null : _cursor.getInt(_cursorIndexOfChunkSize);
        _item.chunkMetaData = _cursor.isNull(_cursorIndexOfChunkMetaData) ? null : _cursor.getString(_cursorIndexOfChunkMetaData);
        _item.mediaUploadedStatus = _cursor.isNull(_cursorIndexOfMediaUploadedStatus) ? null : _cursor.getInt(_cursorIndexOfMediaUploadedStatus);
        _item.mediaDownloadStatus = _cursor.isNull(_cursorIndexOfMediaDownloadStatus) ? null : _cursor.getInt(_cursorIndexOfMediaDownloadStatus);
        _item.recalledByName = _cursor.isNull(_cursorIndexOfRecalledByName) ? null : _cursor.getString(_cursorIndexOfRecalledByName);
        _item.recalledById = _cursor.isNull(_cursorIndexOfRecalledById) ? null : _cursor.getString(_cursorIndexOfRecalledById);
        _item.isForwarded = _cursor.isNull(_cursorIndexOfIsForwarded) ? null : _cursor.getInt(_cursorIndexOfIsForwarded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same search, limited to one group.
  @Override
  public List<MessageEntity> getMessageSearchQueryByGroupId(String query, String groupId) {
    // The SQL names group_id first, so groupId binds to index 1 and query to index 2, the reverse
    // of the parameter order.
    final String _sql = "SELECT * FROM messages WHERE group_id = ? AND message_text LIKE '%' || ? || '%' ORDER BY sent_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_message_id");
      final int _cursorIndexOfServerMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_message_id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
      final int _cursorIndexOfRcptId = CursorUtil.getColumnIndexOrThrow(_cursor, "rcpt_id");
      final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "message_text");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_time");
      final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_url");
      final int _cursorIndexOfMediaThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_thumbnail_url");
      final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "media_size");
      final int _cursorIndexOfMediaPath = CursorUtil.getColumnIndexOrThrow(_cursor, "media_path");
      final int _cursorIndexOfIsRecalled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recalled");
      final int _cursorIndexOfSecretExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "secret_expiry");
      final int _cursorIndexOfSecretReady = CursorUtil.getColumnIndexOrThrow(_cursor, "secret_ready");
      final int _cursorIndexOfIRead = CursorUtil.getColumnIndexOrThrow(_cursor, "i_read");
      final int _cursorIndexOfIsReadByGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_by_group");
      final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sent");
      final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivered");
      final int _cursorIndexOfIsModified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_modified");
      final int _cursorIndexOfReplyTo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_to");
      final int _cursorIndexOfLinkTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "link_title");
      final int _cursorIndexOfLinkImage = CursorUtil.getColumnIndexOrThrow(_cursor, "link_image");
      final int _cursorIndexOfLinkDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "link_description");
      final int _cursorIndexOfLinkAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "link_author");
      final int _cursorIndexOfChunkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_status");
      final int _cursorIndexOfChunkSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_session_key");
      final int _cursorIndexOfChunkProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_progress");
      final int _cursorIndexOfChunkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_size");
      final int _cursorIndexOfChunkMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_meta_data");
      final int _cursorIndexOfMediaUploadedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "media_uploaded_status");
      final int _cursorIndexOfMediaDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "media_download_status");
      final int _cursorIndexOfRecalledByName = CursorUtil.getColumnIndexOrThrow(_cursor, "recalled_by_name");
      final int _cursorIndexOfRecalledById = CursorUtil.getColumnIndexOrThrow(_cursor, "recalled_by_id");
      final int _cursorIndexOfIsForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forwarded");
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageEntity _item = new MessageEntity();
        _item.id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
        _item.localMessageId = _cursor.isNull(_cursorIndexOfLocalMessageId) ? null : _cursor.getString(_cursorIndexOfLocalMessageId);
        _item.serverMessageId = _cursor.isNull(_cursorIndexOfServerMessageId) ? null : _cursor.getString(_cursorIndexOfServerMessageId);
        _item.groupId = _cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId);
        _item.senderId = _cursor.isNull(_cursorIndexOfSenderId) ? null : _cursor.getString(_cursorIndexOfSenderId);
        _item.rcptId = _cursor.isNull(_cursorIndexOfRcptId) ? null : _cursor.getString(_cursorIndexOfRcptId);
        _item.messageText = _cursor.isNull(_cursorIndexOfMessageText) ? null : _cursor.getString(_cursorIndexOfMessageText);
        _item.messageType = _cursor.isNull(_cursorIndexOfMessageType) ? null : _cursor.getInt(_cursorIndexOfMessageType);
        _item.sentTime = _cursor.isNull(_cursorIndexOfSentTime) ? null : _cursor.getLong(_cursorIndexOfSentTime);
        _item.mediaUrl = _cursor.isNull(_cursorIndexOfMediaUrl) ? null : _cursor.getString(_cursorIndexOfMediaUrl);
        _item.mediaThumbnailUrl = _cursor.isNull(_cursorIndexOfMediaThumbnailUrl) ? null : _cursor.getString(_cursorIndexOfMediaThumbnailUrl);
        _item.mediaSize = _cursor.isNull(_cursorIndexOfMediaSize) ? null : _cursor.getLong(_cursorIndexOfMediaSize);
        _item.mediaPath = _cursor.isNull(_cursorIndexOfMediaPath) ? null : _cursor.getString(_cursorIndexOfMediaPath);
        _item.isRecalled = _cursor.isNull(_cursorIndexOfIsRecalled) ? null : _cursor.getInt(_cursorIndexOfIsRecalled);
        _item.secretExpiry = _cursor.isNull(_cursorIndexOfSecretExpiry) ? null : _cursor.getInt(_cursorIndexOfSecretExpiry);
        _item.secretReady = _cursor.isNull(_cursorIndexOfSecretReady) ? null : _cursor.getInt(_cursorIndexOfSecretReady);
        _item.iRead = _cursor.isNull(_cursorIndexOfIRead) ? null : _cursor.getLong(_cursorIndexOfIRead);
        _item.isReadByGroup = _cursor.isNull(_cursorIndexOfIsReadByGroup) ? null : _cursor.getInt(_cursorIndexOfIsReadByGroup);
        _item.isSent = _cursor.isNull(_cursorIndexOfIsSent) ? null : _cursor.getInt(_cursorIndexOfIsSent);
        _item.isDelivered = _cursor.isNull(_cursorIndexOfIsDelivered) ? null : _cursor.getInt(_cursorIndexOfIsDelivered);
        _item.isModified = _cursor.isNull(_cursorIndexOfIsModified) ? null : _cursor.getInt(_cursorIndexOfIsModified);
        _item.replyTo = _cursor.isNull(_cursorIndexOfReplyTo) ? null : _cursor.getString(_cursorIndexOfReplyTo);
        _item.linkTitle = _cursor.isNull(_cursorIndexOfLinkTitle) ? null : _cursor.getString(_cursorIndexOfLinkTitle);
        _item.linkImage = _cursor.isNull(_cursorIndexOfLinkImage) ? null : _cursor.getString(_cursorIndexOfLinkImage);
        _item.linkDescription = _cursor.isNull(_cursorIndexOfLinkDescription) ? null : _cursor.getString(_cursorIndexOfLinkDescription);
        _item.linkAuthor = _cursor.isNull(_cursorIndexOfLinkAuthor) ? null : _cursor.getString(_cursorIndexOfLinkAuthor);
        _item.chunkStatus = _cursor.isNull(_cursorIndexOfChunkStatus) ? null : _cursor.getInt(_cursorIndexOfChunkStatus);
        _item.chunkSessionKey = _cursor.isNull(_cursorIndexOfChunkSessionKey) ? null : _cursor.getString(_cursorIndexOfChunkSessionKey);
        _item.chunkProgress = _cursor.isNull(_cursorIndexOfChunkProgress) ? null : _cursor.getLong(_cursorIndexOfChunkProgress);
        _item.chunkSize = _cursor.isNull(_cursorIndexOfChunkSize) ? null : _cursor.getInt(_cursorIndexOfChunkSize);
        _item.chunkMetaData = _cursor.isNull(_cursorIndexOfChunkMetaData) ? null : _cursor.getString(_cursorIndexOfChunkMetaData);
        _item.mediaUploadedStatus = _cursor.isNull(_cursorIndexOfMediaUploadedStatus) ? null : _cursor.getInt(_cursorIndexOfMediaUploadedStatus);
        _item.mediaDownloadStatus = _cursor.isNull(_cursorIndexOfMediaDownloadStatus) ? null : _cursor.getInt(_cursorIndexOfMediaDownloadStatus);
        _item.recalledByName = _cursor.isNull(_cursorIndexOfRecalledByName) ? null : _cursor.getString(_cursorIndexOfRecalledByName);
        _item.recalledById = _cursor.isNull(_cursorIndexOfRecalledById) ? null : _cursor.getString(_cursorIndexOfRecalledById);
        _item.isForwarded = _cursor.isNull(_cursorIndexOfIsForwarded) ? null : _cursor.getInt(_cursorIndexOfIsForwarded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list. Every column here maps directly to a String, Integer or Long cursor
  // getter, so no converter class is involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
