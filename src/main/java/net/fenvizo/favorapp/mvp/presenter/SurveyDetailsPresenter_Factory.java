/*
 * Builds SurveyDetailsPresenter objects for Dagger. The constructor and create() only store the
 * four providers, so no dependency is resolved until get() runs. get() builds the presenter around
 * a view taken from its provider. It then fills the api service, context and shared preferences
 * fields through the static setters of SurveyDetailsPresenter_MembersInjector. newInstance() takes
 * a view and nothing else, so the three injected fields stay unset on the presenter it returns.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.SurveyContract;

public final class SurveyDetailsPresenter_Factory implements Factory<SurveyDetailsPresenter> {
  private final Provider<SurveyContract.SurveyView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SurveyDetailsPresenter_Factory(
      Provider<SurveyContract.SurveyView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SurveyDetailsPresenter get() {
    // The view is resolved first because the presenter's constructor takes it, and the field
    // setters can only act on a finished object. Every get() asks each provider again and returns
    // a new presenter.
    SurveyDetailsPresenter instance = new SurveyDetailsPresenter(viewProvider.get());
    SurveyDetailsPresenter_MembersInjector.injectApiService(
        instance, apiServiceProvider.get());
    SurveyDetailsPresenter_MembersInjector.injectContext(
        instance, contextProvider.get());
    SurveyDetailsPresenter_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    return instance;
  }

  public static SurveyDetailsPresenter_Factory create(
      Provider<SurveyContract.SurveyView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SurveyDetailsPresenter_Factory(
        viewProvider, apiServiceProvider, contextProvider, sharedPreferencesProvider);
  }

  /**
   * Skips field injection entirely. A caller that needs the api service, context or preferences on
   * this presenter has to set them afterwards, for example through the members injector.
   */
  public static SurveyDetailsPresenter newInstance(SurveyContract.SurveyView view) {
    return new SurveyDetailsPresenter(view);
  }
}
