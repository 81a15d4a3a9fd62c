/*
 * Builds AccountActivationPresenter instances for the dependency graph. get() takes the view from
 * its provider and constructs the presenter, then fills apiService, context and sharedPreferences
 * through the static setters of AccountActivationPresenter_MembersInjector, in that order. Each
 * get() asks every provider again, so whether dependencies are shared depends on how those
 * providers are scoped.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.AccountActivationContract;

public final class AccountActivationPresenter_Factory implements Factory<AccountActivationPresenter> {
  /**
   * One provider per dependency: the view for the constructor and three for the injected fields.
   */
  private final Provider<AccountActivationContract.AccountActivationView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AccountActivationPresenter_Factory(
      Provider<AccountActivationContract.AccountActivationView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AccountActivationPresenter get() {
    // Construction comes first, so the injected fields are still null while the constructor runs.
    AccountActivationPresenter instance = new AccountActivationPresenter(viewProvider.get());
    AccountActivationPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    AccountActivationPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    AccountActivationPresenter_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static AccountActivationPresenter_Factory create(
      Provider<AccountActivationContract.AccountActivationView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AccountActivationPresenter_Factory(
        viewProvider, apiServiceProvider, contextProvider, sharedPreferencesProvider);
  }

  /**
   * Leaves the three injected fields null; they must be set before any request method is used.
   */
  public static AccountActivationPresenter newInstance(
      AccountActivationContract.AccountActivationView view) {
    return new AccountActivationPresenter(view);
  }
}
