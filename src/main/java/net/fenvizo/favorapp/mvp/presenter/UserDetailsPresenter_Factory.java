/*
 * Supplies UserDetailsPresenter objects. The constructor and create() only keep the providers.
 * get() builds the presenter with the view from its provider and then sets its api service, shared
 * preferences and context through UserDetailsPresenter_MembersInjector's static setters.
 * newInstance() returns a presenter whose injected fields are still null, and pairContacts()
 * depends on apiService.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.UserDetailsContract;

public final class UserDetailsPresenter_Factory implements Factory<UserDetailsPresenter> {
  private final Provider<UserDetailsContract.UserDetailsView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public UserDetailsPresenter_Factory(
      Provider<UserDetailsContract.UserDetailsView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserDetailsPresenter get() {
    // The view is resolved first because it is the constructor argument; the setters then finish
    // the built object. Every get() queries all providers again and returns a new presenter.
    UserDetailsPresenter instance = new UserDetailsPresenter(viewProvider.get());
    UserDetailsPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    UserDetailsPresenter_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    UserDetailsPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static UserDetailsPresenter_Factory create(
      Provider<UserDetailsContract.UserDetailsView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new UserDetailsPresenter_Factory(
        viewProvider, apiServiceProvider, sharedPreferencesProvider, contextProvider);
  }

  /**
   * No fields are injected here; a caller that will use pairContacts() must set apiService, for
   * example through the members injector.
   */
  public static UserDetailsPresenter newInstance(UserDetailsContract.UserDetailsView view) {
    return new UserDetailsPresenter(view);
  }
}
