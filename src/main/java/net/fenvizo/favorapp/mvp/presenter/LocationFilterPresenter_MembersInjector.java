/*
 * Sets the API service, Context and SharedPreferences on a LocationFilterPresenter that already
 * exists. injectMembers takes one value from each stored provider and passes it to the matching
 * static setter. The factory uses those setters directly after construction. The setters assign
 * package-private fields, which only code in the same package can reach.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

public final class LocationFilterPresenter_MembersInjector
    implements MembersInjector<LocationFilterPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LocationFilterPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<LocationFilterPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LocationFilterPresenter_MembersInjector(
        apiServiceProvider, contextProvider, sharedPreferencesProvider);
  }

  /**
   * Every call asks each provider again, so presenters injected separately may get separate
   * instances if the providers create new ones.
   */
  @Override
  public void injectMembers(LocationFilterPresenter instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectContext(instance, contextProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectApiService(LocationFilterPresenter instance, ApiService apiService) {
    // Plain assignment with no checks, so null passes straight into the field.
    instance.apiService = apiService;
  }

  public static void injectContext(LocationFilterPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectSharedPreferences(
      LocationFilterPresenter instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
