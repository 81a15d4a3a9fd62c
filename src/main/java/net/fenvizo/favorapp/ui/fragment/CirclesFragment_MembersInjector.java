/*
 * Fills a CirclesFragment's five injectable fields from five providers. The constructor and create
 * store the providers. injectMembers calls get() on each in turn and passes the result to a static
 * setter that assigns the fragment's field directly. The setters can also be used one at a time to
 * set a single field.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.mvp.presenter.CirclesPresenter;

/**
 * Holds only providers, so one injector can fill many fragments, each with the values the
 * providers return at that moment.
 */
public final class CirclesFragment_MembersInjector implements MembersInjector<CirclesFragment> {
  private final Provider<CirclesPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * No provider is called here; values are fetched only in injectMembers.
   */
  public CirclesFragment_MembersInjector(Provider<CirclesPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<ApiService> apiServiceProvider, Provider<Gson> gsonProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Same result as the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<CirclesFragment> create(
      Provider<CirclesPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<ApiService> apiServiceProvider, Provider<Gson> gsonProvider) {
    return new CirclesFragment_MembersInjector(presenterProvider, sharedPreferencesProvider, contactsDataRepositoryProvider, apiServiceProvider, gsonProvider);
  }

  @Override
  public void injectMembers(CirclesFragment instance) {
    // Fields are filled in this fixed order. If a get() throws, the fields before it are already
    // set and the rest are left as they were.
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Direct field write, which works because CirclesFragment is in this same package.
   */
  public static void injectPresenter(CirclesFragment instance, CirclesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPreferences(CirclesFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContactsDataRepository(CirclesFragment instance,
      ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }

  public static void injectApiService(CirclesFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectGson(CirclesFragment instance, Gson gson) {
    instance.gson = gson;
  }
}
