/*
 * Watches the phone-number contacts table and, when the contacts provider reports a change,
 * replaces any queued contact sync with a fresh one-shot ContactSyncService job. Builder creates
 * and registers the observer in a single step, and unregisterContentObserver detaches it again
 * through the same context.
 */
package net.fenvizo.favorapp.db;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import net.fenvizo.favorapp.services.ContactSyncService;

public class PhoneBookContactsObservor extends ContentObserver {
    /**
     * Used both to reach the content resolver and to get the WorkManager instance.
     */
    private Context context;
    public PhoneBookContactsObservor(Handler handler, Context context) {
        super(handler);
        this.context = context;
    }


    public static PhoneBookContactsObservor Builder(Handler handler, Context context) {
        PhoneBookContactsObservor observer = new PhoneBookContactsObservor(handler, context);
        // notifyForDescendants is true, so changes to URIs beneath the phone content URI also
        // reach this observer.
        context.getContentResolver().registerContentObserver(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, true, observer);
        return observer;
    }


    public void unregisterContentObserver(){
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // This single-argument callback forwards a null URI, which the two-argument version
        // ignores, so only callbacks that carry a URI can start a sync.
        onChange(selfChange, null);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        if (uri != null) {
            // compareTo returns 0 only for a URI equal to the provider root, so a notification
            // that names a more specific contacts URI does not start a sync.
            if (uri.compareTo(Uri.parse("content://com.android.contacts")) == 0) {

                OneTimeWorkRequest contactSync = new OneTimeWorkRequest.Builder(ContactSyncService.class).addTag("contactSyncing").build();
                // Cancelling all work tagged contactSyncing before enqueueing means a burst of
                // notifications leaves the newest request in place instead of piling up repeated
                // syncs.
                WorkManager.getInstance(context).cancelAllWorkByTag("contactSyncing");
                WorkManager.getInstance(context).enqueue(contactSync);
            }
        }

    }



}
