/*
 * Builds a new FollowPresenter on each get() call. It constructs the presenter with the view from
 * its provider, then sets the API service, shared preferences and context fields through
 * FollowPresenter_MembersInjector's static setters. The four providers are captured once, by the
 * constructor or by create.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.FollowContract;

public final class FollowPresenter_Factory implements Factory<FollowPresenter> {
  private final Provider<FollowContract.FollowView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public FollowPresenter_Factory(
      Provider<FollowContract.FollowView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * The constructor must run first because the fields can only be set on an instance that exists;
   * since it calls new, every call returns a separate presenter.
   */
  @Override
  public FollowPresenter get() {
    FollowPresenter instance = new FollowPresenter(viewProvider.get());
    FollowPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    FollowPresenter_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    FollowPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static FollowPresenter_Factory create(
      Provider<FollowContract.FollowView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new FollowPresenter_Factory(
        viewProvider, apiServiceProvider, sharedPreferencesProvider, contextProvider);
  }

  /** Proxies {@link FollowPresenter#FollowPresenter(FollowContract.FollowView)}. */
  public static FollowPresenter newInstance(FollowContract.FollowView view) {
    // Only the constructor runs here, so apiService, sharedPreferences and context stay null until
    // a caller injects them.
    return new FollowPresenter(view);
  }
}
