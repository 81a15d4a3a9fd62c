/*
 * Fills the dependency fields of a BookingDetailsActivity through Dagger's MembersInjector
 * contract. Four Providers are stored when the injector is built. injectMembers asks each Provider
 * for a value and passes it to the matching static inject method, which writes it straight into
 * the activity's field. Because these assignments reach the fields directly, those fields in
 * BookingDetailsActivity cannot be private, and they stay null until injectMembers has run.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.mvp.presenter.BookingDetailsPresenter;

public final class BookingDetailsActivity_MembersInjector
    implements MembersInjector<BookingDetailsActivity> {
  /**
   * There is one Provider per injected field. Each is asked for a value only when injectMembers
   * runs, not when this injector is built.
   */
  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<BookingDetailsPresenter> presenterProvider;

  public BookingDetailsActivity_MembersInjector(
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<BookingDetailsPresenter> presenterProvider) {
    // The constructor only stores the references and makes no null checks, so a null Provider
    // shows up later as a NullPointerException inside injectMembers.
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor. It returns the injector as the
   * MembersInjector interface type.
   */
  public static MembersInjector<BookingDetailsActivity> create(
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<BookingDetailsPresenter> presenterProvider) {
    return new BookingDetailsActivity_MembersInjector(contactsDataRepositoryProvider,
        groupDataRepositoryProvider, sharedPreferencesProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BookingDetailsActivity instance) {
    // The fields are filled in a fixed order, with presenter last. If a Provider throws, the
    // fields after it are left unset.
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Each static inject method sets one field unconditionally. It can be called alone to supply or
   * replace a single dependency, and passing null clears that field.
   */
  public static void injectContactsDataRepository(BookingDetailsActivity instance,
      ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }

  public static void injectGroupDataRepository(BookingDetailsActivity instance,
      GroupDataRepository groupDataRepository) {
    instance.groupDataRepository = groupDataRepository;
  }

  public static void injectSharedPreferences(BookingDetailsActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectPresenter(BookingDetailsActivity instance,
      BookingDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
