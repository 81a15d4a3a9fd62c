/*
 * Assigns the fragment's contacts repository from a Dagger provider. injectMembers fetches one
 * instance per call and delegates to the static injectContactsDataRepository, which can also be
 * called directly with an instance already in hand.
 */
package net.fenvizo.favorapp.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.ContactsDataRepository;

public final class BookingHistoryFragment_MembersInjector implements MembersInjector<BookingHistoryFragment> {
  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  public BookingHistoryFragment_MembersInjector(Provider<ContactsDataRepository> contactsDataRepositoryProvider) {
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
  }

  public static MembersInjector<BookingHistoryFragment> create(
      Provider<ContactsDataRepository> contactsDataRepositoryProvider) {
    return new BookingHistoryFragment_MembersInjector(contactsDataRepositoryProvider);
  }

  @Override
  public void injectMembers(BookingHistoryFragment instance) {
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
  }

  public static void injectContactsDataRepository(BookingHistoryFragment instance,
      ContactsDataRepository contactsDataRepository) {
    // A direct field write, so the fragment's contactsDataRepository field must stay visible to
    // this class at package level.
    instance.contactsDataRepository = contactsDataRepository;
  }
}
