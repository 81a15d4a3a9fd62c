/*
 * Fills TicketForwardActivity's contactsViewModelFactory and sharedPreferences. The constructor
 * and create only store the providers, so nothing is resolved until injectMembers runs.
 * injectMembers then takes one value from each provider and assigns it through the matching static
 * setter.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.vm.ContactsViewModelFactory;

/**
 * Fills the ticket forward screen's two injected fields, in declaration order.
 */
public final class TicketForwardActivity_MembersInjector implements MembersInjector<TicketForwardActivity> {
  private final Provider<ContactsViewModelFactory> contactsViewModelFactoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TicketForwardActivity_MembersInjector(Provider<ContactsViewModelFactory> contactsViewModelFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.contactsViewModelFactoryProvider = contactsViewModelFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<TicketForwardActivity> create(
      Provider<ContactsViewModelFactory> contactsViewModelFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TicketForwardActivity_MembersInjector(contactsViewModelFactoryProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(TicketForwardActivity instance) {
    // Both fields must be set before onViewReady runs, since it reads sharedPreferences and uses
    // the factory to build the ContactsViewModel.
    injectContactsViewModelFactory(instance, contactsViewModelFactoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * The static setters let a caller inject one field with a value already in hand, bypassing the
   * providers.
   */
  public static void injectContactsViewModelFactory(TicketForwardActivity instance,
      ContactsViewModelFactory contactsViewModelFactory) {
    instance.contactsViewModelFactory = contactsViewModelFactory;
  }

  public static void injectSharedPreferences(TicketForwardActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
