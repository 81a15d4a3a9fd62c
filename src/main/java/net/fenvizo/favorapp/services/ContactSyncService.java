/*
 * Background Worker that matches phone-book contacts against server members and stores the results
 * in the local contacts table. doWork starts fetchPhoneContacts unless the static
 * isContactsSyncing flag is already set. That method loads the stored member ids, reads the device
 * contacts and posts their first phone numbers in comma-separated batches through
 * getMemberDetailsByPhoneAndSaveOffline. The pendingBatches counter lets addContacts start only
 * after every batch has answered. addContacts inserts or updates one entity per returned member,
 * reworks stored members that no batch returned, and finally broadcasts "updateContacts".
 */
package net.fenvizo.favorapp.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import net.fenvizo.favorapp.App;
import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.entity.ContactsEntity;
import net.fenvizo.favorapp.di.component.DaggerContactsSyncServiceComponent;
import net.fenvizo.favorapp.di.module.ContactSyncModule;
import net.fenvizo.favorapp.mvp.model.ContactsModel;
import net.fenvizo.favorapp.mvp.model.MembersByPhoneReqBody;
import net.fenvizo.favorapp.mvp.model.MembersContactsResponse;
import net.fenvizo.favorapp.mvp.model.MembersResponse;
import net.fenvizo.favorapp.utils.Constants;
import net.fenvizo.favorapp.utils.Helper;
import net.fenvizo.favorapp.utils.PhoneBookUtil;

import rx.Completable;
import rx.Observable;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactSyncService extends Worker {
    /**
     * Batch size used by the counters in fetchPhoneContacts and in the lastLoop calculation.
     */
    private final int numOfContacts = 250;
    PhoneBookUtil phoneBookUtil;
    LocalBroadcastManager localBroadcastManager;
    /**
     * Full batches sent in the current run; compared with lastLoop to decide which full batch is
     * the last one.
     */
    int loopCount;
    // resources obtained as class properties to enable its injection
    @Inject
    ApiService apiService;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    ContactsDataRepository contactsDataRepository;
    /**
     * Injected buffer of comma-separated numbers for the batch being built. It is cleared after
     * each full batch is sent and again when the last batch is answered.
     */
    @Inject
    StringBuilder stringBuilder;
    private Phonenumber.PhoneNumber phoneNumber = null;
    private String defaultCountryCode;
    private PhoneNumberUtil phoneUtil;
    /**
     * Contacts counted since the last full batch. A batch resets it to 0 and the same contact then
     * adds one, so the next batch fires when the count again reaches numOfContacts.
     */
    int contactsCount = 1;
    /**
     * Contacts not yet placed in a batch. It is set to the list size in onNext and reduced by
     * numOfContacts per full batch and by one per rejected contact.
     */
    int newCount = 0;
    private int mContactCount;
    /**
     * Member ids stored before this run. Each id returned by the server is removed, and
     * addContacts reworks the ids that remain.
     */
    private List<String> existedContacts = new ArrayList<>();
    /**
     * Members returned by the batches, appended by each successful answer.
     */
    private List<MembersContactsResponse> members = new ArrayList<>();
    /**
     * Device contacts whose numbers went into a batch. addContacts takes names from them and
     * removes each one once it matches a member.
     */
    final List<ContactsModel> loadedContacts = new ArrayList<>();
    // One unit per unanswered batch, plus one until the batch flagged last has answered.
    private final AtomicInteger pendingBatches = new AtomicInteger(1);
    private Context context;
    /**
     * Static, so it is shared by every instance. It is set when a sync starts and cleared by the
     * error, empty-list, failed-request and final-broadcast paths, which keeps doWork from
     * starting a second sync in between.
     */
    public static boolean isContactsSyncing;

    public ContactSyncService(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
        this.context = appContext;
        phoneBookUtil = new PhoneBookUtil();
        defaultCountryCode = Helper.getCountryCode(getApplicationContext());
        localBroadcastManager = LocalBroadcastManager.getInstance(appContext);
        DaggerContactsSyncServiceComponent.builder()
                .applicationComponent(((App) getApplicationContext()).getApplicationComponent())
                .contactSyncModule(new ContactSyncModule())
                .roomModule(((App) getApplicationContext()).getRoomModule())
                .build().inject(this);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Returns success at once; the sync itself goes on running on Rx schedulers after the
        // Worker has finished.
        if (!isContactsSyncing) {
            fetchPhoneContacts();
        }
        return Result.success();
    }

    private void fetchPhoneContacts() {
        // Set before any asynchronous step so that a doWork arriving meanwhile skips the sync.
        isContactsSyncing = true;
        loopCount = 0;
        // Restores the single extra unit for this run. Only the last-flagged batch or the
        // empty-remainder path below releases it.
        pendingBatches.set(1);
        loadedContacts.clear();

        // Reads the stored phone-book member ids on the io scheduler and continues on the main
        // thread.
        Observable.fromCallable(() -> contactsDataRepository.getPhoneBookContacts())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    existedContacts = new ArrayList<>(list);
                    phoneUtil = PhoneNumberUtil.getInstance();
                    // Reads the device contacts on a new thread. Because of observeOn, onNext also
                    // runs on a new thread, so the Thread.sleep below does not block the main
                    // thread.
                    Observable.fromCallable(() -> phoneBookUtil.getContactList(contactsDataRepository, context.getContentResolver()))
                        .observeOn(Schedulers.newThread())
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new Subscriber<List<ContactsModel>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed read ends the sync and still broadcasts
                                // "updateContacts", without the fetchContact extra.
                                isContactsSyncing = false;
                                Intent intent = new Intent("updateContacts");
                                localBroadcastManager.sendBroadcast(intent);
                            }

                            @Override
                            public void onNext(List<ContactsModel> contactsModels) {
                                if (contactsModels != null && contactsModels.size() > 0) {
                                    // newCount starts as the number of device contacts still to be
                                    // placed in a batch.
                                    newCount = contactsModels.size();
                                    // phone numbers are sent to the server in batches of numOfContacts
                                    int lastLoop = (newCount % numOfContacts==0) ? (newCount / numOfContacts) : -1;
                                    for (ContactsModel contactsModel : contactsModels) {
                                        List<String> phoneNumbers;
                                        try {
                                            // A contact whose number list cannot be copied is
                                            // counted as visited, leaves newCount unchanged and
                                            // stays out of the batch.
                                            phoneNumbers = new ArrayList<>(contactsModel.getPhoneNumber());
                                        } catch (Exception ex) {
                                            contactsCount = contactsCount + 1;
                                            continue;
                                        }
                                        // Only the first number is used, and it must be non-null,
                                        // at least eight characters long and free of '#'.
                                        if (phoneNumbers.size() > 0 && phoneNumbers.get(0) != null && phoneNumbers.get(0).length() >= 8 && !phoneNumbers.get(0).contains("#")) {
                                            // Hyphens are stripped, so "12-34-5678" is sent as
                                            // "12345678".
                                            String phoneNumber = phoneNumbers.get(0).replaceAll("-", "");
                                            // A comma goes only between numbers, so the batch
                                            // string never starts with one.
                                            if (stringBuilder.length() > 0 && !phoneNumber.isEmpty()) {
                                                stringBuilder.append(",");
                                            }
                                            stringBuilder.append(phoneNumber);
                                            loadedContacts.add(contactsModel);
                                            // Full-batch case: with 600 accepted contacts, the
                                            // 250th and the 500th each send a batch, leaving
                                            // newCount at 350 and then at 100.
                                            if (newCount >= numOfContacts && contactsCount >= numOfContacts) {
                                                newCount = newCount - numOfContacts;
                                                contactsCount = 0;
                                                loopCount = loopCount + 1;
                                                boolean isLastPatch=false;
                                                // The full batch whose number equals lastLoop is
                                                // flagged last and zeroes newCount; with 500
                                                // contacts that is the second batch.
                                                if (loopCount == lastLoop) {
                                                    isLastPatch = true;
                                                    newCount = 0;
                                                }
                                                String phoneNumber1 = stringBuilder.toString();
                                                getMemberDetailsByPhoneAndSaveOffline(phoneNumber1,isLastPatch);
                                                // Cleared only after the string has been taken, so
                                                // the next batch starts empty.
                                                stringBuilder.setLength(0);

                                                try {
                                                    // Pauses this background thread for one second
                                                    // between full batches, which spaces out the
                                                    // requests.
                                                    Thread.sleep(1000);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            else if (contactsCount >= newCount) {
                                                contactsCount = 0;
                                                newCount = 0;
                                                String phoneNumber1 = stringBuilder.toString();
                                                getMemberDetailsByPhoneAndSaveOffline(phoneNumber1,true);
                                                return;

                                            }
                                            contactsCount = contactsCount + 1;
                                        } else {
                                            // A rejected contact shrinks the remainder and still
                                            // counts as visited, and this branch does not test for
                                            // the end of the list.
                                            newCount = newCount - 1;
                                            contactsCount = contactsCount + 1;
                                        }
                                    }
                                    // Reached when no batch was flagged last inside the loop,
                                    // e.g. when the final contacts were skipped.
                                    if (loopCount != lastLoop) {
                                        contactsCount = 0;
                                        newCount = 0;
                                        // Leftover numbers go out as the last batch.
                                        if (stringBuilder.length() > 0) {
                                            getMemberDetailsByPhoneAndSaveOffline(stringBuilder.toString(), true);
                                        } else {
                                            // Nothing is left to send, so the extra unit is
                                            // released here on the main thread. If every earlier
                                            // batch has already answered, this reaches zero and
                                            // starts addContacts.
                                            Completable.complete()
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .doOnCompleted(() -> {
                                                        if (pendingBatches.decrementAndGet() == 0) {
                                                            addContacts(new ArrayList<>(members), loadedContacts);
                                                        }
                                                    }).subscribe();
                                        }
                                    }

                                } else {
                                    // No device contacts: the repository's
                                    // updateAllToGreenContacts runs, the sync ends, and
                                    // "updateContacts" is broadcast without fetchContact.
                                    contactsDataRepository.updateAllToGreenContacts();
                                    isContactsSyncing = false;
                                    Intent intent = new Intent("updateContacts");
                                    localBroadcastManager.sendBroadcast(intent);

                                }
                            }
                        });
                });

    }

    /**
     * Posts one batch. Returned members accumulate in the members list, and addContacts starts once
     * the batch flagged last and every earlier batch have answered.
     */
    final void getMemberDetailsByPhoneAndSaveOffline(String phoneNumber,boolean isLastPatch) {
        // The user's own member id, or an empty string when none is stored, goes into every
        // request body.
        String memberId = sharedPreferences.getString("memberId", "");
        MembersByPhoneReqBody reqBody = new MembersByPhoneReqBody(memberId, phoneNumber, 0);
        // Counted before the request is made, so this batch is pending before any answer can
        // arrive.
        pendingBatches.incrementAndGet();
        apiService.getMemberDetailsByPhone(reqBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<MembersResponse>() {
                    @Override
                    public void onSuccess(MembersResponse membersResponse) {
                        // Only a response with stat 0 counts. Anything else, like onError, just
                        // clears isContactsSyncing and leaves pendingBatches above zero, so
                        // addContacts does not run for this sync.
                        if (membersResponse != null && membersResponse.getStat() == 0) {
                            try {
                                if (membersResponse.getMbrs().size() > 0) {
                                    members.addAll(membersResponse.getMbrs());
                                }
                                // The last batch also releases the extra unit. With one full batch
                                // and one last batch, the counter goes 1, 2, 3. It then drops to 0
                                // after both answers, in either order (3 to 2 to 0, or 3 to 1 to
                                // 0).
                                if (pendingBatches.addAndGet(isLastPatch ? -2 : -1) == 0) {
                                    // Snapshot, so addContacts works on a fixed list.
                                    List<MembersContactsResponse> members = new ArrayList<>(ContactSyncService.this.members);
                                    addContacts(members,loadedContacts);
                                    // Resets the batch buffer and the counters for the next sync.
                                    stringBuilder.setLength(0);
                                    contactsCount = 0;
                                    newCount = 0;
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            isContactsSyncing = false;
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        isContactsSyncing = false;
                    }
                });
    }

    private void addContacts(List<MembersContactsResponse> contactList, List<ContactsModel> loadedContacts) {
        Observable.fromCallable(() -> {
            // Index of the last member handled; it stays 0 for an empty list.
            int lastIndex = 0;
            for (int i = 0; i < contactList.size(); i++) {

                // Whether a stored row exists decides between a fresh entity and one that carries
                // over stored settings.
                ContactsEntity contact = contactsDataRepository.getUserDetailsById(contactList.get(i).getMbrid());
                if (contact == null) {
                    ContactsEntity saveContact = new ContactsEntity();
                    MembersContactsResponse member = contactList.get(i);
                    // New member: not unlinked, marked as my contact, and not a favor account.
                    saveContact.memberId = member.getMbrid();
                    saveContact.phoneNumber = member.getPhone();
                    String displayName = member.getName();
                    saveContact.displayName = displayName;
                    saveContact.contactUnlinked = 0;
                    // Finds the first loaded contact whose first number, with hyphens removed,
                    // equals the member's phone. That contact's phone-book name becomes name,
                    // while displayName keeps the server name.
                    if (loadedContacts != null && loadedContacts.size() > 0) {
                        boolean done = false;
                        for (int j = 0; j < loadedContacts.size() && !done; j++) {
                            if (loadedContacts.get(j) != null && loadedContacts.get(j).phoneNumber != null) {
                                List<String> phoneNumbers = new ArrayList<>(loadedContacts.get(j).phoneNumber);
                                try {

                                    if(phoneNumbers.size()>0) {
                                        String phoneNumber = phoneNumbers.get(0);
                                        phoneNumber = phoneNumber.replaceAll("-", "");
                                        if (member.getPhone() != null && member.getPhone().equals(phoneNumber)) {
                                            displayName = loadedContacts.get(j).name;
                                            // The alias comes from Constants.aliasList when it
                                            // holds this member id; otherwise it is empty.
                                            if (Constants.aliasList.containsKey(member.getMbrid())) {
                                                saveContact.aliasName = Constants.aliasList.get(member.getMbrid());
                                            } else {
                                                saveContact.aliasName = "";
                                            }
                                            done = true;
                                            // The matched contact is removed so that it cannot
                                            // match another member, and done ends the search at
                                            // once.
                                            loadedContacts.remove(loadedContacts.get(j));
                                            done = true;
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    // If reading that contact fails, the server name is kept and
                                    // the contact is dropped from the list.
                                    displayName = member.getName();
                                    if (loadedContacts.size() > 0 && j < loadedContacts.size()) {
                                        loadedContacts.remove(loadedContacts.get(j));

                                    }


                                }
                            }
                        }
                    }
                    saveContact.name = displayName;
                    saveContact.profileId = member.getProfile_id();
                    saveContact.imageUrl = member.getProfile_img_url();
                    saveContact.thumbUrl = member.getProfile_img_thumbnail_url();
                    saveContact.isMyContact = 1;


                    // isAccount is 0 when the member has a phone number and 1 when the phone is
                    // null.
                    if (member.getPhone() != null) {
                        saveContact.isAccount = 0;
                    } else {
                        saveContact.isAccount = 1;
                    }

                    saveContact.isFavorAccount = 0;


                    // Removing the id marks it as seen in this sync, so the cleanup below skips
                    // it.
                    existedContacts.remove(member.getMbrid());
                    // New rows are inserted directly on the computation thread.
                    contactsDataRepository.insertContacts(saveContact);


                } else {

                    // Existing member: the same name matching applies, but access settings, hiding
                    // settings and contactUnlinked are copied from the stored row.
                    ContactsEntity saveContact = new ContactsEntity();
                    MembersContactsResponse member = contactList.get(i);
                    saveContact.memberId = member.getMbrid();
                    saveContact.phoneNumber = member.getPhone();
                    String displayName = member.getName();
                    saveContact.displayName = displayName;
                    if (loadedContacts != null && loadedContacts.size() > 0) {
                        boolean done = false;
                        for (int j = 0; j < loadedContacts.size() && !done; j++) {
                            if (loadedContacts.get(j) != null && loadedContacts.get(j).phoneNumber != null) {
                                List<String> phoneNumbers = new ArrayList<>(loadedContacts.get(j).phoneNumber);
                                try {
                                    if(phoneNumbers.size()>0) {
                                        String phoneNumber = phoneNumbers.get(0);
                                        phoneNumber = phoneNumber.replaceAll("-", "");
                                        if (member.getPhone() != null && member.getPhone().equals(phoneNumber)) {
                                            displayName = loadedContacts.get(j).name;

                                            if (Constants.aliasList.containsKey(member.getMbrid())) {
                                                saveContact.aliasName = Constants.aliasList.get(member.getMbrid());
                                            } else {
                                                saveContact.aliasName = "";
                                            }
                                            done = true;
                                            loadedContacts.remove(loadedContacts.get(j));
                                            done = true;
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    displayName = member.getName();
                                    if (loadedContacts.size() > 0 && j < loadedContacts.size()) {
                                        loadedContacts.remove(loadedContacts.get(j));

                                    }

                                }

                            }
                        }
                    }
                    saveContact.name = displayName;
                    saveContact.profileId = member.getProfile_id();
                    saveContact.imageUrl = member.getProfile_img_url();
                    saveContact.thumbUrl = member.getProfile_img_thumbnail_url();

                    if (member.getPhone() != null) {
                        saveContact.isAccount = 0;
                    } else {
                        saveContact.isAccount = 1;
                    }
                    // A stored haveChatAccess of 1 gives isMyContact -1; any other value gives 1.
                    if (contact.haveChatAccess != null && contact.haveChatAccess == 1) {
                        saveContact.isMyContact = -1;
                    } else {
                        saveContact.isMyContact = 1;
                    }

                    saveContact.haveCircleAccess=contact.haveCircleAccess;
                    saveContact.haveChatAccess=contact.haveChatAccess;
                    saveContact.hideUserCircles=contact.hideUserCircles;
                    saveContact.hideMyCircles=contact.hideMyCircles;
                    saveContact.contactUnlinked = contact.contactUnlinked;
                    // isFavorAccount stays 1 only when the stored row already had 1; null or any
                    // other value becomes 0.
                    if (contact.isFavorAccount != null && contact.isFavorAccount == 1) {
                        saveContact.isFavorAccount = 1;
                    } else {
                        saveContact.isFavorAccount = 0;
                    }
                    existedContacts.remove(member.getMbrid());
                    ContactsEntity finalSaveContact = saveContact;
                    // The insert sits in doOnCompleted after observeOn, so it is posted to the
                    // main thread instead of running inline.
                    Completable completable= Completable.complete();
                    completable.observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .doOnCompleted(()->{
                                contactsDataRepository.insertContacts(finalSaveContact);
                            })
                           .subscribe();
                }
                lastIndex = i;
            }
            // The subscriber compares this index with the list size to confirm that all members
            // were handled.
            return lastIndex;
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // An empty contactList returns 0, which also counts as complete. The delayed
                    // broadcast below still runs.
                    if (result == Math.max(contactList.size() - 1, 0)) {
                        // The loaded contacts are no longer needed once every member has been
                        // stored.
                        if(loadedContacts!=null){
                            loadedContacts.clear();
                        }
                        // Ids still in existedContacts were stored earlier but not removed by any
                        // member returned in this sync.
                        if (existedContacts.size() > 0) {
                            ArrayList<String> temp = new ArrayList<>(existedContacts);
                            for (String mbrId : temp) {

                                ContactsEntity contactObj = contactsDataRepository.getUserDetailsById(mbrId);
                                // A stored row with isMyContact -1 and no favor flag is treated as
                                // a favor account before the checks below.
                                if (contactObj != null && contactObj.isMyContact != null && contactObj.isMyContact == -1 && contactObj.isFavorAccount == null ) {
                                    contactObj.isFavorAccount = 1;
                                }

                                // contacDeleted returns true when some returned member has this
                                // id. When none has it, the row loses its name and becomes
                                // isMyContact 0, or -1 if it is a favor account.
                                if (!contacDeleted(mbrId, contactList)) {
                                    if (contactObj != null) {
                                        contactObj.isMyContact = 0;
                                        contactObj.name = "";
                                        if (contactObj.isFavorAccount != null && contactObj.isFavorAccount == 1) {
                                            contactObj.isMyContact = -1;
                                            contactObj.isFavorAccount = 1;
                                            contactObj.name = "";
                                        }

                                    }
                                } else {
                                    // When the id is among the returned members, the row becomes a
                                    // favor account with isMyContact -1. That is raised to 1 when
                                    // Helper.contactExists finds its phone number on the device.
                                    contactObj.isMyContact = -1;
                                    contactObj.isFavorAccount = 1;
                                    contactObj.name = "";
                                    if (contactObj.phoneNumber != null && !contactObj.phoneNumber.trim().isEmpty()) {
                                        if (Helper.contactExists(context, contactObj.phoneNumber)) {
                                            contactObj.isMyContact = 1;
                                        }
                                    }

                                }
                                // Each reworked row is written back through the same main-thread
                                // insert as above.
                                ContactsEntity finalContactObj = contactObj;
                                Completable completable = Completable.complete();
                                completable.observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .doOnCompleted(() -> {
                                            contactsDataRepository.insertContacts(finalContactObj);
                                        }).subscribe();

                            }
                            existedContacts.clear();

                        }
                    }

                    // One second later, whether or not the cleanup ran, the sync flag clears and
                    // "updateContacts" goes out with fetchContact set to true.
                    Completable.complete().delay(1000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .doOnCompleted(() -> {
                                isContactsSyncing = false;
                                Intent intent = new Intent("updateContacts");
                                intent.putExtra("fetchContact", true);
                                localBroadcastManager.sendBroadcast(intent);
                            }).subscribe();
                });

    }

    /**
     * Linear search for mbrId among the members' ids; a null or empty list gives false.
     */
    private boolean contacDeleted(String mbrId, List<MembersContactsResponse> contactList) {
        if (contactList != null && contactList.size() > 0) {
            for (int i = 0; i < contactList.size(); i++) {
                if (contactList.get(i).getMbrid().equals(mbrId)) {
                    return true;
                }
            }
        }
        return false;
    }

}
