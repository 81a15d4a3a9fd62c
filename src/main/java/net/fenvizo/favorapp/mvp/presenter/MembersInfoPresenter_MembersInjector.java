/*
 * Sets the injectable fields on a MembersInfoPresenter that has already been constructed.
 * injectMembers reads each of three providers once, in the order API service, shared preferences,
 * context. Every value goes through a static setter that MembersInfoPresenter_Factory also uses,
 * so the assignments live in one place.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

public final class MembersInfoPresenter_MembersInjector implements MembersInjector<MembersInfoPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public MembersInfoPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<MembersInfoPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new MembersInfoPresenter_MembersInjector(apiServiceProvider, sharedPreferencesProvider, contextProvider);
  }

  /**
   * Each call replaces the current values with new ones from the providers.
   */
  @Override
  public void injectMembers(MembersInfoPresenter instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Assigns the field directly, which relies on it being package-private in the same package as
   * this class.
   */
  public static void injectApiService(MembersInfoPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSharedPreferences(MembersInfoPresenter instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContext(MembersInfoPresenter instance, Context context) {
    instance.context = context;
  }
}
