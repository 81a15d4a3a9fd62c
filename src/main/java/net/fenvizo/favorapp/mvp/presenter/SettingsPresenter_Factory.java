/*
 * Builds SettingsPresenter instances from four providers. The view goes to the constructor, and
 * then the API service, shared preferences and context are set on the package-visible fields
 * through SettingsPresenter_MembersInjector. Each get() call asks every provider again, so whether
 * instances are shared depends on how those providers are scoped. newInstance only runs the
 * constructor and leaves the three injected fields null.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.SettingsContract;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final Provider<SettingsContract.SettingsView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public SettingsPresenter_Factory(
      Provider<SettingsContract.SettingsView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsPresenter get() {
    // The constructor runs first because the injected fields can only be set on an existing
    // instance; until the three calls below finish, apiService, sharedPreferences and context are
    // null.
    SettingsPresenter instance = new SettingsPresenter(viewProvider.get());
    SettingsPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    SettingsPresenter_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    SettingsPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Static entry that only wraps the four providers; nothing is fetched from them until get()
   * runs.
   */
  public static SettingsPresenter_Factory create(
      Provider<SettingsContract.SettingsView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new SettingsPresenter_Factory(
        viewProvider, apiServiceProvider, sharedPreferencesProvider, contextProvider);
  }

  public static SettingsPresenter newInstance(SettingsContract.SettingsView view) {
    return new SettingsPresenter(view);
  }
}
