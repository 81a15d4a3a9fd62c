/*
 * Assigns the API service, context and preferences fields of an existing DiscoveryDetailsPresenter
 * from providers, in that order, either through injectMembers or through the static per-field
 * setters that the factory uses right after construction. Every injectMembers call fetches a fresh
 * value from each provider.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

public final class DiscoveryDetailsPresenter_MembersInjector implements MembersInjector<DiscoveryDetailsPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DiscoveryDetailsPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Holds the providers without querying them.
   */
  public static MembersInjector<DiscoveryDetailsPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DiscoveryDetailsPresenter_MembersInjector(
        apiServiceProvider, contextProvider, sharedPreferencesProvider);
  }

  /**
   * Writes the fields directly, so they must remain accessible from this package; calling this
   * again on the same presenter overwrites all three.
   */
  @Override
  public void injectMembers(DiscoveryDetailsPresenter instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectContext(instance, contextProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectApiService(
      DiscoveryDetailsPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectContext(
      DiscoveryDetailsPresenter instance, Context context) {
    instance.context = context;
  }

  /**
   * The preferences set here are where both request methods read the memberId they send.
   */
  public static void injectSharedPreferences(
      DiscoveryDetailsPresenter instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
