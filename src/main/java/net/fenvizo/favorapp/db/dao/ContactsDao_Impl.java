/*
 * Implements ContactsDao over a RoomDatabase by binding arguments into SQL on the contacts table
 * and mapping cursor rows onto ContactsEntity fields. The constructor builds one insertion adapter
 * and one SharedSQLiteStatement per update or delete. Each update or delete method acquires its
 * statement, binds values in placeholder order, runs it inside a transaction and releases it in a
 * finally block. Every read except getContacts takes a pooled RoomSQLiteQuery, binds its argument,
 * maps the cursor, then closes the cursor and releases the query in finally. getContacts instead
 * returns LiveData that re-runs its query when the contacts table changes.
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

import net.fenvizo.favorapp.db.entity.ContactsEntity;

/**
 * Room DAO for contacts, written by hand in room-compiler's form. Each write runs in its own
 * transaction; each shared statement is acquired and released within a single call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactsDao_Impl implements ContactsDao {
  // The database that every query runs on and whose transactions wrap each write.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE used by insertContacts; bind() fills all twenty columns
  // from one entity.
  private final EntityInsertionAdapter<ContactsEntity> __insertionAdapterOfContactsEntity;

  // Each SharedSQLiteStatement field holds one compiled write. acquire() hands out the cached
  // statement when it is free and a new one otherwise, and release() must follow so the cached one
  // can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Backs updateToMyContact, which writes is_my_contact for one member_id whatever its current
  // value.
  private final SharedSQLiteStatement __preparedStmtOfUpdateToMyContact;

  private final SharedSQLiteStatement __preparedStmtOfUpdateToUnlinkedAccount;

  // Same column as the field above, but its WHERE also requires is_my_contact != 0.
  private final SharedSQLiteStatement __preparedStmtOfUpdateToMyContactIfMyContact;

  // Backs updateCircleAccess; getCircleAccessStatus and getCirclesContacts read the column it
  // writes.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCircleAccess;

  // Backs updateChatAccess; getChatAccessStatus reads the column back.
  private final SharedSQLiteStatement __preparedStmtOfUpdateChatAccess;

  // Writes hide_user_circles, while the next field writes hide_my_circles; the two are separate
  // columns.
  private final SharedSQLiteStatement __preparedStmtOfUpdateHideUserCirclesStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDontShareCirclesStatus;

  // Changing phone_number changes which row getUserDetailsByPhone and getImageByPhone find.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePhoneNumber;

  private final SharedSQLiteStatement __preparedStmtOfUpdateProfileImage;

  // Writes four columns of one row in a single statement, so they change together.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUserDetails;

  private final SharedSQLiteStatement __preparedStmtOfSetAlias;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWallpaper;

  // Writes chat_request_time, which getChatRequestTime reads back; the circle request time has its
  // own field below.
  private final SharedSQLiteStatement __preparedStmtOfSaveChatRequestTime;

  private final SharedSQLiteStatement __preparedStmtOfSaveCircleRequestTime;

  // Takes no arguments and can change many rows in one run.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllToGreenContacts;

  private final SharedSQLiteStatement __preparedStmtOfUpdateToFavorAccount;

  // Deletes by flag value rather than by id, so one run can remove many rows.
  private final SharedSQLiteStatement __preparedStmtOfDeleteContactFromFromPhoneBook;

  // Only creates the adapter and statement objects. The SQL text from each createQuery is compiled
  // when that statement is first acquired, not here.
  public ContactsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactsEntity = new EntityInsertionAdapter<ContactsEntity>(__db) {
      @Override
      public String createQuery() {
        // The twenty columns match bind positions 1 to 20 in order. Adding or moving a column
        // needs the same change in bind(), or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `contacts` (`member_id`,`phone_number`,`name`,`display_name`,`alias_name`,`profile_id`,`image_url`,`thumb_url`,`wallpaper`,`is_my_contact`,`is_favor_account`,`is_account`,`is_official`,`contact_unlinked`,`have_chat_access`,`have_circle_access`,`hide_user_circles`,`hide_my_circles`,`chat_request_time`,`circle_request_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // A null String or boxed number is bound as SQL NULL. Calling bindLong on a null Integer or
      // Long would instead throw NullPointerException on unboxing.
      @Override
      public void bind(SupportSQLiteStatement stmt, ContactsEntity value) {
        // Position 1 is member_id, the column every update below matches on.
        if (value.memberId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.memberId);
        }
        // phone_number at position 2 is the key that getUserDetailsByPhone and getImageByPhone
        // match on.
        if (value.phoneNumber == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.phoneNumber);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.displayName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.displayName);
        }
        // A null aliasName is stored as NULL, so re-inserting an entity without an alias wipes one
        // set through setAlias.
        if (value.aliasName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.aliasName);
        }
        if (value.profileId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.profileId);
        }
        if (value.imageUrl == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.imageUrl);
        }
        if (value.thumbUrl == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.thumbUrl);
        }
        // wallpaper is replaced from the entity like every other column, so a null here clears a
        // wallpaper stored earlier.
        if (value.wallpaper == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.wallpaper);
        }
        // From here the Integer flags are widened to long for bindLong, so a value such as -1 is
        // stored unchanged as -1.
        if (value.isMyContact == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.isMyContact);
        }
        if (value.isFavorAccount == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.isFavorAccount);
        }
        // is_account at position 12 is the column getIndividualContacts filters on with = 0.
        if (value.isAccount == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.isAccount);
        }
        if (value.isOfficial == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.isOfficial);
        }
        if (value.contactUnlinked == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.contactUnlinked);
        }
        if (value.haveChatAccess == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.haveChatAccess);
        }
        if (value.haveCircleAccess == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.haveCircleAccess);
        }
        if (value.hideUserCircles == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.hideUserCircles);
        }
        if (value.hideMyCircles == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.hideMyCircles);
        }
        // The two request times are Long fields, bound as they are without narrowing.
        if (value.chatRequestTime == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.chatRequestTime);
        }
        if (value.circleRequestTime == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.circleRequestTime);
        }
      }
    };
    // No WHERE clause: clear() empties the whole table.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contacts";
        return _query;
      }
    };
    // Placeholder 1 is the new value and 2 the member_id, the order every two-argument update
    // below binds in.
    this.__preparedStmtOfUpdateToMyContact = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE contacts SET is_my_contact = ? WHERE member_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateToUnlinkedAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE contacts SET contact_unlinked = ? WHERE member_id = ?";
        return _query;
      }
    };
    // The extra is_my_contact != 0 test leaves rows at 0 and NULL untouched.
    this.__preparedStmtOfUpdateToMyContactIfMyContact = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE contacts SET is_my_contact = ? WHERE member_id = ? AND is_my_contact != 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCircleAccess = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE contacts SET have_circle_access = ? WHERE member_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChatAccess = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE contacts SET have_chat_access = ? WHERE member_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHideUserCirclesStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE contacts SET hide_user_circles = ? WHERE member_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDontShareCirclesStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE contacts SET hide_my_circles = ? WHERE member_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePhoneNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE contacts SET phone_number = ? WHERE member_id = ?";
        return _query;
      }
    };
    // Three placeholders: image_url, thumb_url, then member_id.
    this.__preparedStmtOfUpdateProfileImage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE contacts SET image_url = ?, thumb_url = ? WHERE member_id = ?";
        return _query;
      }
    };
    // Five placeholders: image_url, profile_id, thumb_url, display_name, then member_id last.
    this.__preparedStmtOfUpdateUserDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE contacts SET image_url = ?, profile_id = ?, thumb_url = ?, display_name = ? WHERE member_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetAlias = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE contacts SET alias_name = ? WHERE member_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWallpaper = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE contacts SET wallpaper = ? WHERE member_id = ?";
        return _query;
      }
    };
    // The timestamp goes to placeholder 1 as a long; the member_id follows.
    this.__preparedStmtOfSaveChatRequestTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE contacts SET chat_request_time = ? WHERE member_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSaveCircleRequestTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE contacts SET circle_request_time = ? WHERE member_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateToFavorAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE contacts SET is_favor_account = ? WHERE member_id = ?";
        return _query;
      }
    };
    // Moves every row at 1 to -1 and sets is_favor_account to 1 in the same statement; rows
    // already at -1 or 0 are not touched.
    this.__preparedStmtOfUpdateAllToGreenContacts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE contacts SET is_my_contact = -1, is_favor_account = 1 WHERE is_my_contact = 1";
        return _query;
      }
    };
    // Matches only is_my_contact = 0, so rows at -1 survive.
    this.__preparedStmtOfDeleteContactFromFromPhoneBook = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contacts WHERE is_my_contact = 0";
        return _query;
      }
    };
  }

  // Runs the adapter inside its own transaction. If insert throws, setTransactionSuccessful is
  // skipped and endTransaction rolls the row back.
  @Override
  public void insertContacts(ContactsEntity contactsEntity) {
    // Throws when called from inside a suspending Room transaction, where this blocking call must
    // not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactsEntity.insert(contactsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Acquires the statement before the transaction and releases it after endTransaction in finally.
  // The shared statement thus returns to its cache even when the delete fails.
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

  // A null contactId is bound as NULL. Since member_id = NULL never matches in SQL, the result is
  // then null.
  @Override
  public ContactsEntity getUserDetails(String contactId) {
    final String _sql = "SELECT * FROM contacts WHERE member_id = ?";
    // Takes a pooled query with room for one argument; release() in finally returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactId);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into a window first, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. A missing column
      // throws here rather than letting a wrong one be read.
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfAliasName = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_name");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
      final int _cursorIndexOfWallpaper = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper");
      final int _cursorIndexOfIsMyContact = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_contact");
      final int _cursorIndexOfIsFavorAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favor_account");
      final int _cursorIndexOfIsAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "is_account");
      final int _cursorIndexOfIsOfficial = CursorUtil.getColumnIndexOrThrow(_cursor, "is_official");
      final int _cursorIndexOfContactUnlinked = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_unlinked");
      final int _cursorIndexOfHaveChatAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "have_chat_access");
      final int _cursorIndexOfHaveCircleAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "have_circle_access");
      final int _cursorIndexOfHideUserCircles = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_user_circles");
      final int _cursorIndexOfHideMyCircles = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_my_circles");
      final int _cursorIndexOfChatRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_request_time");
      final int _cursorIndexOfCircleRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "circle_request_time");
      final ContactsEntity _result;
      // Only the first row is read; further matches are ignored, and an empty cursor gives null.
      if (_cursor.moveToFirst()) {
        final ContactsEntity _item = new ContactsEntity();
        _item.memberId = _cursor.isNull(_cursorIndexOfMemberId) ? null : _cursor.getString(_cursorIndexOfMemberId);
        _item.phoneNumber = _cursor.isNull(_cursorIndexOfPhoneNumber) ? null : _cursor.getString(_cursorIndexOfPhoneNumber);
        _item.name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        _item.displayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
        _item.aliasName = _cursor.isNull(_cursorIndexOfAliasName) ? null : _cursor.getString(_cursorIndexOfAliasName);
        _item.profileId = _cursor.isNull(_cursorIndexOfProfileId) ? null : _cursor.getString(_cursorIndexOfProfileId);
        _item.imageUrl = _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl);
        _item.thumbUrl = _cursor.isNull(_cursorIndexOfThumbUrl) ? null : _cursor.getString(_cursorIndexOfThumbUrl);
        _item.wallpaper = _cursor.isNull(_cursorIndexOfWallpaper) ? null : _cursor.getString(_cursorIndexOfWallpaper);
        // isNull is checked first so a stored NULL stays null instead of reading as 0.
        _item.isMyContact = _cursor.isNull(_cursorIndexOfIsMyContact) ? null : _cursor.getInt(_cursorIndexOfIsMyContact);
        _item.isFavorAccount = _cursor.isNull(_cursorIndexOfIsFavorAccount) ? null : _cursor.getInt(_cursorIndexOfIsFavorAccount);
        _item.isAccount = _cursor.isNull(_cursorIndexOfIsAccount) ? null : _cursor.getInt(_cursorIndexOfIsAccount);
        _item.isOfficial = _cursor.isNull(_cursorIndexOfIsOfficial) ? null : _cursor.getInt(_cursorIndexOfIsOfficial);
        _item.contactUnlinked = _cursor.isNull(_cursorIndexOfContactUnlinked) ? null : _cursor.getInt(_cursorIndexOfContactUnlinked);
        _item.haveChatAccess = _cursor.isNull(_cursorIndexOfHaveChatAccess) ? null : _cursor.getInt(_cursorIndexOfHaveChatAccess);
        _item.haveCircleAccess = _cursor.isNull(_cursorIndexOfHaveCircleAccess) ? null : _cursor.getInt(_cursorIndexOfHaveCircleAccess);
        _item.hideUserCircles = _cursor.isNull(_cursorIndexOfHideUserCircles) ? null : _cursor.getInt(_cursorIndexOfHideUserCircles);
        _item.hideMyCircles = _cursor.isNull(_cursorIndexOfHideMyCircles) ? null : _cursor.getInt(_cursorIndexOfHideMyCircles);
        // The request times are read with getLong so timestamps past the int range keep their
        // value.
        _item.chatRequestTime = _cursor.isNull(_cursorIndexOfChatRequestTime) ? null : _cursor.getLong(_cursorIndexOfChatRequestTime);
        _item.circleRequestTime = _cursor.isNull(_cursorIndexOfCircleRequestTime) ? null : _cursor.getLong(_cursorIndexOfCircleRequestTime);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every exit, including an exception while
      // mapping.
      _cursor.close();
      _statement.release();
    }
  }

  // Same mapping as getUserDetails, matched on phone_number; LIMIT 1 in the SQL caps the cursor at
  // one row.
  @Override
  public ContactsEntity getUserDetailsByPhone(String phone) {
    final String _sql = "SELECT * FROM contacts WHERE phone_number = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfAliasName = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_name");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
      final int _cursorIndexOfWallpaper = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper");
      final int _cursorIndexOfIsMyContact = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_contact");
      final int _cursorIndexOfIsFavorAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favor_account");
      final int _cursorIndexOfIsAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "is_account");
      final int _cursorIndexOfIsOfficial = CursorUtil.getColumnIndexOrThrow(_cursor, "is_official");
      final int _cursorIndexOfContactUnlinked = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_unlinked");
      final int _cursorIndexOfHaveChatAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "have_chat_access");
      final int _cursorIndexOfHaveCircleAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "have_circle_access");
      final int _cursorIndexOfHideUserCircles = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_user_circles");
      final int _cursorIndexOfHideMyCircles = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_my_circles");
      final int _cursorIndexOfChatRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_request_time");
      final int _cursorIndexOfCircleRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "circle_request_time");
      final ContactsEntity _result;
      // With two contacts sharing a phone number, this branch maps whichever row SQLite returns
      // first.
      if (_cursor.moveToFirst()) {
        final ContactsEntity _item = new ContactsEntity();
        _item.memberId = _cursor.isNull(_cursorIndexOfMemberId) ? null : _cursor.getString(_cursorIndexOfMemberId);
        _item.phoneNumber = _cursor.isNull(_cursorIndexOfPhoneNumber) ? null : _cursor.getString(_cursorIndexOfPhoneNumber);
        _item.name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        _item.displayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
        _item.aliasName = _cursor.isNull(_cursorIndexOfAliasName) ? null : _cursor.getString(_cursorIndexOfAliasName);
        _item.profileId = _cursor.isNull(_cursorIndexOfProfileId) ? null : _cursor.getString(_cursorIndexOfProfileId);
        _item.imageUrl = _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl);
        _item.thumbUrl = _cursor.isNull(_cursorIndexOfThumbUrl) ? null : _cursor.getString(_cursorIndexOfThumbUrl);
        _item.wallpaper = _cursor.isNull(_cursorIndexOfWallpaper) ? null : _cursor.getString(_cursorIndexOfWallpaper);
        _item.isMyContact = _cursor.isNull(_cursorIndexOfIsMyContact) ? null : _cursor.getInt(_cursorIndexOfIsMyContact);
        _item.isFavorAccount = _cursor.isNull(_cursorIndexOfIsFavorAccount) ? null : _cursor.getInt(_cursorIndexOfIsFavorAccount);
        _item.isAccount = _cursor.isNull(_cursorIndexOfIsAccount) ? null : _cursor.getInt(_cursorIndexOfIsAccount);
        _item.isOfficial = _cursor.isNull(_cursorIndexOfIsOfficial) ? null : _cursor.getInt(_cursorIndexOfIsOfficial);
        _item.contactUnlinked = _cursor.isNull(_cursorIndexOfContactUnlinked) ? null : _cursor.getInt(_cursorIndexOfContactUnlinked);
        _item.haveChatAccess = _cursor.isNull(_cursorIndexOfHaveChatAccess) ? null : _cursor.getInt(_cursorIndexOfHaveChatAccess);
        _item.haveCircleAccess = _cursor.isNull(_cursorIndexOfHaveCircleAccess) ? null : _cursor.getInt(_cursorIndexOfHaveCircleAccess);
        _item.hideUserCircles = _cursor.isNull(_cursorIndexOfHideUserCircles) ? null : _cursor.getInt(_cursorIndexOfHideUserCircles);
        _item.hideMyCircles = _cursor.isNull(_cursorIndexOfHideMyCircles) ? null : _cursor.getInt(_cursorIndexOfHideMyCircles);
        _item.chatRequestTime = _cursor.isNull(_cursorIndexOfChatRequestTime) ? null : _cursor.getLong(_cursorIndexOfChatRequestTime);
        _item.circleRequestTime = _cursor.isNull(_cursorIndexOfCircleRequestTime) ? null : _cursor.getLong(_cursorIndexOfCircleRequestTime);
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

  // Same mapping again, matched on profile_id with LIMIT 1; a null favorId binds NULL and so finds
  // nothing.
  @Override
  public ContactsEntity getUserDetailsByFavorId(String favorId) {
    final String _sql = "SELECT * FROM contacts WHERE profile_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (favorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, favorId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfAliasName = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_name");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
      final int _cursorIndexOfWallpaper = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper");
      final int _cursorIndexOfIsMyContact = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_contact");
      final int _cursorIndexOfIsFavorAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favor_account");
      final int _cursorIndexOfIsAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "is_account");
      final int _cursorIndexOfIsOfficial = CursorUtil.getColumnIndexOrThrow(_cursor, "is_official");
      final int _cursorIndexOfContactUnlinked = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_unlinked");
      final int _cursorIndexOfHaveChatAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "have_chat_access");
      final int _cursorIndexOfHaveCircleAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "have_circle_access");
      final int _cursorIndexOfHideUserCircles = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_user_circles");
      final int _cursorIndexOfHideMyCircles = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_my_circles");
      final int _cursorIndexOfChatRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_request_time");
      final int _cursorIndexOfCircleRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "circle_request_time");
      final ContactsEntity _result;
      if (_cursor.moveToFirst()) {
        final ContactsEntity _item = new ContactsEntity();
        _item.memberId = _cursor.isNull(_cursorIndexOfMemberId) ? null : _cursor.getString(_cursorIndexOfMemberId);
        _item.phoneNumber = _cursor.isNull(_cursorIndexOfPhoneNumber) ? null : _cursor.getString(_cursorIndexOfPhoneNumber);
        _item.name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        _item.displayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
        _item.aliasName = _cursor.isNull(_cursorIndexOfAliasName) ? null : _cursor.getString(_cursorIndexOfAliasName);
        _item.profileId = _cursor.isNull(_cursorIndexOfProfileId) ? null : _cursor.getString(_cursorIndexOfProfileId);
        _item.imageUrl = _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl);
        _item.thumbUrl = _cursor.isNull(_cursorIndexOfThumbUrl) ? null : _cursor.getString(_cursorIndexOfThumbUrl);
        _item.wallpaper = _cursor.isNull(_cursorIndexOfWallpaper) ? null : _cursor.getString(_cursorIndexOfWallpaper);
        _item.isMyContact = _cursor.isNull(_cursorIndexOfIsMyContact) ? null : _cursor.getInt(_cursorIndexOfIsMyContact);
        _item.isFavorAccount = _cursor.isNull(_cursorIndexOfIsFavorAccount) ? null : _cursor.getInt(_cursorIndexOfIsFavorAccount);
        _item.isAccount = _cursor.isNull(_cursorIndexOfIsAccount) ? null : _cursor.getInt(_cursorIndexOfIsAccount);
        _item.isOfficial = _cursor.isNull(_cursorIndexOfIsOfficial) ? null : _cursor.getInt(_cursorIndexOfIsOfficial);
        _item.contactUnlinked = _cursor.isNull(_cursorIndexOfContactUnlinked) ? null : _cursor.getInt(_cursorIndexOfContactUnlinked);
        _item.haveChatAccess = _cursor.isNull(_cursorIndexOfHaveChatAccess) ? null : _cursor.getInt(_cursorIndexOfHaveChatAccess);
        _item.haveCircleAccess = _cursor.isNull(_cursorIndexOfHaveCircleAccess) ? null : _cursor.getInt(_cursorIndexOfHaveCircleAccess);
        _item.hideUserCircles = _cursor.isNull(_cursorIndexOfHideUserCircles) ? null : _cursor.getInt(_cursorIndexOfHideUserCircles);
        _item.hideMyCircles = _cursor.isNull(_cursorIndexOfHideMyCircles) ? null : _cursor.getInt(_cursorIndexOfHideMyCircles);
        _item.chatRequestTime = _cursor.isNull(_cursorIndexOfChatRequestTime) ? null : _cursor.getLong(_cursorIndexOfChatRequestTime);
        _item.circleRequestTime = _cursor.isNull(_cursorIndexOfCircleRequestTime) ? null : _cursor.getLong(_cursorIndexOfCircleRequestTime);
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

  // The query object is acquired once here, outside the Callable, and each re-run reuses it. It is
  // released only in the Callable's finalize, when the garbage collector reclaims that object.
  @Override
  public LiveData<List<ContactsEntity>> getContacts() {
    final String _sql = "SELECT * FROM contacts ORDER BY name COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createLiveData re-runs the Callable on Room's query executor when the contacts table is
    // invalidated while the LiveData is active. false means the run is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"contacts"}, false, new Callable<List<ContactsEntity>>() {
      @Override
      public List<ContactsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
          final int _cursorIndexOfAliasName = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_name");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
          final int _cursorIndexOfWallpaper = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper");
          final int _cursorIndexOfIsMyContact = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_contact");
          final int _cursorIndexOfIsFavorAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favor_account");
          final int _cursorIndexOfIsAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "is_account");
          final int _cursorIndexOfIsOfficial = CursorUtil.getColumnIndexOrThrow(_cursor, "is_official");
          final int _cursorIndexOfContactUnlinked = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_unlinked");
          final int _cursorIndexOfHaveChatAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "have_chat_access");
          final int _cursorIndexOfHaveCircleAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "have_circle_access");
          final int _cursorIndexOfHideUserCircles = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_user_circles");
          final int _cursorIndexOfHideMyCircles = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_my_circles");
          final int _cursorIndexOfChatRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_request_time");
          final int _cursorIndexOfCircleRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "circle_request_time");
          // Sized to the row count so the list does not grow while filling.
          final List<ContactsEntity> _result = new ArrayList<ContactsEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row; an empty table
          // gives an empty list, not null.
          while (_cursor.moveToNext()) {
            final ContactsEntity _item = new ContactsEntity();
            _item.memberId = _cursor.isNull(_cursorIndexOfMemberId) ? null : _cursor.getString(_cursorIndexOfMemberId);
            _item.phoneNumber = _cursor.isNull(_cursorIndexOfPhoneNumber) ? null : _cursor.getString(_cursorIndexOfPhoneNumber);
            _item.name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
            _item.displayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
            _item.aliasName = _cursor.isNull(_cursorIndexOfAliasName) ? null : _cursor.getString(_cursorIndexOfAliasName);
            _item.profileId = _cursor.isNull(_cursorIndexOfProfileId) ? null : _cursor.getString(_cursorIndexOfProfileId);
            _item.imageUrl = _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl);
            _item.thumbUrl = _cursor.isNull(_cursorIndexOfThumbUrl) ? null : _cursor.getString(_cursorIndexOfThumbUrl);
            _item.wallpaper = _cursor.isNull(_cursorIndexOfWallpaper) ? null : _cursor.getString(_cursorIndexOfWallpaper);
            _item.isMyContact = _cursor.isNull(_cursorIndexOfIsMyContact) ? null : _cursor.getInt(_cursorIndexOfIsMyContact);
            _item.isFavorAccount = _cursor.isNull(_cursorIndexOfIsFavorAccount) ? null : _cursor.getInt(_cursorIndexOfIsFavorAccount);
            _item.isAccount = _cursor.isNull(_cursorIndexOfIsAccount) ? null : _cursor.getInt(_cursorIndexOfIsAccount);
            _item.isOfficial = _cursor.isNull(_cursorIndexOfIsOfficial) ? null : _cursor.getInt(_cursorIndexOfIsOfficial);
            _item.contactUnlinked = _cursor.isNull(_cursorIndexOfContactUnlinked) ? null : _cursor.getInt(_cursorIndexOfContactUnlinked);
            _item.haveChatAccess = _cursor.isNull(_cursorIndexOfHaveChatAccess) ? null : _cursor.getInt(_cursorIndexOfHaveChatAccess);
            _item.haveCircleAccess = _cursor.isNull(_cursorIndexOfHaveCircleAccess) ? null : _cursor.getInt(_cursorIndexOfHaveCircleAccess);
            _item.hideUserCircles = _cursor.isNull(_cursorIndexOfHideUserCircles) ? null : _cursor.getInt(_cursorIndexOfHideUserCircles);
            _item.hideMyCircles = _cursor.isNull(_cursorIndexOfHideMyCircles) ? null : _cursor.getInt(_cursorIndexOfHideMyCircles);
            _item.chatRequestTime = _cursor.isNull(_cursorIndexOfChatRequestTime) ? null : _cursor.getLong(_cursorIndexOfChatRequestTime);
            _item.circleRequestTime = _cursor.isNull(_cursorIndexOfCircleRequestTime) ? null : _cursor.getLong(_cursorIndexOfCircleRequestTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed; the statement stays acquired for the next re-run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads column 0 of the first row. A missing contact gives 0, so callers cannot tell it apart
  // from a stored 0.
  @Override
  public int getCircleAccessStatus(String contactId) {
    final String _sql = "SELECT have_circle_access FROM contacts WHERE member_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactId);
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

  // Same shape as getCircleAccessStatus, reading have_chat_access; no row again gives 0.
  @Override
  public int getChatAccessStatus(String contactId) {
    final String _sql = "SELECT have_chat_access FROM contacts WHERE member_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactId);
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

  // COUNT(*) without GROUP BY always yields one row, so the else branch is not reached. For
  // example, a member_id held by one row gives 1 and an unknown one gives 0.
  @Override
  public int isUserExist(String id) {
    final String _sql = "SELECT COUNT(*) FROM contacts WHERE member_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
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

  // Same count with is_my_contact = 1 added; for example, a row at -1 gives 0.
  @Override
  public int isPhoneInMyPhoneBook(String id) {
    final String _sql = "SELECT COUNT(*) FROM contacts WHERE member_id = ? AND is_my_contact = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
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

  // Returns null both when no row matches and when thumb_url is NULL.
  @Override
  public String getImageByPhone(String phone) {
    final String _sql = "SELECT thumb_url FROM contacts WHERE phone_number = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone);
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

  // Reads the name column, not display_name or alias_name, which are separate columns.
  @Override
  public String getContactNameById(String contactId) {
    final String _sql = "SELECT name FROM contacts WHERE member_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactId);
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

  // Null when the contact is missing or has no wallpaper stored.
  @Override
  public String getWallpaper(String contactId) {
    final String _sql = "SELECT wallpaper FROM contacts WHERE member_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactId);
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

  // Null when the contact is missing or no alias is set.
  @Override
  public String getContactAliasById(String contactId) {
    final String _sql = "SELECT alias_name FROM contacts WHERE member_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactId);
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

  // The value is bound to placeholder 1 and the id to 2, matching SET before WHERE in the SQL.
  @Override
  public void updateToMyContact(String id, int isContact) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateToMyContact.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isContact);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // The affected-row count from executeUpdateDelete is discarded, so an unknown id changes
      // nothing and reports nothing.
      _stmt.executeUpdateDelete();
      // Marked successful only after the update ran, so endTransaction commits. An exception skips
      // this line and the change is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateToMyContact.release(_stmt);
    }
  }

  // Writes contact_unlinked for one member; no method on this DAO reads that column back on its
  // own.
  @Override
  public void updateToUnlinkedAccount(String id, int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateToUnlinkedAccount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateToUnlinkedAccount.release(_stmt);
    }
  }

  // Same binding as updateToMyContact; rows at 0 or NULL are left as they are.
  @Override
  public void updateToMyContactIfMyContact(String id, int isContact) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateToMyContactIfMyContact.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isContact);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateToMyContactIfMyContact.release(_stmt);
    }
  }

  // Stores the int as given with no range check, so any value is kept.
  @Override
  public void updateCircleAccess(String id, int isMyCircle) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCircleAccess.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isMyCircle);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCircleAccess.release(_stmt);
    }
  }

  // Same binding and transaction as updateCircleAccess, on have_chat_access.
  @Override
  public void updateChatAccess(String id, int canChat) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChatAccess.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, canChat);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateChatAccess.release(_stmt);
    }
  }

  // Writes hide_user_circles; updateDontShareCirclesStatus below writes hide_my_circles.
  @Override
  public void updateHideUserCirclesStatus(String contactId, int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHideUserCirclesStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (contactId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contactId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHideUserCirclesStatus.release(_stmt);
    }
  }

  @Override
  public void updateDontShareCirclesStatus(String contactId, int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDontShareCirclesStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (contactId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contactId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDontShareCirclesStatus.release(_stmt);
    }
  }

  // A null newPhone is bound as NULL and clears the number.
  @Override
  public void updatePhoneNumber(String id, String newPhone) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePhoneNumber.acquire();
    int _argIndex = 1;
    if (newPhone == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newPhone);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePhoneNumber.release(_stmt);
    }
  }

  // Three placeholders: image to 1, thumbnail to 2, id to 3. Either URL may be null and is then
  // cleared.
  @Override
  public void updateProfileImage(String id, String image, String thumbnail) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProfileImage.acquire();
    int _argIndex = 1;
    if (image == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, image);
    }
    _argIndex = 2;
    if (thumbnail == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, thumbnail);
    }
    _argIndex = 3;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProfileImage.release(_stmt);
    }
  }

  // The parameters are not in SQL order: imageUrl goes to 1, profileId to 2, thumbUrl to 3, name
  // to 4 into display_name, and id to 5. The name column is not changed.
  @Override
  public void updateUserDetails(String id, String imageUrl, String profileId, String thumbUrl, String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserDetails.acquire();
    int _argIndex = 1;
    if (imageUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imageUrl);
    }
    _argIndex = 2;
    if (profileId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, profileId);
    }
    _argIndex = 3;
    if (thumbUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, thumbUrl);
    }
    _argIndex = 4;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 5;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUserDetails.release(_stmt);
    }
  }

  // Passing null clears the alias to NULL.
  @Override
  public void setAlias(String id, String alias) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAlias.acquire();
    int _argIndex = 1;
    if (alias == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, alias);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetAlias.release(_stmt);
    }
  }

  // A null wallpaper is stored as NULL, which getWallpaper then returns as null.
  @Override
  public void updateWallpaper(String contactId, String wallpaper) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWallpaper.acquire();
    int _argIndex = 1;
    if (wallpaper == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, wallpaper);
    }
    _argIndex = 2;
    if (contactId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contactId);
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

  // != 0 selects rows at 1 and at -1 but not NULL. For example, rows holding 1, -1, 0 and NULL
  // give two ids.
  @Override
  public List<String> getPhoneBookContacts() {
    final String _sql = "SELECT member_id FROM contacts WHERE is_my_contact != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL member_id is added as a null element, not skipped.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns 0 when no row matches, the same as a stored time of 0.
  @Override
  public long getChatRequestTime(String contactId) {
    final String _sql = "SELECT chat_request_time FROM contacts WHERE member_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same as getChatRequestTime but on circle_request_time, again 0 when no row matches.
  @Override
  public long getCircleRequestTime(String contactId) {
    final String _sql = "SELECT circle_request_time FROM contacts WHERE member_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The timestamp is bound as a long to placeholder 1 and the member_id to 2.
  @Override
  public void saveChatRequestTime(String contactId, long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSaveChatRequestTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    if (contactId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contactId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSaveChatRequestTime.release(_stmt);
    }
  }

  // Writes circle_request_time, which getCircleRequestTime reads back.
  @Override
  public void saveCircleRequestTime(String contactId, long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSaveCircleRequestTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    if (contactId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contactId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSaveCircleRequestTime.release(_stmt);
    }
  }

  // Read once into a list, unlike getContacts, so later changes to the table are not reflected in
  // the result.
  @Override
  public List<ContactsEntity> getIndividualContacts() {
    final String _sql = "SELECT * FROM contacts WHERE is_account = 0 ORDER BY name COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfAliasName = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_name");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
      final int _cursorIndexOfWallpaper = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper");
      final int _cursorIndexOfIsMyContact = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_contact");
      final int _cursorIndexOfIsFavorAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favor_account");
      final int _cursorIndexOfIsAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "is_account");
      final int _cursorIndexOfIsOfficial = CursorUtil.getColumnIndexOrThrow(_cursor, "is_official");
      final int _cursorIndexOfContactUnlinked = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_unlinked");
      final int _cursorIndexOfHaveChatAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "have_chat_access");
      final int _cursorIndexOfHaveCircleAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "have_circle_access");
      final int _cursorIndexOfHideUserCircles = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_user_circles");
      final int _cursorIndexOfHideMyCircles = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_my_circles");
      final int _cursorIndexOfChatRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_request_time");
      final int _cursorIndexOfCircleRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "circle_request_time");
      final List<ContactsEntity> _result = new ArrayList<ContactsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactsEntity _item = new ContactsEntity();
        _item.memberId = _cursor.isNull(_cursorIndexOfMemberId) ? null : _cursor.getString(_cursorIndexOfMemberId);
        _item.phoneNumber = _cursor.isNull(_cursorIndexOfPhoneNumber) ? null : _cursor.getString(_cursorIndexOfPhoneNumber);
        _item.name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        _item.displayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
        _item.aliasName = _cursor.isNull(_cursorIndexOfAliasName) ? null : _cursor.getString(_cursorIndexOfAliasName);
        _item.profileId = _cursor.isNull(_cursorIndexOfProfileId) ? null : _cursor.getString(_cursorIndexOfProfileId);
        _item.imageUrl = _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl);
        _item.thumbUrl = _cursor.isNull(_cursorIndexOfThumbUrl) ? null : _cursor.getString(_cursorIndexOfThumbUrl);
        _item.wallpaper = _cursor.isNull(_cursorIndexOfWallpaper) ? null : _cursor.getString(_cursorIndexOfWallpaper);
        _item.isMyContact = _cursor.isNull(_cursorIndexOfIsMyContact) ? null : _cursor.getInt(_cursorIndexOfIsMyContact);
        _item.isFavorAccount = _cursor.isNull(_cursorIndexOfIsFavorAccount) ? null : _cursor.getInt(_cursorIndexOfIsFavorAccount);
        _item.isAccount = _cursor.isNull(_cursorIndexOfIsAccount) ? null : _cursor.getInt(_cursorIndexOfIsAccount);
        _item.isOfficial = _cursor.isNull(_cursorIndexOfIsOfficial) ? null : _cursor.getInt(_cursorIndexOfIsOfficial);
        _item.contactUnlinked = _cursor.isNull(_cursorIndexOfContactUnlinked) ? null : _cursor.getInt(_cursorIndexOfContactUnlinked);
        _item.haveChatAccess = _cursor.isNull(_cursorIndexOfHaveChatAccess) ? null : _cursor.getInt(_cursorIndexOfHaveChatAccess);
        _item.haveCircleAccess = _cursor.isNull(_cursorIndexOfHaveCircleAccess) ? null : _cursor.getInt(_cursorIndexOfHaveCircleAccess);
        _item.hideUserCircles = _cursor.isNull(_cursorIndexOfHideUserCircles) ? null : _cursor.getInt(_cursorIndexOfHideUserCircles);
        _item.hideMyCircles = _cursor.isNull(_cursorIndexOfHideMyCircles) ? null : _cursor.getInt(_cursorIndexOfHideMyCircles);
        _item.chatRequestTime = _cursor.isNull(_cursorIndexOfChatRequestTime) ? null : _cursor.getLong(_cursorIndexOfChatRequestTime);
        _item.circleRequestTime = _cursor.isNull(_cursorIndexOfCircleRequestTime) ? null : _cursor.getLong(_cursorIndexOfCircleRequestTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Only rows with have_circle_access exactly 1, ordered by name ignoring ASCII case.
  @Override
  public List<ContactsEntity> getCirclesContacts() {
    final String _sql = "SELECT * FROM contacts WHERE have_circle_access = 1 ORDER BY name COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfAliasName = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_name");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
      final int _cursorIndexOfWallpaper = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper");
      final int _cursorIndexOfIsMyContact = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_contact");
      final int _cursorIndexOfIsFavorAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favor_account");
      final int _cursorIndexOfIsAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "is_account");
      final int _cursorIndexOfIsOfficial = CursorUtil.getColumnIndexOrThrow(_cursor, "is_official");
      final int _cursorIndexOfContactUnlinked = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_unlinked");
      final int _cursorIndexOfHaveChatAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "have_chat_access");
      final int _cursorIndexOfHaveCircleAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "have_circle_access");
      final int _cursorIndexOfHideUserCircles = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_user_circles");
      final int _cursorIndexOfHideMyCircles = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_my_circles");
      final int _cursorIndexOfChatRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_request_time");
      final int _cursorIndexOfCircleRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "circle_request_time");
      final List<ContactsEntity> _result = new ArrayList<ContactsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactsEntity _item = new ContactsEntity();
        _item.memberId = _cursor.isNull(_cursorIndexOfMemberId) ? null : _cursor.getString(_cursorIndexOfMemberId);
        _item.phoneNumber = _cursor.isNull(_cursorIndexOfPhoneNumber) ? null : _cursor.getString(_cursorIndexOfPhoneNumber);
        _item.name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        _item.displayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
        _item.aliasName = _cursor.isNull(_cursorIndexOfAliasName) ? null : _cursor.getString(_cursorIndexOfAliasName);
        _item.profileId = _cursor.isNull(_cursorIndexOfProfileId) ? null : _cursor.getString(_cursorIndexOfProfileId);
        _item.imageUrl = _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl);
        _item.thumbUrl = _cursor.isNull(_cursorIndexOfThumbUrl) ? null : _cursor.getString(_cursorIndexOfThumbUrl);
        _item.wallpaper = _cursor.isNull(_cursorIndexOfWallpaper) ? null : _cursor.getString(_cursorIndexOfWallpaper);
        _item.isMyContact = _cursor.isNull(_cursorIndexOfIsMyContact) ? null : _cursor.getInt(_cursorIndexOfIsMyContact);
        _item.isFavorAccount = _cursor.isNull(_cursorIndexOfIsFavorAccount) ? null : _cursor.getInt(_cursorIndexOfIsFavorAccount);
        _item.isAccount = _cursor.isNull(_cursorIndexOfIsAccount) ? null : _cursor.getInt(_cursorIndexOfIsAccount);
        _item.isOfficial = _cursor.isNull(_cursorIndexOfIsOfficial) ? null : _cursor.getInt(_cursorIndexOfIsOfficial);
        _item.contactUnlinked = _cursor.isNull(_cursorIndexOfContactUnlinked) ? null : _cursor.getInt(_cursorIndexOfContactUnlinked);
        _item.haveChatAccess = _cursor.isNull(_cursorIndexOfHaveChatAccess) ? null : _cursor.getInt(_cursorIndexOfHaveChatAccess);
        _item.haveCircleAccess = _cursor.isNull(_cursorIndexOfHaveCircleAccess) ? null : _cursor.getInt(_cursorIndexOfHaveCircleAccess);
        _item.hideUserCircles = _cursor.isNull(_cursorIndexOfHideUserCircles) ? null : _cursor.getInt(_cursorIndexOfHideUserCircles);
        _item.hideMyCircles = _cursor.isNull(_cursorIndexOfHideMyCircles) ? null : _cursor.getInt(_cursorIndexOfHideMyCircles);
        _item.chatRequestTime = _cursor.isNull(_cursorIndexOfChatRequestTime) ? null : _cursor.getLong(_cursorIndexOfChatRequestTime);
        _item.circleRequestTime = _cursor.isNull(_cursorIndexOfCircleRequestTime) ? null : _cursor.getLong(_cursorIndexOfCircleRequestTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sets is_favor_account for one member; updateAllToGreenContacts sets it to 1 for many rows at
  // once.
  @Override
  public void updateToFavorAccount(String id, int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateToFavorAccount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateToFavorAccount.release(_stmt);
    }
  }

  // One statement within one transaction, so either every matching row moves to -1 or, on failure,
  // none does.
  @Override
  public void updateAllToGreenContacts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllToGreenContacts.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllToGreenContacts.release(_stmt);
    }
  }

  // Binds nothing, since the condition is fixed in the SQL.
  @Override
  public void deleteContactFromFromPhoneBook() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContactFromFromPhoneBook.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteContactFromFromPhoneBook.release(_stmt);
    }
  }

  // Empty because every column maps to String, Integer or Long, which need no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
