/*
 * Exposes contact data from ContactsDataRepository in two ways: plain lookups by user id or phone
 * number and a circle access status, and two MediatorLiveData fields that relay the repository's
 * contacts and phone-book contacts. Each list getter resets its mediator to null, adds the
 * repository's LiveData as a source and returns the same mediator instance every time, so existing
 * observers keep working across calls.
 */
package net.fenvizo.favorapp.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.entity.ContactsEntity;
import net.fenvizo.favorapp.mvp.model.ContactsModel;

public class ContactsViewModel extends ViewModel {
    /**
     * Lives as long as the ViewModel; observers of getContacts always hold this one object.
     */
    private final MediatorLiveData<List<ContactsEntity>> mObservableContacts;
    private final MediatorLiveData<List<ContactsModel>> mObservableLocalContacts;
    private ContactsDataRepository localDataRepository;
    public ContactsViewModel(ContactsDataRepository localDataRepository) {
       this.localDataRepository = localDataRepository;
        mObservableContacts = new MediatorLiveData();
        mObservableLocalContacts = new MediatorLiveData();
        // set by default null, until we get data from the database
        mObservableContacts.setValue(null);
        mObservableLocalContacts.setValue(null);

    }
    public ContactsEntity getUserDetails(String userId){
        return localDataRepository.getUserDetailsById(userId);
    }


    public ContactsEntity getUserDetailsByPhone(String phoneNumber){
        return localDataRepository.getUserDetailsByPhone(phoneNumber);
    }

    public int getCircleAccessStatus(String userId){
        return localDataRepository.getCircleAccessStatus(userId);
    }
    public LiveData<List<ContactsEntity>> getContacts() {


        // Observers see null first and then the repository's list once its source emits; this also
        // needs the main thread.
        mObservableContacts.setValue(null);
        LiveData<List<ContactsEntity>> users = localDataRepository.getContacts();
        // observe the changes of the entities from the database and forward them
        mObservableContacts.addSource(users, mObservableContacts::setValue);
        return mObservableContacts;
    }

    public LiveData<List<ContactsModel>> getLocalPhoneBookContacts() {


        // Same reset-then-subscribe pattern as getContacts, applied to the phone-book list.
        mObservableLocalContacts.setValue(null);
        LiveData<List<ContactsModel>> users = localDataRepository.getLocalPhoneBookContacts();
        // observe the changes of the entities from the database and forward them
        mObservableLocalContacts.addSource(users, mObservableLocalContacts::setValue);
        return mObservableLocalContacts;
    }
}
