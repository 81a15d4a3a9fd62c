/*
 * Produces a MembersInfoPresenter by constructing it with the view, then filling its API service,
 * shared preferences and context through MembersInfoPresenter_MembersInjector's static setters.
 * Each get() call builds a new presenter and pulls a fresh value from every provider, so any
 * sharing depends only on how those providers are scoped.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.MembersInfoContract;

public final class MembersInfoPresenter_Factory implements Factory<MembersInfoPresenter> {
  /**
   * The providers are stored rather than their resolved values, so each lookup is deferred to a
   * get() call.
   */
  private final Provider<MembersInfoContract.MemberInfoView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public MembersInfoPresenter_Factory(
      Provider<MembersInfoContract.MemberInfoView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MembersInfoPresenter get() {
    // The constructor runs first because the three field writes need an instance. Until they
    // finish, checkAuthorization would hit a null apiService.
    MembersInfoPresenter instance = new MembersInfoPresenter(viewProvider.get());
    MembersInfoPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    MembersInfoPresenter_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    MembersInfoPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static MembersInfoPresenter_Factory create(
      Provider<MembersInfoContract.MemberInfoView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new MembersInfoPresenter_Factory(viewProvider, apiServiceProvider, sharedPreferencesProvider, contextProvider);
  }

  /**
   * Skips field injection entirely, so the caller must set apiService before calling
   * checkAuthorization.
   */
  public static MembersInfoPresenter newInstance(MembersInfoContract.MemberInfoView view) {
    return new MembersInfoPresenter(view);
  }
}
