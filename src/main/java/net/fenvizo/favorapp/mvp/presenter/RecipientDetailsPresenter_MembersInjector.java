/*
 * Writes ApiService and SharedPreferences into a RecipientDetailsPresenter's @Inject fields.
 * Callers either fill both at once from providers or set each one through a static method, as
 * RecipientDetailsPresenter_Factory does right after construction. The target fields are
 * package-private, so this class must stay in the same package.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

public final class RecipientDetailsPresenter_MembersInjector
    implements MembersInjector<RecipientDetailsPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public RecipientDetailsPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<RecipientDetailsPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RecipientDetailsPresenter_MembersInjector(
        apiServiceProvider, sharedPreferencesProvider);
  }

  /**
   * Fills both fields with fresh provider values; the view is left alone since it comes through
   * the constructor.
   */
  @Override
  public void injectMembers(RecipientDetailsPresenter instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Direct assignment, possible only because the field has no access modifier.
   */
  public static void injectApiService(RecipientDetailsPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  /**
   * Sets the preferences from which both presenter requests read "memberId" and "loginToken".
   */
  public static void injectSharedPreferences(
      RecipientDetailsPresenter instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
