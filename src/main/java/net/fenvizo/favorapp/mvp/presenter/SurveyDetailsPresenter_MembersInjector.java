/*
 * Fills the three injected fields of a SurveyDetailsPresenter that already exists. injectMembers()
 * takes one value from each stored provider and passes it to the matching static setter, which
 * assigns the presenter's field directly. The factory calls the same static setters right after
 * construction, so both paths set the fields the same way. Each injectMembers() call asks the
 * providers again.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

public final class SurveyDetailsPresenter_MembersInjector
    implements MembersInjector<SurveyDetailsPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SurveyDetailsPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<SurveyDetailsPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SurveyDetailsPresenter_MembersInjector(
        apiServiceProvider, contextProvider, sharedPreferencesProvider);
  }

  /**
   * Sets the fields in the order api service, context, shared preferences. Passing the same
   * presenter twice overwrites its fields with fresh provider values.
   */
  @Override
  public void injectMembers(SurveyDetailsPresenter instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectContext(instance, contextProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * The direct write works because the presenter's fields have package access and this class is in
   * the same package. Whatever value arrives, null included, is stored unchanged.
   */
  public static void injectApiService(SurveyDetailsPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectContext(SurveyDetailsPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectSharedPreferences(
      SurveyDetailsPresenter instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
