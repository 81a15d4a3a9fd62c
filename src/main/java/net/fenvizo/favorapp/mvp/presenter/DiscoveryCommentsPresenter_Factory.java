/*
 * Creates a DiscoveryCommentsPresenter on each get() call by passing the view provider's value to
 * the constructor and then setting the API service, context and preferences fields through the
 * matching members injector. The providers are stored once and queried afresh on every get(), so
 * each presenter receives whatever they return at that moment. newInstance builds a presenter from
 * a view alone and leaves the injected fields unset.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.DiscoveryCommentsContract;

public final class DiscoveryCommentsPresenter_Factory implements Factory<DiscoveryCommentsPresenter> {
  private final Provider<DiscoveryCommentsContract.CommentsView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DiscoveryCommentsPresenter_Factory(
      Provider<DiscoveryCommentsContract.CommentsView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DiscoveryCommentsPresenter get() {
    // Field injection has to follow construction because the constructor takes only the view;
    // until these three calls finish, the request methods would find null fields.
    DiscoveryCommentsPresenter instance = new DiscoveryCommentsPresenter(viewProvider.get());
    DiscoveryCommentsPresenter_MembersInjector.injectApiService(
        instance, apiServiceProvider.get());
    DiscoveryCommentsPresenter_MembersInjector.injectContext(
        instance, contextProvider.get());
    DiscoveryCommentsPresenter_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    return instance;
  }

  public static DiscoveryCommentsPresenter_Factory create(
      Provider<DiscoveryCommentsContract.CommentsView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DiscoveryCommentsPresenter_Factory(
        viewProvider, apiServiceProvider, contextProvider, sharedPreferencesProvider);
  }

  /**
   * Callers using this must inject the three fields themselves before calling any request method.
   */
  public static DiscoveryCommentsPresenter newInstance(
      DiscoveryCommentsContract.CommentsView view) {
    return new DiscoveryCommentsPresenter(view);
  }
}
