/*
 * Sets the injected fields of CirclesFilterPresenter from Dagger providers once the presenter has
 * been constructed with its view. create and the constructor only store the three providers.
 * injectMembers fetches each value and assigns it through the static inject methods, which write
 * the package-visible fields directly. The presenter's methods read these fields, so injection
 * must finish before fetchAccounts or postCircle is called.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

/**
 * Fills the three injected fields of CirclesFilterPresenter, one get() per provider per call.
 */
public final class CirclesFilterPresenter_MembersInjector implements MembersInjector<CirclesFilterPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public CirclesFilterPresenter_MembersInjector(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<CirclesFilterPresenter> create(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider) {
    return new CirclesFilterPresenter_MembersInjector(apiServiceProvider, sharedPreferencesProvider, contextProvider);
  }

  @Override
  public void injectMembers(CirclesFilterPresenter instance) {
    // Order is apiService, then sharedPreferences, then context; a provider that throws leaves the
    // later fields unset.
    injectApiService(instance, apiServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Can be called on its own to set this one field without touching the other two.
   */
  public static void injectApiService(CirclesFilterPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSharedPreferences(CirclesFilterPresenter instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContext(CirclesFilterPresenter instance, Context context) {
    instance.context = context;
  }
}
