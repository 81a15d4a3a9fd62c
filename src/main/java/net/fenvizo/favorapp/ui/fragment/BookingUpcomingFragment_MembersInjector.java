/*
 * Supplies BookingUpcomingFragment with its ContactsDataRepository. The injector holds a provider,
 * and injectMembers asks it for an instance and writes that into the fragment's field. The static
 * inject method sets the same field directly from an instance the caller already has.
 */
package net.fenvizo.favorapp.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.ContactsDataRepository;

public final class BookingUpcomingFragment_MembersInjector implements MembersInjector<BookingUpcomingFragment> {
  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  public BookingUpcomingFragment_MembersInjector(
      Provider<ContactsDataRepository> contactsDataRepositoryProvider) {
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
  }

  public static MembersInjector<BookingUpcomingFragment> create(
      Provider<ContactsDataRepository> contactsDataRepositoryProvider) {
    return new BookingUpcomingFragment_MembersInjector(contactsDataRepositoryProvider);
  }

  @Override
  public void injectMembers(BookingUpcomingFragment instance) {
    // get() is called once per injection; whether it returns a shared instance depends on how the
    // provider is bound.
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
  }

  public static void injectContactsDataRepository(BookingUpcomingFragment instance,
      ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }
}
