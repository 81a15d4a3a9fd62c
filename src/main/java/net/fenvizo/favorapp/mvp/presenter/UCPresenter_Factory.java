/*
 * Supplies UCPresenter objects. The constructor and create() only store the four providers. get()
 * builds the presenter from the view provider and then sets its api service, shared preferences
 * and context through the static setters of UCPresenter_MembersInjector. newInstance() builds a
 * presenter with only its view, leaving the injected fields null, and fetchAccountsUC() relies on
 * apiService.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.UCContract;

public final class UCPresenter_Factory implements Factory<UCPresenter> {
  private final Provider<UCContract.UCView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public UCPresenter_Factory(
      Provider<UCContract.UCView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UCPresenter get() {
    // The view must come first because it is the constructor argument. The setters then complete
    // the object, and each get() produces a fresh presenter from fresh provider values.
    UCPresenter instance = new UCPresenter(viewProvider.get());
    UCPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    UCPresenter_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    UCPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static UCPresenter_Factory create(
      Provider<UCContract.UCView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new UCPresenter_Factory(
        viewProvider, apiServiceProvider, sharedPreferencesProvider, contextProvider);
  }

  /**
   * The returned presenter has no api service until something injects one.
   */
  public static UCPresenter newInstance(UCContract.UCView view) {
    return new UCPresenter(view);
  }
}
