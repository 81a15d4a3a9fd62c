/*
 * Dagger members injector that fills the four @Inject fields of ContactSyncService from providers.
 * create wraps the providers, and injectMembers asks each provider once and hands the values to
 * the static inject methods. Those methods assign the package-private fields directly, so the
 * fields stay null until injectMembers has run.
 */
package net.fenvizo.favorapp.services;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.ContactsDataRepository;

public final class ContactSyncService_MembersInjector implements MembersInjector<ContactSyncService> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<StringBuilder> stringBuilderProvider;

  /**
   * Keeps the providers unresolved; nothing is fetched until injectMembers runs.
   */
  public ContactSyncService_MembersInjector(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<StringBuilder> stringBuilderProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
    this.stringBuilderProvider = stringBuilderProvider;
  }

  /**
   * Static factory that returns a new injector for the given providers.
   */
  public static MembersInjector<ContactSyncService> create(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<StringBuilder> stringBuilderProvider) {
    return new ContactSyncService_MembersInjector(apiServiceProvider, sharedPreferencesProvider, contactsDataRepositoryProvider, stringBuilderProvider);
  }

  /**
   * Calls get() on each provider once per instance, in the order ApiService, SharedPreferences,
   * ContactsDataRepository, StringBuilder. A provider that throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(ContactSyncService instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    injectStringBuilder(instance, stringBuilderProvider.get());
  }

  /**
   * Each static setter writes one field and needs no injector instance, so values can come from
   * any source.
   */
  public static void injectApiService(ContactSyncService instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSharedPreferences(ContactSyncService instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContactsDataRepository(ContactSyncService instance,
      ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }

  public static void injectStringBuilder(ContactSyncService instance,
      StringBuilder stringBuilder) {
    instance.stringBuilder = stringBuilder;
  }
}
