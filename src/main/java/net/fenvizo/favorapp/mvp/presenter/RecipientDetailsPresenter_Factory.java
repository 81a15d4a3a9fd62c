/*
 * Creates RecipientDetailsPresenter instances for Dagger. Each get() builds a presenter from the
 * view provider, then writes ApiService and SharedPreferences into its fields through
 * RecipientDetailsPresenter_MembersInjector. Every call pulls a fresh value from each provider.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.RecipientDetailsContract;

public final class RecipientDetailsPresenter_Factory implements Factory<RecipientDetailsPresenter> {
  /**
   * Supplies the only constructor argument; the other two providers feed field injection.
   */
  private final Provider<RecipientDetailsContract.RecipientDetailsView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public RecipientDetailsPresenter_Factory(
      Provider<RecipientDetailsContract.RecipientDetailsView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public RecipientDetailsPresenter get() {
    // Construction comes first, then both fields are injected, and only then is the presenter
    // ready to run requests.
    RecipientDetailsPresenter instance = new RecipientDetailsPresenter(viewProvider.get());
    RecipientDetailsPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    RecipientDetailsPresenter_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Only stores the three providers; nothing is resolved until get().
   */
  public static RecipientDetailsPresenter_Factory create(
      Provider<RecipientDetailsContract.RecipientDetailsView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RecipientDetailsPresenter_Factory(
        viewProvider, apiServiceProvider, sharedPreferencesProvider);
  }

  /**
   * Skips field injection, so apiService and sharedPreferences remain null until set separately.
   */
  public static RecipientDetailsPresenter newInstance(
      RecipientDetailsContract.RecipientDetailsView view) {
    return new RecipientDetailsPresenter(view);
  }
}
