/*
 * Builds RequestsPresenter instances for Dagger. get constructs the presenter from the view
 * provider, then fills its apiService, sharedPreferences and context fields through the static
 * helpers of RequestsPresenter_MembersInjector. Each get call reads every provider again and
 * returns a new presenter.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.RequestsContract;

public final class RequestsPresenter_Factory implements Factory<RequestsPresenter> {
  private final Provider<RequestsContract.RequestsView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public RequestsPresenter_Factory(
      Provider<RequestsContract.RequestsView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RequestsPresenter get() {
    // The constructor must run first because fields can only be set on an existing instance. The
    // presenter cannot make requests until the three injections below finish.
    RequestsPresenter instance = new RequestsPresenter(viewProvider.get());
    RequestsPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    RequestsPresenter_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    RequestsPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static RequestsPresenter_Factory create(
      Provider<RequestsContract.RequestsView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    // Only stores the providers; nothing is read from them until get is called.
    return new RequestsPresenter_Factory(viewProvider, apiServiceProvider, sharedPreferencesProvider, contextProvider);
  }

  public static RequestsPresenter newInstance(RequestsContract.RequestsView view) {
    return new RequestsPresenter(view);
  }
}
