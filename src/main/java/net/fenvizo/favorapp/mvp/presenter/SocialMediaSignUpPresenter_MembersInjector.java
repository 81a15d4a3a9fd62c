/*
 * Sets the API service, context and shared preferences on an existing SocialMediaSignUpPresenter.
 * injectMembers pulls one value from each provider per call and routes it to the matching static
 * setter, and the factory calls those setters itself right after construction. Because the setters
 * write the fields directly, the target fields must stay non-private and this class must stay in
 * the presenter's package.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

public final class SocialMediaSignUpPresenter_MembersInjector
    implements MembersInjector<SocialMediaSignUpPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SocialMediaSignUpPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Only stores the three providers; no value is fetched until injectMembers runs.
   */
  public static MembersInjector<SocialMediaSignUpPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SocialMediaSignUpPresenter_MembersInjector(
        apiServiceProvider, contextProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(SocialMediaSignUpPresenter instance) {
    // Each provider is asked once per call, in the order API service, context, preferences.
    injectApiService(instance, apiServiceProvider.get());
    injectContext(instance, contextProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * These are plain field assignments with no checks, so calling a setter again replaces the
   * earlier value.
   */
  public static void injectApiService(
      SocialMediaSignUpPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectContext(
      SocialMediaSignUpPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectSharedPreferences(
      SocialMediaSignUpPresenter instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
