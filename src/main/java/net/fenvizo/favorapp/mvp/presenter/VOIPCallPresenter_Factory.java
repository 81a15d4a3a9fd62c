/*
 * Builds VOIPCallPresenter objects for Dagger. The view goes to the constructor, and the
 * ApiService is then set as a field through the members injector. So get() returns a complete
 * presenter, while newInstance only runs the constructor.
 */
package net.fenvizo.favorapp.mvp.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.VOIPCallContract;

public final class VOIPCallPresenter_Factory implements Factory<VOIPCallPresenter> {
  private final Provider<VOIPCallContract.VOIPCallView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  public VOIPCallPresenter_Factory(
      Provider<VOIPCallContract.VOIPCallView> viewProvider,
      Provider<ApiService> apiServiceProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public VOIPCallPresenter get() {
    // A new presenter is built on every call. The field can only be set once an object exists, so
    // construction must come before injection.
    VOIPCallPresenter instance = new VOIPCallPresenter(viewProvider.get());
    VOIPCallPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static VOIPCallPresenter_Factory create(
      Provider<VOIPCallContract.VOIPCallView> viewProvider,
      Provider<ApiService> apiServiceProvider) {
    return new VOIPCallPresenter_Factory(viewProvider, apiServiceProvider);
  }

  public static VOIPCallPresenter newInstance(VOIPCallContract.VOIPCallView view) {
    return new VOIPCallPresenter(view);
  }
}
