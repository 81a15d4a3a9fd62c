/*
 * Fills in the four @Inject fields of an existing CirclesPresenter. injectMembers pulls one value
 * from each provider and passes it to a static setter. The factory calls those setters directly
 * after constructing the presenter. Each setter writes straight to a package-private field of
 * CirclesPresenter.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.ContactsDataRepository;

public final class CirclesPresenter_MembersInjector implements MembersInjector<CirclesPresenter> {
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  public CirclesPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
  }

  /**
   * Only wraps the providers. No value is requested until injectMembers runs.
   */
  public static MembersInjector<CirclesPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider) {
    return new CirclesPresenter_MembersInjector(apiServiceProvider, contextProvider, sharedPreferencesProvider, contactsDataRepositoryProvider);
  }

  /**
   * Each provider is asked once per call, in the order api service, context, preferences,
   * repository. Injecting the same presenter twice replaces every field with fresh provider
   * values.
   */
  @Override
  public void injectMembers(CirclesPresenter instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectContext(instance, contextProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
  }

  /**
   * These setters can assign the fields directly only because the fields in CirclesPresenter are
   * not private and live in the same package. Making those fields private would stop these
   * assignments from compiling.
   */
  public static void injectApiService(CirclesPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectContext(CirclesPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectSharedPreferences(CirclesPresenter instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContactsDataRepository(CirclesPresenter instance, ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }
}
