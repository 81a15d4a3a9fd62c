/*
 * Assigns the three @Inject fields of an AccountDetailsPresenter that already exists.
 * injectMembers takes each value from its provider and passes it to the static setter for that
 * field. The factory calls the same setters after construction. The setters write package-private
 * fields, which needs this class to be in the presenter's package.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

public final class AccountDetailsPresenter_MembersInjector implements MembersInjector<AccountDetailsPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public AccountDetailsPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<AccountDetailsPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new AccountDetailsPresenter_MembersInjector(
        apiServiceProvider, sharedPreferencesProvider, contextProvider);
  }

  @Override
  public void injectMembers(AccountDetailsPresenter instance) {
    // Sets apiService, then sharedPreferences, then context, the same order the factory uses.
    injectApiService(instance, apiServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Writes straight into the field with no check; a null value is stored as is.
   */
  public static void injectApiService(AccountDetailsPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSharedPreferences(
      AccountDetailsPresenter instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContext(AccountDetailsPresenter instance, Context context) {
    instance.context = context;
  }
}
