/*
 * Fills a ContactsForwardFragment's contacts repository and shared preferences fields from two
 * providers kept since construction. injectMembers takes one value from each provider per call and
 * passes it to a static setter that writes the fragment's field directly. The setters can also be
 * used on their own to set a single field.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.ContactsDataRepository;

public final class ContactsForwardFragment_MembersInjector implements MembersInjector<ContactsForwardFragment> {
  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ContactsForwardFragment_MembersInjector(
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ContactsForwardFragment> create(
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ContactsForwardFragment_MembersInjector(contactsDataRepositoryProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ContactsForwardFragment instance) {
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectContactsDataRepository(ContactsForwardFragment instance,
      ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }

  public static void injectSharedPreferences(ContactsForwardFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
