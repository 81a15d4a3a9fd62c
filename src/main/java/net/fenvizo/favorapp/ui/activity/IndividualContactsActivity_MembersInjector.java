/*
 * Copies five dependencies from their providers into fields of an IndividualContactsActivity.
 * injectMembers asks each provider for a value with get() and passes it to a matching static
 * setter, which writes the activity's field directly. The static setters can also be called one at
 * a time to fill a single field. The providers are kept from construction onward, so every
 * injectMembers call asks all five again, and whether that returns a new or a shared object is up
 * to each provider.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.mvp.presenter.IndividualContactsPresenter;
import net.fenvizo.favorapp.vm.ContactsViewModelFactory;

public final class IndividualContactsActivity_MembersInjector
    implements MembersInjector<IndividualContactsActivity> {
  /**
   * All five providers are final and held for the injector's lifetime; injectMembers reads them in
   * the order they are declared here.
   */
  private final Provider<ContactsViewModelFactory> contactsViewModelFactoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<IndividualContactsPresenter> presenterProvider;

  public IndividualContactsActivity_MembersInjector(
      Provider<ContactsViewModelFactory> contactsViewModelFactoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<IndividualContactsPresenter> presenterProvider) {
    this.contactsViewModelFactoryProvider = contactsViewModelFactoryProvider;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the injector through its
   * MembersInjector interface.
   */
  public static MembersInjector<IndividualContactsActivity> create(
      Provider<ContactsViewModelFactory> contactsViewModelFactoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<IndividualContactsPresenter> presenterProvider) {
    return new IndividualContactsActivity_MembersInjector(contactsViewModelFactoryProvider, groupDataRepositoryProvider, contactsDataRepositoryProvider, sharedPreferencesProvider, presenterProvider);
  }

  @Override
  public void injectMembers(IndividualContactsActivity instance) {
    // The fields are filled one after another in this order, so if a provider's get() throws, the
    // fields after it are left unassigned.
    injectContactsViewModelFactory(instance, contactsViewModelFactoryProvider.get());
    injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Each static setter assigns the field with no checks, so passing null leaves the activity's
   * field null.
   */
  public static void injectContactsViewModelFactory(IndividualContactsActivity instance,
      ContactsViewModelFactory contactsViewModelFactory) {
    instance.contactsViewModelFactory = contactsViewModelFactory;
  }

  public static void injectGroupDataRepository(IndividualContactsActivity instance,
      GroupDataRepository groupDataRepository) {
    instance.groupDataRepository = groupDataRepository;
  }

  public static void injectContactsDataRepository(IndividualContactsActivity instance,
      ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }

  public static void injectSharedPreferences(IndividualContactsActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectPresenter(IndividualContactsActivity instance,
      IndividualContactsPresenter presenter) {
    instance.presenter = presenter;
  }
}
