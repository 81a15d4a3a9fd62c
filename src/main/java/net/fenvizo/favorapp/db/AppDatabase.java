/*
 * Declares the Room database at version 63, with contacts, chat groups, group members and
 * messages, and the migrations from 58 onward. Each migration calls recreateTables, which drops
 * every table named in TABLES and runs CREATE_TABLES, so no rows survive an upgrade.
 * AppDatabase_Impl uses the same two arrays for a fresh install and for Room's drop-all, so the
 * schema statements live in one place. The column checks in AppDatabase_Impl must still be kept in
 * step with CREATE_TABLES by hand.
 */
package net.fenvizo.favorapp.db;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import net.fenvizo.favorapp.db.dao.ContactsDao;
import net.fenvizo.favorapp.db.dao.GroupDao;
import net.fenvizo.favorapp.db.dao.GroupMembersDao;
import net.fenvizo.favorapp.db.dao.MessagesDao;
import net.fenvizo.favorapp.db.entity.ContactsEntity;
import net.fenvizo.favorapp.db.entity.GroupEntity;
import net.fenvizo.favorapp.db.entity.GroupMembersEntity;
import net.fenvizo.favorapp.db.entity.MessageEntity;

/**
 * The app's local store, "favor.db" (RoomModule builds it). The schemas of versions 58 to 62 are
 * not kept, so each migration rebuilds the tables at the current schema, as the destructive
 * fallback would: the chats, contacts and groups are fetched again from the server.
 */
@Database(entities = {ContactsEntity.class, GroupEntity.class, GroupMembersEntity.class, MessageEntity.class},
        version = 63, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    /** The schema of this version, one statement each (AppDatabase_Impl creates the tables with them). */
    static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS `contacts` (`member_id` TEXT NOT NULL, `phone_number` TEXT, `name` TEXT, `display_name` TEXT, `alias_name` TEXT, `profile_id` TEXT, `image_url` TEXT, `thumb_url` TEXT, `wallpaper` TEXT, `is_my_contact` INTEGER, `is_favor_account` INTEGER, `is_account` INTEGER, `is_official` INTEGER, `contact_unlinked` INTEGER, `have_chat_access` INTEGER, `have_circle_access` INTEGER, `hide_user_circles` INTEGER, `hide_my_circles` INTEGER, `chat_request_time` INTEGER, `circle_request_time` INTEGER, PRIMARY KEY(`member_id`))",
            "CREATE TABLE IF NOT EXISTS `chat_groups` (`group_id` TEXT NOT NULL, `svr_uuid` TEXT, `rcpt_id` TEXT, `title` TEXT, `image_url` TEXT, `thumb_url` TEXT, `tnc` TEXT, `wallpaper` TEXT, `is_left` INTEGER NOT NULL, `is_favourite` INTEGER NOT NULL, `is_group` INTEGER NOT NULL, `is_blocked` INTEGER NOT NULL, `is_synced` INTEGER NOT NULL, `is_muted` INTEGER NOT NULL, `show_in_home` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `last_message_time` INTEGER NOT NULL, PRIMARY KEY(`group_id`))",
            "CREATE TABLE IF NOT EXISTS `group_members` (`group_id` TEXT NOT NULL, `member_id` TEXT NOT NULL, `is_admin` INTEGER NOT NULL, PRIMARY KEY(`group_id`, `member_id`))",
            "CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `local_message_id` TEXT, `server_message_id` TEXT, `group_id` TEXT, `sender_id` TEXT, `rcpt_id` TEXT, `message_text` TEXT, `message_type` INTEGER, `sent_time` INTEGER, `media_url` TEXT, `media_thumbnail_url` TEXT, `media_size` INTEGER, `media_path` TEXT, `is_recalled` INTEGER, `secret_expiry` INTEGER, `secret_ready` INTEGER, `i_read` INTEGER, `is_read_by_group` INTEGER, `is_sent` INTEGER, `is_delivered` INTEGER, `is_modified` INTEGER, `reply_to` TEXT, `link_title` TEXT, `link_image` TEXT, `link_description` TEXT, `link_author` TEXT, `chunk_status` INTEGER, `chunk_session_key` TEXT, `chunk_progress` INTEGER, `chunk_size` INTEGER, `chunk_meta_data` TEXT, `media_uploaded_status` INTEGER, `media_download_status` INTEGER, `recalled_by_name` TEXT, `recalled_by_id` TEXT, `is_forwarded` INTEGER)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_messages_local_message_id` ON `messages` (`local_message_id`)"
    };

    // Must name every table that CREATE_TABLES makes. The creates use IF NOT EXISTS, so a table
    // left off this list would keep its old columns and fail the schema check after migration. The
    // unique index needs no entry, because SQLite drops a table's indices along with the table.
    static final String[] TABLES = {"contacts", "chat_groups", "group_members", "messages"};

    // Room chains migrations by version. A database at 58 runs all five in order, each one
    // dropping and recreating the tables, and ends with the same empty version-63 schema as a
    // single run. A database at 62 runs only the last one.
    public static final Migration MIGRATION_58_59 = new Migration(58, 59) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            recreateTables(db);
        }
    };

    public static final Migration MIGRATION_59_60 = new Migration(59, 60) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            recreateTables(db);
        }
    };

    public static final Migration MIGRATION_60_61 = new Migration(60, 61) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            recreateTables(db);
        }
    };

    public static final Migration MIGRATION_61_62 = new Migration(61, 62) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            recreateTables(db);
        }
    };

    public static final Migration MIGRATION_62_63 = new Migration(62, 63) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            recreateTables(db);
        }
    };

    // Every drop comes before any create, so no create meets an old table. IF EXISTS skips tables
    // that are absent, so this also works on a partly built database.
    static void recreateTables(SupportSQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        for (String sql : CREATE_TABLES) {
            db.execSQL(sql);
        }
    }

    // Each of these getters in AppDatabase_Impl returns one instance, built on the first call and
    // reused after that.
    public abstract ContactsDao contactsDao();

    public abstract GroupMembersDao groupMembersDao();

    public abstract GroupDao groupDao();

    public abstract MessagesDao messagesDao();
}
