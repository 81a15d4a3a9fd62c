/*
 * Builds AccountsPresenter instances from four providers. The view goes to the constructor, then
 * the api service, preferences and context are set on the new object through
 * AccountsPresenter_MembersInjector's static setters. Every get() call asks each provider again
 * and returns a new presenter; this factory caches nothing itself.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.AccountsContract;

public final class AccountsPresenter_Factory implements Factory<AccountsPresenter> {
  private final Provider<AccountsContract.AccountsView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until get().
   */
  public AccountsPresenter_Factory(
      Provider<AccountsContract.AccountsView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountsPresenter get() {
    // The constructor needs only the view, so the instance exists before its fields are set. The
    // order of the three injections does not matter because each writes a separate field.
    AccountsPresenter instance = newInstance(viewProvider.get());
    AccountsPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    AccountsPresenter_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    AccountsPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Static alternative to the constructor, taking the same arguments.
   */
  public static AccountsPresenter_Factory create(
      Provider<AccountsContract.AccountsView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new AccountsPresenter_Factory(
        viewProvider, apiServiceProvider, sharedPreferencesProvider, contextProvider);
  }

  /**
   * A plain constructor call that leaves the injected fields null; callers must inject them
   * afterwards, as get() does.
   */
  public static AccountsPresenter newInstance(AccountsContract.AccountsView view) {
    return new AccountsPresenter(view);
  }
}
