/*
 * Declares the contact store used by the data layer: single-contact lookups by ID, phone or favor
 * ID, an observable list of all contacts, per-contact access flags and request timestamps, and
 * updates that mostly name one contact by ID. ContactsDataSource implements it by delegating to
 * ContactsDao. Status and flag values travel as plain ints whose meanings are set outside this
 * interface.
 */
package net.fenvizo.favorapp.db;

import androidx.lifecycle.LiveData;

import java.util.List;

import net.fenvizo.favorapp.db.entity.ContactsEntity;
import net.fenvizo.favorapp.mvp.model.ContactsModel;

public interface ContactsDataRepository {

    void insertContacts(ContactsEntity contactsEntity);

    ContactsEntity getUserDetailsById(String contactId);

    ContactsEntity getUserDetailsByPhone(String phone);

    ContactsEntity getUserDetailsByFavorId(String phone);

    /**
     * Returned as LiveData so callers observe the contact list rather than read it once as a
     * snapshot.
     */
    LiveData<List<ContactsEntity>> getContacts();

    void clear();

    int getCircleAccessStatus(String contactId);

    int getChatAccessStatus(String contactId);

    String getImageByPhone(String phone);

    void updatePhoneNumber(String id, String newPhone);

    void updateProfileImage(String id, String image, String thumbnail);

    void updateToMyContact(String id, int contactType);

    void updateToUnlinkedAccount(String id, int status);

    void updateToMyContactIfIsContact(String id, int isContact);

    void updateCircleAccess(String id, int isMyCircle);

    void updateChatAccess(String id, int canChat);

    int isUserExist(String id);

    void updateUserDetails(String id, String displayName, String serverUID, String phone, String thumbnail);

    List<String> getPhoneBookContacts();

    long getChatRequestTime(String contactId);

    long getCircleRequestTime(String contactId);

    void saveChatRequestTime(String contactId, long timestamp);

    void saveCircleRequestTime(String contactId, long timestamp);

    List<ContactsEntity> getIndividualContacts();

    List<ContactsEntity> getCirclesContacts();

    void updateHideUserCirclesStatus(String contactId, int status);

    void updateDontShareCirclesStatus(String contactId, int status);

    void setAlias(String id, String alias);

    void updateAllToGreenContacts();

    void deleteContactFromFromPhoneBook();

    String getContactNameById(String contactId);

    LiveData<List<ContactsModel>> getLocalPhoneBookContacts();

    String getWallpaper(String contactId);

    String getContactAliasById(String contactId);

    void updateToFavorAccount(String contactId, int status);

    void insertPhoneContact(ContactsModel contactsModel);

    void updateWallpaper(String contactId, String wallpaper);

    /**
     * The default answers 0 for any phone, so an implementation that does not override it reports
     * every number the same way; ContactsDataSource overrides it with a DAO query.
     */
    default int isPhoneInMyPhoneBook(String phone) {
        return 0;
    }

    int getCircleSent(String contactId);

}
