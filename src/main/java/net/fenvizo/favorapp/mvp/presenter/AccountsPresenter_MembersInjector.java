/*
 * Fills the three package-private @Inject fields of an existing AccountsPresenter. injectMembers
 * pulls a fresh value from each provider and assigns it. The static inject methods each do a
 * single assignment and are also called by AccountsPresenter_Factory. Direct field writes need the
 * fields to stay non-private and this class to stay in the presenter package.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

public final class AccountsPresenter_MembersInjector implements MembersInjector<AccountsPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public AccountsPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface.
   */
  public static MembersInjector<AccountsPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new AccountsPresenter_MembersInjector(
        apiServiceProvider, sharedPreferencesProvider, contextProvider);
  }

  /**
   * Overwrites any values already set, so calling it twice replaces the fields with whatever the
   * providers give at that moment.
   */
  @Override
  public void injectMembers(AccountsPresenter instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Writes the field directly with no null check, so a null argument leaves the presenter without
   * a service.
   */
  public static void injectApiService(AccountsPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSharedPreferences(
      AccountsPresenter instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContext(AccountsPresenter instance, Context context) {
    instance.context = context;
  }
}
