/*
 * Fills the three dependency fields of an already built CompanyListPresenter from providers,
 * either all at once through injectMembers or one field at a time through the static setters. Each
 * provider is asked for a value on every injectMembers call, so a presenter receives whatever
 * those providers hand out at that moment.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

public final class CompanyListPresenter_MembersInjector implements MembersInjector<CompanyListPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public CompanyListPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Holds the providers without calling them, so nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<CompanyListPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new CompanyListPresenter_MembersInjector(
        apiServiceProvider, sharedPreferencesProvider, contextProvider);
  }

  /**
   * Calls get() on each provider once per presenter and assigns the result straight to the field,
   * so these fields must stay visible to this package.
   */
  @Override
  public void injectMembers(CompanyListPresenter instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectApiService(
      CompanyListPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSharedPreferences(
      CompanyListPresenter instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContext(CompanyListPresenter instance, Context context) {
    instance.context = context;
  }
}
