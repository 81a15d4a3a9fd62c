/*
 * Sets the three injected fields of an existing UCMembersPresenter. injectMembers() draws one
 * value from each stored provider and passes it to the matching static setter, which assigns the
 * field directly. The factory uses the same static setters after constructing the presenter. A new
 * value is requested from every provider on each injectMembers() call.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

public final class UCMembersPresenter_MembersInjector
    implements MembersInjector<UCMembersPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public UCMembersPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<UCMembersPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new UCMembersPresenter_MembersInjector(
        apiServiceProvider, sharedPreferencesProvider, contextProvider);
  }

  @Override
  public void injectMembers(UCMembersPresenter instance) {
    // The fields are set in the order api service, preferences, context. Calling this twice on one
    // presenter replaces all three.
    injectApiService(instance, apiServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Writes the package-visible field directly, which works because this class shares the
   * presenter's package. A null value is stored unchanged.
   */
  public static void injectApiService(UCMembersPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSharedPreferences(
      UCMembersPresenter instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContext(UCMembersPresenter instance, Context context) {
    instance.context = context;
  }
}
