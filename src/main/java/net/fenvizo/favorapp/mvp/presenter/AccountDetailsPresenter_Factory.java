/*
 * Builds AccountDetailsPresenter instances for the dependency graph. get() constructs the
 * presenter with the view from its provider, then sets apiService, sharedPreferences and context
 * through the static setters of AccountDetailsPresenter_MembersInjector. Each call asks every
 * provider again.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.AccountDetailsContract;

public final class AccountDetailsPresenter_Factory implements Factory<AccountDetailsPresenter> {
  /**
   * One provider for the constructor's view and one for each injected field.
   */
  private final Provider<AccountDetailsContract.AccountDetailsView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public AccountDetailsPresenter_Factory(
      Provider<AccountDetailsContract.AccountDetailsView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountDetailsPresenter get() {
    // The fields are injected only after the constructor returns.
    AccountDetailsPresenter instance = new AccountDetailsPresenter(viewProvider.get());
    AccountDetailsPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    AccountDetailsPresenter_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    AccountDetailsPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static AccountDetailsPresenter_Factory create(
      Provider<AccountDetailsContract.AccountDetailsView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new AccountDetailsPresenter_Factory(
        viewProvider, apiServiceProvider, sharedPreferencesProvider, contextProvider);
  }

  /**
   * Returns a presenter whose injected fields are still null; followAccount needs apiService set
   * first.
   */
  public static AccountDetailsPresenter newInstance(AccountDetailsContract.AccountDetailsView view) {
    return new AccountDetailsPresenter(view);
  }
}
