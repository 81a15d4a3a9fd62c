/*
 * Produces a new DiscoveryDetailsPresenter on each get() call: the view provider's value goes to
 * the constructor, and then the API service, context and preferences are assigned through the
 * static setters of DiscoveryDetailsPresenter_MembersInjector. Providers are captured once by
 * create or the constructor and queried again on every get(). newInstance stops after construction
 * and leaves the three fields null.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.DiscoveryDetailsContract;

public final class DiscoveryDetailsPresenter_Factory implements Factory<DiscoveryDetailsPresenter> {
  private final Provider<DiscoveryDetailsContract.DicoveryDetailsView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DiscoveryDetailsPresenter_Factory(
      Provider<DiscoveryDetailsContract.DicoveryDetailsView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DiscoveryDetailsPresenter get() {
    // The constructor takes only the view, so the details and RSVP methods depend on these three
    // setters having run before they are called.
    DiscoveryDetailsPresenter instance = new DiscoveryDetailsPresenter(viewProvider.get());
    DiscoveryDetailsPresenter_MembersInjector.injectApiService(
        instance, apiServiceProvider.get());
    DiscoveryDetailsPresenter_MembersInjector.injectContext(
        instance, contextProvider.get());
    DiscoveryDetailsPresenter_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Stores the providers without calling them; values are resolved only inside get().
   */
  public static DiscoveryDetailsPresenter_Factory create(
      Provider<DiscoveryDetailsContract.DicoveryDetailsView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DiscoveryDetailsPresenter_Factory(
        viewProvider, apiServiceProvider, contextProvider, sharedPreferencesProvider);
  }

  public static DiscoveryDetailsPresenter newInstance(
      DiscoveryDetailsContract.DicoveryDetailsView view) {
    return new DiscoveryDetailsPresenter(view);
  }
}
