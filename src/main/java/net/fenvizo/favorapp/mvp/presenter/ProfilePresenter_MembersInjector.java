/*
 * Writes ApiService, SharedPreferences and Context into a ProfilePresenter's @Inject fields.
 * Callers either fill all three from providers with injectMembers or set them one at a time
 * through the static methods, which ProfilePresenter_Factory uses after construction. The fields
 * carry no access modifier, so this class must stay in the presenter's package.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

public final class ProfilePresenter_MembersInjector implements MembersInjector<ProfilePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public ProfilePresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ProfilePresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new ProfilePresenter_MembersInjector(
        apiServiceProvider, sharedPreferencesProvider, contextProvider);
  }

  /**
   * Fills all three fields with fresh provider values; the view is not touched because it arrives
   * through the constructor.
   */
  @Override
  public void injectMembers(ProfilePresenter instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Plain field assignment, reachable only because the field is package-private.
   */
  public static void injectApiService(ProfilePresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSharedPreferences(
      ProfilePresenter instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * Sets the Context that the upload methods pass to image compression.
   */
  public static void injectContext(ProfilePresenter instance, Context context) {
    instance.context = context;
  }
}
