/*
 * Lists the current member's individual contacts from the local database so the user can pick
 * forward recipients inside ForwardToActivity. onAttach stores the host activity, and the injected
 * repository and preferences come from resolveDaggerDependency. onViewReady reads the member id,
 * creates the adapter and starts a background load. It then wires the activity's search text to
 * the adapter's filter and its selection-count callback to the adapter. Both hookups cast the host
 * to ForwardToActivity, so this fragment only works inside that activity. Adapter clicks arrive in
 * onContactClicked, which keeps selectedIds and selectedList in step and reports each change to
 * the listener.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import net.fenvizo.favorapp.base.BaseFragment;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.entity.ContactsEntity;
import net.fenvizo.favorapp.di.component.DaggerContactsForwardComponent;
import net.fenvizo.favorapp.mvp.model.MembersDataSelection;
import net.fenvizo.favorapp.production.R;
import net.fenvizo.favorapp.ui.activity.ForwardToActivity;
import net.fenvizo.favorapp.ui.adapter.ContactsSelectionAdapter;
import net.fenvizo.favorapp.utils.Helper;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactsForwardFragment extends BaseFragment implements
        ContactsSelectionAdapter.OnContactClickListener {

  /**
   * Sets an empty Bundle as arguments; nothing is read from it later.
   */
  public static ContactsForwardFragment newInstance() {
    ContactsForwardFragment fragment = new ContactsForwardFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @BindView(R.id.contactsList) protected RecyclerView contactsList;

  @BindView(R.id.wrapperView) protected ViewGroup wrapperView;

  @Inject ContactsDataRepository contactsDataRepository;
  @Inject SharedPreferences sharedPreferences;

  private ContactsSelectionAdapter adapter;
  private Activity activity;

  /**
   * Read from preferences under "memberId", defaulting to "". The load uses it to leave out the
   * member's own contact entry.
   */
  private String memberId;
  /**
   * Filled in place by loadContactsFromDb and never reassigned, so the list handed to the
   * adapter's constructor stays this same object.
   */
  private List<MembersDataSelection> data = new ArrayList<>();
  private List<String> selectedIds = new ArrayList<>();
  /**
   * Parallel to selectedIds: onContactClicked and removeSelected add and remove the id and the
   * contact together.
   */
  private List<MembersDataSelection> selectedList = new ArrayList<>();

  /**
   * onContactClicked calls this without a null check, so the host must set it before the user can
   * select a contact.
   */
  private IContactSelectedListener contactSelectedListener;

  public void setOnContactSelectedListener(IContactSelectedListener contactSelectedListener) {
    this.contactSelectedListener = contactSelectedListener;
  }

  public interface IContactSelectedListener {
    void onContactSelected(int numberOfSelectedContacts, MembersDataSelection selectedContact);
  }

  @Override
  protected int getContentView() {
    return net.fenvizo.favorapp.R.layout.fragment_contacts_forward;
  }

  @Override
  protected void onViewReady(Bundle bundle, View view) {
    super.onViewReady(bundle, view);
    memberId = sharedPreferences.getString("memberId", "");
    // Must run before loadContactsFromDb and before the search hookup, since both use adapter,
    // which is null until setContactsList assigns it.
    setContactsList();
    loadContactsFromDb();

    ((ForwardToActivity) activity)
            .startSearch(s -> adapter.getFilter().filter(s));

    ((ForwardToActivity) activity)
            .setOnSelectedContactsCountChange((count) -> adapter.getSelectionCount(count));
  }

  /**
   * Creates the adapter with data, selectedIds and this fragment as the click listener, then
   * attaches it to contactsList.
   */
  private void setContactsList() {
    RecyclerViewConfiguration.configureRecyclerView(contactsList, activity);
    adapter = new ContactsSelectionAdapter(activity, data, selectedIds, this);
    contactsList.setAdapter(adapter);
  }

  /**
   * Returns the field itself, not a copy. Changes made by the caller change this fragment's
   * selection.
   */
  public List<MembersDataSelection> getSelectedContacts() {
    return selectedList;
  }

  /**
   * This removes the contact from selectedList and selectedIds and clears its selected flag.
   */
  public void removeSelected(MembersDataSelection contact) {
    // Unlike onContactClicked, this neither calls the listener nor tells the adapter to refresh.
    selectedList.remove(contact);
    selectedIds.remove(contact.getId());
    contact.set_isSelected(false);
  }

  @Override
  public void onContactClicked(int position, boolean select,
          List<MembersDataSelection> contactsCopy) {
    // position indexes contactsCopy, the list the adapter passes in, not data. An empty list makes
    // the call do nothing.
    if(contactsCopy.size() > 0){
      MembersDataSelection contact = contactsCopy.get(position);

      contact.set_isSelected(select);

      // Selecting a contact whose id is already chosen only sets the flag, so the count reported
      // to the listener rises once per id. Deselecting always removes the contact and reports -1.
      if (select && !selectedIds.contains(contact.getId())) {
        selectedIds.add(contact.getId());
        selectedList.add(contact);
        contactSelectedListener.onContactSelected(1, contact);
      } else if (!select) {
        selectedIds.remove(contact.getId());
        selectedList.remove(contact);
        contactSelectedListener.onContactSelected(-1, contact);
      }
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Keeps the context as an Activity for the adapter, the RecyclerView setup and the
    // ForwardToActivity casts in onViewReady.
    activity = (Activity) context;
  }

  /**
   * Empties the list on the calling thread. It then builds the contacts on an io thread and fills
   * data and notifies the adapter on the main thread.
   */
  private void loadContactsFromDb() {
    // Clears the rows at once, so stale contacts disappear while the background load runs.
    data.clear();
    adapter.notifyDataSetChanged();
    Observable.fromCallable(() -> {
      List<MembersDataSelection> loaded = new ArrayList<>();
      List<ContactsEntity> contactsEntities = contactsDataRepository.getIndividualContacts();

      if (contactsEntities != null && contactsEntities.size() > 0)
        for (ContactsEntity contactsEntity : contactsEntities) {

          // A missing unlinked flag counts as unlinked (1), so such contacts fail the == 0 test
          // below and are left out.
          if (contactsEntity.contactUnlinked == null) {
            contactsEntity.contactUnlinked = 1;
          }

          // Only linked contacts with chat access, other than the current member
          if (!contactsEntity.memberId.equals(memberId)
                  && contactsEntity.contactUnlinked == 0
                  && contactsEntity.haveChatAccess != null
                  && contactsEntity.haveChatAccess == 1) {

            MembersDataSelection contact = new MembersDataSelection(
                    contactsEntity.memberId,
                    contactsEntity.phoneNumber,
                    Helper.getUserName(contactsEntity),
                    contactsEntity.profileId,
                    contactsEntity.thumbUrl,
                    contactsEntity.imageUrl,
                    contactsEntity.isMyContact,
                    false);

            // Relies on MembersDataSelection's equals to skip a contact equal to one already
            // loaded.
            if (!loaded.contains(contact))
              loaded.add(contact);

            // Sorts by lowercased name after each add, so the list is always in case-insensitive
            // order; for example "bob", "Alice" becomes "Alice", "bob". A comparison that throws,
            // such as on a null name, counts the pair as equal.
            Collections.sort(loaded, (contact1, contact2) -> {
              try {
                return contact1.getName().toLowerCase().compareTo(contact2.getName().toLowerCase());
              } catch (Exception e) {
                e.printStackTrace();
              }

              return 0;
            });
          }

        }

      // The subscriber copies this list into data on the main thread and tells the adapter to
      // refresh.
      return loaded;
    })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(throwable -> throwable.printStackTrace())
            .subscribe(list -> {
              // Runs on the main thread and replaces the contents of data rather than the list
              // object. Errors skip this step: doOnError prints them and the empty error handler
              // drops them.
              data.clear();
              data.addAll(list);
              adapter.notifyDataSetChanged();
            }, throwable -> { });
  }

  /**
   * Builds the component from the application component and room module, then injects
   * contactsDataRepository and sharedPreferences. Both stay null until this runs.
   */
  @Override protected void resolveDaggerDependency() {
    super.resolveDaggerDependency();
    DaggerContactsForwardComponent.builder()
            .applicationComponent(getApplicationComponent())
            .roomModule(getRoomModule())
            .build()
            .inject(this);
  }

  /**
   * Callback from the OnContactClickListener interface. It shows a dismissible snackbar in
   * wrapperView, using the color taken from the colorWhite resource.
   */
  @Override
  public void onLimitSelectedReached() {
    MessageUtils.showDissmisableSnackMessage(wrapperView,
            "You can only share with up to 5",
            getResources().getColor(net.fenvizo.favorapp.R.color.colorWhite));
  }
}
