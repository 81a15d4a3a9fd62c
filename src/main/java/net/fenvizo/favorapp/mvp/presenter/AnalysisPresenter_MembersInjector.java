/*
 * Sets the apiService and sharedPreferences fields of an AnalysisPresenter that already exists.
 * injectMembers takes one value from each provider and hands it to the matching static method;
 * AnalysisPresenter_Factory calls those same methods. They assign the package-private fields
 * directly, so this class must stay in the presenter package.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

public final class AnalysisPresenter_MembersInjector
    implements MembersInjector<AnalysisPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AnalysisPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<AnalysisPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AnalysisPresenter_MembersInjector(
        apiServiceProvider, sharedPreferencesProvider);
  }

  /**
   * A second call replaces both fields with new values from the providers.
   */
  @Override
  public void injectMembers(AnalysisPresenter instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * No null check is made; whatever is passed becomes the field value.
   */
  public static void injectApiService(
      AnalysisPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSharedPreferences(
      AnalysisPresenter instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
