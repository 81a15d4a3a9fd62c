/*
 * Builds LocationFilterPresenter instances for dependency injection. get() runs the constructor
 * with the view and then sets the API service, context and preferences through the members
 * injector's static setters, in that order. Each get() pulls fresh values from all four providers
 * and returns a new presenter, so nothing is cached. create() only stores the providers.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.LocationFilterContract;

public final class LocationFilterPresenter_Factory implements Factory<LocationFilterPresenter> {
  private final Provider<LocationFilterContract.LocationView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LocationFilterPresenter_Factory(
      Provider<LocationFilterContract.LocationView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LocationFilterPresenter get() {
    // Only the view goes through the constructor. fetchStates needs apiService and context, so the
    // presenter is usable only after the inject calls below.
    LocationFilterPresenter instance = new LocationFilterPresenter(viewProvider.get());
    LocationFilterPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    LocationFilterPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    LocationFilterPresenter_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    return instance;
  }

  public static LocationFilterPresenter_Factory create(
      Provider<LocationFilterContract.LocationView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LocationFilterPresenter_Factory(
        viewProvider, apiServiceProvider, contextProvider, sharedPreferencesProvider);
  }

  /**
   * Runs the constructor alone, so the three injected fields stay null until a members injector
   * sets them.
   */
  public static LocationFilterPresenter newInstance(LocationFilterContract.LocationView view) {
    return new LocationFilterPresenter(view);
  }
}
