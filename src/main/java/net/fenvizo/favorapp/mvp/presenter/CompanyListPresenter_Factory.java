/*
 * Creates CompanyListPresenter instances for Dagger. get() constructs the presenter with the view
 * from its provider, then assigns the api service, preferences and context through the members
 * injector's static setters. Each get() call asks every provider once and returns a new presenter.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.CompanyListContract;

public final class CompanyListPresenter_Factory implements Factory<CompanyListPresenter> {
  private final Provider<CompanyListContract.CompanyListView> viewProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<Context> contextProvider;

  public CompanyListPresenter_Factory(
      Provider<CompanyListContract.CompanyListView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CompanyListPresenter get() {
    // The constructor runs first, so these three fields are still null while
    // CompanyListPresenter's constructor executes.
    CompanyListPresenter instance = new CompanyListPresenter(viewProvider.get());
    // Fields are assigned in the order api service, preferences, context, which is the order of
    // this factory's providers.
    CompanyListPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    CompanyListPresenter_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    CompanyListPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Only stores the four providers. No value is requested until get() is called.
   */
  public static CompanyListPresenter_Factory create(
      Provider<CompanyListContract.CompanyListView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new CompanyListPresenter_Factory(viewProvider, apiServiceProvider, sharedPreferencesProvider, contextProvider);
  }

  /**
   * Sets only the view. The api service stays null, so calling fetchCompanyList before injecting
   * the fields would throw a NullPointerException.
   */
  public static CompanyListPresenter newInstance(CompanyListContract.CompanyListView view) {
    return new CompanyListPresenter(view);
  }
}
