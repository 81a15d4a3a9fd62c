/*
 * Supplies a DiscoveryFragment with its presenter, shared preferences, Gson instance and API
 * service. The four providers are stored at construction. injectMembers draws one value from each,
 * in that order, and assigns it through a static per-field setter that writes the fragment's field
 * directly. create is a static factory that just calls the constructor with the same four
 * providers.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.presenter.DiscoveryPresenter;

public final class DiscoveryFragment_MembersInjector implements MembersInjector<DiscoveryFragment> {
  private final Provider<DiscoveryPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ApiService> apiServiceProvider;

  public DiscoveryFragment_MembersInjector(Provider<DiscoveryPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<ApiService> apiServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<DiscoveryFragment> create(
      Provider<DiscoveryPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<ApiService> apiServiceProvider) {
    return new DiscoveryFragment_MembersInjector(presenterProvider, sharedPreferencesProvider, gsonProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(DiscoveryFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectGson(instance, gsonProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectPresenter(DiscoveryFragment instance, DiscoveryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPreferences(DiscoveryFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectGson(DiscoveryFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApiService(DiscoveryFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
