/*
 * Implements ContactsDataRepository by forwarding most calls to a ContactsDao, split by kind.
 * Writes that reach the DAO are wrapped in a lambda and handed to the injected Executor, so they
 * return at once and give no result or error back to the caller. Reads that reach the DAO call it
 * directly on the caller's thread and block until it answers. Because of that split, a read made
 * right after a write may run before the queued write and miss its change.
 */
package net.fenvizo.favorapp.db;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.concurrent.Executor;

import net.fenvizo.favorapp.db.dao.ContactsDao;
import net.fenvizo.favorapp.db.entity.ContactsEntity;
import net.fenvizo.favorapp.mvp.model.ContactsModel;

public class ContactsDataSource implements ContactsDataRepository {
    /**
     * DAO that runs every query and update made here; this class adds no caching or checks of its
     * own.
     */
    private ContactsDao contactsDao;
    /**
     * Runs each write; whether queued writes keep their call order depends on the Executor passed
     * in.
     */
    private Executor executor;

    public ContactsDataSource(ContactsDao contactsDao, Executor executor) {
        this.contactsDao = contactsDao;
        this.executor = executor;
    }

    @Override
    public void insertContacts(ContactsEntity contactsEntity) {
        // Queued rather than run inline, so the row may not exist yet when this returns;
        // getUserDetailsById called straight after can still see the old state.
        executor.execute(() -> contactsDao.insertContacts(contactsEntity));
    }

    @Override
    public ContactsEntity getUserDetailsById(String contactId){
        // Runs synchronously on the calling thread, which blocks until the DAO returns.
        return contactsDao.getUserDetails(contactId);
    }

    @Override
    public ContactsEntity getUserDetailsByPhone(String phone){
        return contactsDao.getUserDetailsByPhone(phone);
    }

    @Override
    public ContactsEntity getUserDetailsByFavorId(String phone){
        return contactsDao.getUserDetailsByFavorId(phone);
    }

    @Override
    public LiveData<List<ContactsEntity>> getContacts(){
        return contactsDao.getContacts();
    }

    @Override
    public void clear(){
        // Returns before the rows are removed, so a caller that reads right after clearing cannot
        // count on an empty result.
        executor.execute(() -> contactsDao.clear());
    }

    @Override
    public int getCircleAccessStatus(String contactId){
        return contactsDao.getCircleAccessStatus(contactId);
    }

    @Override
    public int getChatAccessStatus(String contactId){
        return contactsDao.getChatAccessStatus(contactId);
    }

    @Override
    public String getImageByPhone(String phone) {
        return contactsDao.getImageByPhone(phone);
    }

    @Override
    public void updatePhoneNumber(String id, String newPhone) {
        executor.execute(() -> contactsDao.updatePhoneNumber(id, newPhone));
    }

    @Override
    public void updateProfileImage(String id, String image, String thumbnail) {
        executor.execute(() -> contactsDao.updateProfileImage(id, image, thumbnail));
    }

    @Override
    public void updateToMyContact(String id, int isContact) {
        // The int the interface calls contactType is passed through unchanged as isContact; no
        // value is checked here.
        executor.execute(() -> contactsDao.updateToMyContact(id, isContact));
    }

    @Override
    public void updateToUnlinkedAccount(String id, int status) {
        executor.execute(() -> contactsDao.updateToUnlinkedAccount(id, status));
    }

    @Override
    public void updateToMyContactIfIsContact(String id, int isContact) {
        // Forwards to the DAO method named updateToMyContactIfMyContact; any condition on the
        // update lives in that query, not here.
        executor.execute(() -> contactsDao.updateToMyContactIfMyContact(id, isContact));
    }

    @Override
    public void updateCircleAccess(String id, int isMyCircle) {
        executor.execute(() -> contactsDao.updateCircleAccess(id, isMyCircle));
    }

    @Override
    public void updateChatAccess(String id, int canChat) {
        executor.execute(() -> contactsDao.updateChatAccess(id, canChat));
    }

    @Override
    public int isUserExist(String id) {
        return contactsDao.isUserExist(id);
    }

    /**
     * Overrides the interface default of 0 so the answer comes from the DAO.
     */
    @Override
    public int isPhoneInMyPhoneBook(String phone) {
        return contactsDao.isPhoneInMyPhoneBook(phone);
    }

    @Override
    public void updateUserDetails(String id, String displayName, String serverUID, String phone, String thumbnail) {
        // All four fields go in one queued DAO call, so they are written together rather than one
        // at a time.
        executor.execute(() -> contactsDao.updateUserDetails(id, displayName, serverUID, phone, thumbnail));
    }

    @Override
    public void setAlias(String id, String alias) {
        executor.execute(() -> contactsDao.setAlias(id, alias));
    }

    @Override
    public List<String> getPhoneBookContacts() {
        return contactsDao.getPhoneBookContacts();
    }

    @Override
    public long getChatRequestTime(String contactId) {
        return contactsDao.getChatRequestTime(contactId);
    }

    @Override
    public long getCircleRequestTime(String contactId) {
        return contactsDao.getCircleRequestTime(contactId);
    }

    @Override
    public void saveChatRequestTime(String contactId, long timestamp) {
        // The timestamp is stored as passed; this class never reads the clock, so the caller
        // chooses its unit, and getChatRequestTime later returns the same value.
        executor.execute(() -> contactsDao.saveChatRequestTime(contactId, timestamp));
    }

    @Override
    public void saveCircleRequestTime(String contactId, long timestamp) {
        executor.execute(() -> contactsDao.saveCircleRequestTime(contactId, timestamp));
    }

    @Override
    public List<ContactsEntity> getIndividualContacts() {
        return contactsDao.getIndividualContacts();
    }

    @Override
    public List<ContactsEntity> getCirclesContacts() {
        return contactsDao.getCirclesContacts();
    }

    @Override
    public void updateHideUserCirclesStatus(String contactId, int status) {
        executor.execute(() -> contactsDao.updateHideUserCirclesStatus(contactId, status));
    }

    @Override
    public void updateDontShareCirclesStatus(String contactId, int status) {
        executor.execute(() -> contactsDao.updateDontShareCirclesStatus(contactId, status));
    }

    @Override
    public void updateAllToGreenContacts() {
        // Takes no ID, so nothing here limits the DAO update to one contact.
        executor.execute(() -> contactsDao.updateAllToGreenContacts());
    }

    @Override
    public void deleteContactFromFromPhoneBook() {
        executor.execute(() -> contactsDao.deleteContactFromFromPhoneBook());
    }

    @Override
    public String getContactNameById(String contactId) {
        return contactsDao.getContactNameById(contactId);
    }

    @Override
    public String getWallpaper(String contactId) {
        return contactsDao.getWallpaper(contactId);
    }

    @Override
    public String getContactAliasById(String contactId) {
        return contactsDao.getContactAliasById(contactId);
    }

    @Override
    public void updateToFavorAccount(String contactId, int status) {
        executor.execute(() -> contactsDao.updateToFavorAccount(contactId, status));
    }

    @Override
    public LiveData<List<ContactsModel>> getLocalPhoneBookContacts() {
        return null;
    }

    @Override
    public void insertPhoneContact(ContactsModel contactsModel) {

    }

    @Override
    public void updateWallpaper(String contactId, String wallpaper) {
        // Queued like the other writes; getWallpaper read soon after may still return the previous
        // value.
        executor.execute(() -> contactsDao.updateWallpaper(contactId, wallpaper));
    }

    @Override
    public int getCircleSent(String contactId) {
        return 0;
    }

}
