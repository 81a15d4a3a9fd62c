/*
 * Supplies UCMembersPresenter objects. The constructor and create() only keep the four providers;
 * nothing is resolved before get(). get() builds the presenter around the view from its provider.
 * It then sets the api service, shared preferences and context fields through the static setters
 * of UCMembersPresenter_MembersInjector. newInstance() returns a presenter with only its view, so
 * its api service is null until something injects it, and fetchAccountsUCMembers() needs that
 * field.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.UCMembersContract;

public final class UCMembersPresenter_Factory implements Factory<UCMembersPresenter> {
  private final Provider<UCMembersContract.UCMembersView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public UCMembersPresenter_Factory(
      Provider<UCMembersContract.UCMembersView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UCMembersPresenter get() {
    // The constructor runs first because the view is its argument, and the field setters then act
    // on the built object. Each get() queries every provider again and returns a new presenter.
    UCMembersPresenter instance = new UCMembersPresenter(viewProvider.get());
    UCMembersPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    UCMembersPresenter_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    UCMembersPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static UCMembersPresenter_Factory create(
      Provider<UCMembersContract.UCMembersView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new UCMembersPresenter_Factory(
        viewProvider, apiServiceProvider, sharedPreferencesProvider, contextProvider);
  }

  /**
   * No field injection happens here; apiService, sharedPreferences and context stay null.
   */
  public static UCMembersPresenter newInstance(UCMembersContract.UCMembersView view) {
    return new UCMembersPresenter(view);
  }
}
