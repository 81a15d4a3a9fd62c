/*
 * Fills DiscoveryPresenter's package-private api service, context and preferences fields.
 * injectMembers reads each provider once and stores the value, while the static setters let the
 * presenter's factory assign the fields one at a time after construction.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

public final class DiscoveryPresenter_MembersInjector implements MembersInjector<DiscoveryPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DiscoveryPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public void injectMembers(DiscoveryPresenter instance) {
    // Must complete before any request method runs, since fetchEvents and the others read these
    // fields straight away.
    injectApiService(instance, apiServiceProvider.get());
    injectContext(instance, contextProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectApiService(
      DiscoveryPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectContext(
      DiscoveryPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectSharedPreferences(
      DiscoveryPresenter instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * The providers are kept, not called; values are fetched on each injectMembers call.
   */
  public static MembersInjector<DiscoveryPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DiscoveryPresenter_MembersInjector(
        apiServiceProvider, contextProvider, sharedPreferencesProvider);
  }
}
