/*
 * Creates DiscoveryPresenter instances: get() constructs one with the provided view, then assigns
 * the api service, context and preferences through DiscoveryPresenter_MembersInjector. Every get()
 * call builds a new presenter.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.DiscoveryContract;

public final class DiscoveryPresenter_Factory implements Factory<DiscoveryPresenter> {
  private final Provider<DiscoveryContract.EventsView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DiscoveryPresenter_Factory(
      Provider<DiscoveryContract.EventsView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DiscoveryPresenter get() {
    // The fields are set after the constructor returns, so the constructor cannot rely on them.
    DiscoveryPresenter instance = new DiscoveryPresenter(viewProvider.get());
    DiscoveryPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    DiscoveryPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    DiscoveryPresenter_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Static shortcut for the constructor; providers come in the order view, api service, context,
   * preferences, which differs from the filter presenter's factory.
   */
  public static DiscoveryPresenter_Factory create(
      Provider<DiscoveryContract.EventsView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DiscoveryPresenter_Factory(
        viewProvider, apiServiceProvider, contextProvider, sharedPreferencesProvider);
  }

  /**
   * Constructor only; the three injected fields stay null until the members injector sets them.
   */
  public static DiscoveryPresenter newInstance(DiscoveryContract.EventsView view) {
    return new DiscoveryPresenter(view);
  }
}
