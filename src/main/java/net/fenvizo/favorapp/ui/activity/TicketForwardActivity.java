/*
 * Shows the member's contacts as names in a ListView and returns the tapped one to the activity
 * that started it with REQUEST_CODE. resolveDaggerDependency injects the view-model factory and
 * the preferences. onViewReady then observes ContactsViewModel's contacts and keeps those with a
 * non-empty memberId other than the member's own. It fills two parallel lists: contacts for the
 * result and names for the adapter. A tap reads the contact at the same position, puts userId and
 * userName in the result intent, and finishes.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.db.entity.ContactsEntity;
import net.fenvizo.favorapp.di.component.DaggerTicketForwardComponent;
import net.fenvizo.favorapp.utils.Helper;
import net.fenvizo.favorapp.vm.ContactsViewModel;
import net.fenvizo.favorapp.vm.ContactsViewModelFactory;

/**
 * Picks the contact a ticket is forwarded to: the member's contacts by name; a tap returns the
 * contact's userId and userName to the booking screen.
 */
public class TicketForwardActivity extends BaseActivity {

    public static final int REQUEST_CODE = 200;

    @Inject
    ContactsViewModelFactory contactsViewModelFactory;
    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Kept index-aligned with the adapter's names: both are cleared and appended together, so a
     * row's position picks its contact.
     */
    private final List<ContactsEntity> contacts = new ArrayList<>();

    public static void startForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, TicketForwardActivity.class), REQUEST_CODE);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_ticket_forward;
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerTicketForwardComponent.builder()
                .applicationComponent(getApplicationComponent())
                .roomModule(getRoomModule())
                .build()
                .inject(this);
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        ImageView back = findViewById(androidx.camera.view.R.id.back);
        back.setOnClickListener(v -> finish());
        ListView list = findViewById(R.id.ticketContacts);
        // The adapter starts empty; rows appear only once the observer below delivers contacts.
        ArrayAdapter<String> names = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(names);
        list.setOnItemClickListener((parent, view, position, id) -> {
            ContactsEntity contact = contacts.get(position);
            Intent result = new Intent();
            result.putExtra("userId", contact.memberId);
            result.putExtra("userName", Helper.getUserName(contact));
            setResult(RESULT_OK, result);
            finish();
        });
        // Read once here, so the filter that drops the member's own contact uses the memberId
        // stored when the screen opened.
        String memberId = sharedPreferences.getString("memberId", "");
        ContactsViewModel contactsViewModel = ViewModelProviders.of(this, contactsViewModelFactory).get(ContactsViewModel.class);
        contactsViewModel.getContacts().observe(this, all -> {
            contacts.clear();
            names.clear();
            // Each emission replaces both lists whole, and a null emission leaves the list empty.
            if (all != null) {
                for (ContactsEntity contact : all) {
                    // For example, of contacts whose memberIds are null, empty, the member's own
                    // and another one, only the last is listed.
                    if (contact.memberId != null && !contact.memberId.isEmpty() && !contact.memberId.equals(memberId)) {
                        contacts.add(contact);
                        names.add(Helper.getUserName(contact));
                    }
                }
            }
            names.notifyDataSetChanged();
        });
    }
}
