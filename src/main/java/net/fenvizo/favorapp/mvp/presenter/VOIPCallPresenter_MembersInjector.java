/*
 * Sets the ApiService field on a VOIPCallPresenter that was built elsewhere. It does this either
 * through injectMembers, using the stored provider, or through the static injectApiService, which
 * the factory calls directly.
 */
package net.fenvizo.favorapp.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

public final class VOIPCallPresenter_MembersInjector implements MembersInjector<VOIPCallPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public VOIPCallPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<VOIPCallPresenter> create(
      Provider<ApiService> apiServiceProvider) {
    return new VOIPCallPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(VOIPCallPresenter instance) {
    // The provider is asked for a value at each injection, so the presenter gets whatever the
    // provider returns at that moment.
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(VOIPCallPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
