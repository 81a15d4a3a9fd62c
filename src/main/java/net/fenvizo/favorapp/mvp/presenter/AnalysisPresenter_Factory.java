/*
 * Creates AnalysisPresenter instances. get() builds one around the view from viewProvider, then
 * sets its api service and preferences through AnalysisPresenter_MembersInjector. Each call
 * resolves all three providers again and returns a new presenter; nothing is cached here.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.AnalysisContract;

public final class AnalysisPresenter_Factory implements Factory<AnalysisPresenter> {
  private final Provider<AnalysisContract.AnalysisView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Keeps the providers unresolved until get().
   */
  public AnalysisPresenter_Factory(
      Provider<AnalysisContract.AnalysisView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AnalysisPresenter get() {
    // Constructed first because the fields can only be written on an existing instance. The two
    // injections are independent and can run in either order.
    AnalysisPresenter instance = newInstance(viewProvider.get());
    AnalysisPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    AnalysisPresenter_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Static wrapper around the constructor.
   */
  public static AnalysisPresenter_Factory create(
      Provider<AnalysisContract.AnalysisView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AnalysisPresenter_Factory(
        viewProvider, apiServiceProvider, sharedPreferencesProvider);
  }

  /**
   * Returns a presenter whose apiService and sharedPreferences stay null until they are injected.
   */
  public static AnalysisPresenter newInstance(AnalysisContract.AnalysisView view) {
    return new AnalysisPresenter(view);
  }
}
