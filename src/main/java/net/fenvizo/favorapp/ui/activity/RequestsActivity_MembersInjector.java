/*
 * Fills the three injected fields of a RequestsActivity from three stored providers. The
 * constructor or create only stores the providers. injectMembers then asks each provider for a
 * value and hands it to the matching static setter, in this order: presenter, shared preferences,
 * contacts repository. The static setters can also be called on their own with a value already in
 * hand.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;
import dagger.MembersInjector;
import javax.inject.Provider;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.mvp.presenter.RequestsPresenter;

/**
 * Sets RequestsActivity's injected fields directly, so they stay non-private.
 */
public final class RequestsActivity_MembersInjector implements MembersInjector<RequestsActivity> {
  /**
   * Each provider is asked again on every injectMembers call, so whether two activities share one
   * presenter depends on that provider's scope, not on this class.
   */
  private final Provider<RequestsPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  public RequestsActivity_MembersInjector(Provider<RequestsPresenter> presenterProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<ContactsDataRepository> contactsDataRepositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
  }

  public static MembersInjector<RequestsActivity> create(Provider<RequestsPresenter> presenterProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<ContactsDataRepository> contactsDataRepositoryProvider) {
    return new RequestsActivity_MembersInjector(presenterProvider, sharedPreferencesProvider, contactsDataRepositoryProvider);
  }

  @Override
  public void injectMembers(RequestsActivity instance) {
    // Each get runs just before its setter, so a provider that throws leaves the earlier fields
    // set and the later ones untouched.
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
  }

  public static void injectPresenter(RequestsActivity instance, RequestsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPreferences(RequestsActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContactsDataRepository(RequestsActivity instance, ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }
}
