/*
 * Creates SignUpPresenter instances. get() passes the view from its provider to the constructor,
 * then sets the API service, context and shared preferences through
 * SignUpPresenter_MembersInjector's static setters. Each get() asks every provider for a value
 * again, so sharing depends on how the providers are scoped. create only stores the providers, and
 * newInstance runs the constructor alone, leaving the three fields null.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.SignUpContract;

public final class SignUpPresenter_Factory implements Factory<SignUpPresenter> {
  private final Provider<SignUpContract.SignUpView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SignUpPresenter_Factory(
      Provider<SignUpContract.SignUpView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SignUpPresenter get() {
    // All three fields must be set before SignUpUser, validatePassword or
    // checkForGooglePlayServices is called, since each of those methods reads at least one of
    // them.
    SignUpPresenter instance = new SignUpPresenter(viewProvider.get());
    SignUpPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    SignUpPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    SignUpPresenter_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    return instance;
  }

  public static SignUpPresenter_Factory create(
      Provider<SignUpContract.SignUpView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SignUpPresenter_Factory(
        viewProvider, apiServiceProvider, contextProvider, sharedPreferencesProvider);
  }

  public static SignUpPresenter newInstance(SignUpContract.SignUpView view) {
    return new SignUpPresenter(view);
  }
}
