/*
 * Declares the Room queries on the contacts table, keyed mostly by member_id, with a few lookups
 * by phone_number or profile_id. Flag columns are ints, and is_my_contact is compared against 1, 0
 * and -1. Because each query tests it differently, which queries see a row depends on that exact
 * value. Single-value reads return a primitive, a String or an entity, and only getContacts
 * returns LiveData.
 */
package net.fenvizo.favorapp.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import net.fenvizo.favorapp.db.entity.ContactsEntity;

@Dao
public interface ContactsDao {

    /**
     * A row that clashes on a unique key is replaced whole. Every column then takes the entity's
     * value, null included, even an alias, wallpaper or request time set earlier through the
     * update queries.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertContacts(ContactsEntity contactsEntity);

    @Query("DELETE FROM contacts")
    void clear();

    /**
     * Has no LIMIT; when several rows match, the first one the cursor yields is returned, and no
     * match gives null.
     */
    @Query("SELECT * FROM contacts WHERE member_id = :contactId")
    ContactsEntity getUserDetails(String contactId);

    /**
     * With no ORDER BY, SQLite decides which of several rows sharing a phone number comes back.
     */
    @Query("SELECT * FROM contacts WHERE phone_number = :phone LIMIT 1")
    ContactsEntity getUserDetailsByPhone(String phone);

    @Query("SELECT * FROM contacts WHERE profile_id = :favorId LIMIT 1")
    ContactsEntity getUserDetailsByFavorId(String favorId);

    /**
     * NOCASE folds only ASCII letters, so names starting with other letters sort by their raw
     * character values.
     */
    @Query("SELECT * FROM contacts ORDER BY name COLLATE NOCASE")
    LiveData<List<ContactsEntity>> getContacts();

    /**
     * No matching row gives 0, the same as a stored value of 0.
     */
    @Query("SELECT have_circle_access FROM contacts WHERE member_id = :contactId")
    int getCircleAccessStatus(String contactId);

    @Query("SELECT have_chat_access FROM contacts WHERE member_id = :contactId")
    int getChatAccessStatus(String contactId);

    @Query("SELECT COUNT(*) FROM contacts WHERE member_id = :id")
    int isUserExist(String id);

    /**
     * Counts only is_my_contact = 1. A row set to -1 by updateAllToGreenContacts gives 0 here, yet
     * getPhoneBookContacts still lists it.
     */
    @Query("SELECT COUNT(*) FROM contacts WHERE member_id = :id AND is_my_contact = 1")
    int isPhoneInMyPhoneBook(String id);

    @Query("SELECT thumb_url FROM contacts WHERE phone_number = :phone LIMIT 1")
    String getImageByPhone(String phone);

    @Query("SELECT name FROM contacts WHERE member_id = :contactId")
    String getContactNameById(String contactId);

    @Query("SELECT wallpaper FROM contacts WHERE member_id = :contactId")
    String getWallpaper(String contactId);

    @Query("SELECT alias_name FROM contacts WHERE member_id = :contactId")
    String getContactAliasById(String contactId);

    @Query("UPDATE contacts SET is_my_contact = :isContact WHERE member_id = :id")
    void updateToMyContact(String id, int isContact);

    @Query("UPDATE contacts SET contact_unlinked = :status WHERE member_id = :id")
    void updateToUnlinkedAccount(String id, int status);

    /**
     * Rows at 0 are left as they are. Rows whose is_my_contact is NULL are also skipped, since
     * NULL != 0 is not true in SQL.
     */
    @Query("UPDATE contacts SET is_my_contact = :isContact WHERE member_id = :id AND is_my_contact != 0")
    void updateToMyContactIfMyContact(String id, int isContact);

    @Query("UPDATE contacts SET have_circle_access = :isMyCircle WHERE member_id = :id")
    void updateCircleAccess(String id, int isMyCircle);

    @Query("UPDATE contacts SET have_chat_access = :canChat WHERE member_id = :id")
    void updateChatAccess(String id, int canChat);

    @Query("UPDATE contacts SET hide_user_circles = :status WHERE member_id = :contactId")
    void updateHideUserCirclesStatus(String contactId, int status);

    @Query("UPDATE contacts SET hide_my_circles = :status WHERE member_id = :contactId")
    void updateDontShareCirclesStatus(String contactId, int status);

    @Query("UPDATE contacts SET phone_number = :newPhone WHERE member_id = :id")
    void updatePhoneNumber(String id, String newPhone);

    @Query("UPDATE contacts SET image_url = :image, thumb_url = :thumbnail WHERE member_id = :id")
    void updateProfileImage(String id, String image, String thumbnail);

    /** Parameters in the order of the caller (UserProfileDetailsActivity). */
    @Query("UPDATE contacts SET image_url = :imageUrl, profile_id = :profileId, thumb_url = :thumbUrl, display_name = :name WHERE member_id = :id")
    void updateUserDetails(String id, String imageUrl, String profileId, String thumbUrl, String name);

    @Query("UPDATE contacts SET alias_name = :alias WHERE member_id = :id")
    void setAlias(String id, String alias);

    @Query("UPDATE contacts SET wallpaper = :wallpaper WHERE member_id = :contactId")
    void updateWallpaper(String contactId, String wallpaper);

    /**
     * Takes rows at 1 and at -1 alike, but not rows at 0 or NULL.
     */
    @Query("SELECT member_id FROM contacts WHERE is_my_contact != 0")
    List<String> getPhoneBookContacts();

    @Query("SELECT chat_request_time FROM contacts WHERE member_id = :contactId")
    long getChatRequestTime(String contactId);

    @Query("SELECT circle_request_time FROM contacts WHERE member_id = :contactId")
    long getCircleRequestTime(String contactId);

    @Query("UPDATE contacts SET chat_request_time = :timestamp WHERE member_id = :contactId")
    void saveChatRequestTime(String contactId, long timestamp);

    @Query("UPDATE contacts SET circle_request_time = :timestamp WHERE member_id = :contactId")
    void saveCircleRequestTime(String contactId, long timestamp);

    /**
     * Rows whose is_account is NULL are excluded, as NULL = 0 is not true.
     */
    @Query("SELECT * FROM contacts WHERE is_account = 0 ORDER BY name COLLATE NOCASE")
    List<ContactsEntity> getIndividualContacts();

    @Query("SELECT * FROM contacts WHERE have_circle_access = 1 ORDER BY name COLLATE NOCASE")
    List<ContactsEntity> getCirclesContacts();

    /** With no phone book, every phone-book contact becomes a favor-account contact. */
    @Query("UPDATE contacts SET is_my_contact = -1, is_favor_account = 1 WHERE is_my_contact = 1")
    void updateAllToGreenContacts();

    @Query("UPDATE contacts SET is_favor_account = :status WHERE member_id = :id")
    void updateToFavorAccount(String id, int status);

    /**
     * Removes only rows at exactly 0; rows at 1, at -1 or NULL remain.
     */
    @Query("DELETE FROM contacts WHERE is_my_contact = 0")
    void deleteContactFromFromPhoneBook();
}
