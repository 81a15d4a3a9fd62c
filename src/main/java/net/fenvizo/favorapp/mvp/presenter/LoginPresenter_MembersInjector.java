/*
 * Fills the injectable fields of a LoginPresenter that already exists. injectMembers pulls one
 * value from each of four providers and hands it to a static setter for that field.
 * LoginPresenter_Factory calls the same static setters, so the four fields are assigned in one
 * place. Values are fetched in the order apiService, sharedPreferences, context, gson, and a
 * provider that throws leaves the later fields untouched.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public LoginPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new LoginPresenter_MembersInjector(apiServiceProvider, sharedPreferencesProvider, contextProvider, gsonProvider);
  }

  /**
   * Overwrites any existing values, so calling this twice replaces all four fields with fresh
   * provider results.
   */
  @Override
  public void injectMembers(LoginPresenter instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContext(instance, contextProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Writes the field directly, which requires LoginPresenter's field to be visible within this
   * package rather than private.
   */
  public static void injectApiService(LoginPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSharedPreferences(LoginPresenter instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContext(LoginPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectGson(LoginPresenter instance, Gson gson) {
    instance.gson = gson;
  }
}
