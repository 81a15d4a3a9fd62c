/*
 * Builds a LoginPresenter in two stages: the view goes through the constructor, then the API
 * service, shared preferences, context and Gson are written into the presenter's fields one at a
 * time. Each call to get() asks every provider afresh, so whether instances are shared depends on
 * how those providers are scoped. The field writes go through the static setters on
 * LoginPresenter_MembersInjector, so this path and the injector's injectMembers assign the fields
 * the same way.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.LoginContract;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * The providers are held rather than their values, so each dependency is looked up when get()
   * runs, not when the factory is built.
   */
  private final Provider<LoginContract.LoginView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public LoginPresenter_Factory(
      Provider<LoginContract.LoginView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LoginPresenter get() {
    // The constructor must run first because the field writes need an instance. Until the four
    // writes below finish, those fields are unset.
    LoginPresenter instance = new LoginPresenter(viewProvider.get());
    LoginPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    LoginPresenter_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    LoginPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    LoginPresenter_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static LoginPresenter_Factory create(
      Provider<LoginContract.LoginView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new LoginPresenter_Factory(viewProvider, apiServiceProvider, sharedPreferencesProvider, contextProvider, gsonProvider);
  }

  /**
   * Builds with the view only. The four fields that get() fills stay unset, so a caller must
   * assign them before using any method that needs them.
   */
  public static LoginPresenter newInstance(LoginContract.LoginView view) {
    return new LoginPresenter(view);
  }
}
