/*
 * Builds LineOfBusinessPresenter instances for dependency injection. get() runs the constructor
 * with the view and then fills the three injected fields through the members injector's static
 * setters. Each get() asks every provider again and returns a new presenter, so nothing is cached
 * here. create() only wraps the four providers.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.LOBContract;

public final class LineOfBusinessPresenter_Factory implements Factory<LineOfBusinessPresenter> {
  private final Provider<LOBContract.LOBListView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public LineOfBusinessPresenter_Factory(
      Provider<LOBContract.LOBListView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LineOfBusinessPresenter get() {
    // The constructor takes only the view. apiService, sharedPreferences and context are set by
    // the three calls below, and fetchLOBList reads them, so the presenter is usable only after
    // those calls.
    LineOfBusinessPresenter instance = new LineOfBusinessPresenter(viewProvider.get());
    LineOfBusinessPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    LineOfBusinessPresenter_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    LineOfBusinessPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static LineOfBusinessPresenter_Factory create(
      Provider<LOBContract.LOBListView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new LineOfBusinessPresenter_Factory(
        viewProvider, apiServiceProvider, sharedPreferencesProvider, contextProvider);
  }

  /**
   * Runs the constructor alone, so apiService, sharedPreferences and context stay null until a
   * members injector fills them.
   */
  public static LineOfBusinessPresenter newInstance(LOBContract.LOBListView view) {
    return new LineOfBusinessPresenter(view);
  }
}
