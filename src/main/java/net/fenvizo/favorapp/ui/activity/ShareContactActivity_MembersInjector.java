/*
 * Fills ShareContactActivity's single injected field from a stored provider when the component
 * injects an activity.
 */
package net.fenvizo.favorapp.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.ContactsDataRepository;

public final class ShareContactActivity_MembersInjector implements MembersInjector<ShareContactActivity> {
  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  public ShareContactActivity_MembersInjector(
      Provider<ContactsDataRepository> contactsDataRepositoryProvider) {
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
  }

  public static MembersInjector<ShareContactActivity> create(
      Provider<ContactsDataRepository> contactsDataRepositoryProvider) {
    return new ShareContactActivity_MembersInjector(contactsDataRepositoryProvider);
  }

  @Override
  public void injectMembers(ShareContactActivity instance) {
    // Asks the provider for a repository on every injection and assigns it directly, so the field
    // must stay non-private in this package.
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
  }

  public static void injectContactsDataRepository(ShareContactActivity instance,
      ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }
}
