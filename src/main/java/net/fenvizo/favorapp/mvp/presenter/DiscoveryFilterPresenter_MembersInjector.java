/*
 * Assigns DiscoveryFilterPresenter's three injected fields from providers. injectMembers fetches
 * one value from each provider and stores it; the static setters each write a single field and are
 * also used by the presenter's factory. They can write the fields directly because those fields
 * are package-private and this class sits in the same package.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

public final class DiscoveryFilterPresenter_MembersInjector
    implements MembersInjector<DiscoveryFilterPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public DiscoveryFilterPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(DiscoveryFilterPresenter instance) {
    // Each setter only stores a reference, so the order of these three calls has no effect on the
    // result.
    injectApiService(instance, apiServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectApiService(
      DiscoveryFilterPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSharedPreferences(
      DiscoveryFilterPresenter instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContext(
      DiscoveryFilterPresenter instance, Context context) {
    instance.context = context;
  }

  /**
   * Returns a new injector holding the given providers; no field is set until injectMembers is
   * called.
   */
  public static MembersInjector<DiscoveryFilterPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new DiscoveryFilterPresenter_MembersInjector(
        apiServiceProvider, sharedPreferencesProvider, contextProvider);
  }
}
