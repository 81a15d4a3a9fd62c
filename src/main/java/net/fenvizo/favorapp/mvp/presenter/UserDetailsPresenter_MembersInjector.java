/*
 * Sets the three injected fields of an existing UserDetailsPresenter. injectMembers() pulls one
 * value from each stored provider and passes it to the matching static setter, which writes the
 * field directly. The factory calls the same static setters right after construction. Each
 * injectMembers() call asks every provider again, so repeating it replaces the previous values.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

public final class UserDetailsPresenter_MembersInjector
    implements MembersInjector<UserDetailsPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public UserDetailsPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<UserDetailsPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new UserDetailsPresenter_MembersInjector(
        apiServiceProvider, sharedPreferencesProvider, contextProvider);
  }

  @Override
  public void injectMembers(UserDetailsPresenter instance) {
    // Order: api service, preferences, context.
    injectApiService(instance, apiServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * The direct write works because the field has package access and this class shares the
   * presenter's package. A null argument is stored as is.
   */
  public static void injectApiService(UserDetailsPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSharedPreferences(
      UserDetailsPresenter instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContext(UserDetailsPresenter instance, Context context) {
    instance.context = context;
  }
}
