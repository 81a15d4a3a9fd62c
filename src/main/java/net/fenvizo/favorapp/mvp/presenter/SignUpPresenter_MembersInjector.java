/*
 * Fills the API service, context and shared preferences of an existing SignUpPresenter.
 * injectMembers takes one value from each provider per call and passes it to the matching static
 * setter, and the factory uses those setters directly as well. The setters write package-visible
 * fields, so this class must stay in the presenter's package.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

public final class SignUpPresenter_MembersInjector implements MembersInjector<SignUpPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SignUpPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<SignUpPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SignUpPresenter_MembersInjector(
        apiServiceProvider, contextProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(SignUpPresenter instance) {
    // The order is API service, context, preferences; none of the three assignments depends on
    // another, so the order does not change the result.
    injectApiService(instance, apiServiceProvider.get());
    injectContext(instance, contextProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectApiService(SignUpPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  /**
   * The context given here is what SignUpUser uses for the country code when parsing phone
   * numbers, and what checkForGooglePlayServices passes to the availability check.
   */
  public static void injectContext(SignUpPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectSharedPreferences(
      SignUpPresenter instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
