/*
 * Builds DiscoveryFilterPresenter instances: get() takes the view from its provider for the
 * constructor, then fills the api service, preferences and context fields through the members
 * injector's static setters. Each get() call constructs a new presenter and asks every provider
 * again.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.DiscoveryFilterContract;

public final class DiscoveryFilterPresenter_Factory implements Factory<DiscoveryFilterPresenter> {
  private final Provider<DiscoveryFilterContract.DiscoveryFilterView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  /**
   * Stores the four providers without calling them; nothing is created until get().
   */
  public DiscoveryFilterPresenter_Factory(
      Provider<DiscoveryFilterContract.DiscoveryFilterView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DiscoveryFilterPresenter get() {
    // The presenter cannot make requests until the three assignments below finish, because its
    // request methods read these fields.
    DiscoveryFilterPresenter instance = new DiscoveryFilterPresenter(viewProvider.get());
    DiscoveryFilterPresenter_MembersInjector.injectApiService(
        instance, apiServiceProvider.get());
    DiscoveryFilterPresenter_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    DiscoveryFilterPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Static shortcut equal to calling the constructor with the same four providers.
   */
  public static DiscoveryFilterPresenter_Factory create(
      Provider<DiscoveryFilterContract.DiscoveryFilterView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new DiscoveryFilterPresenter_Factory(
        viewProvider, apiServiceProvider, sharedPreferencesProvider, contextProvider);
  }

  /**
   * Runs only the constructor: apiService, sharedPreferences and context stay null, so the caller
   * must assign them before any request method is called.
   */
  public static DiscoveryFilterPresenter newInstance(
      DiscoveryFilterContract.DiscoveryFilterView view) {
    return new DiscoveryFilterPresenter(view);
  }
}
