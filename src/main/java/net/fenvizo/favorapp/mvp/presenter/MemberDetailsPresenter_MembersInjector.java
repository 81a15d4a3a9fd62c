/*
 * Assigns the three injectable fields of an existing MemberDetailsPresenter. injectMembers takes
 * one value from each provider, in the order API service, shared preferences, context, and passes
 * it to the static setter for that field. MemberDetailsPresenter_Factory calls those same setters
 * when it builds a presenter.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

public final class MemberDetailsPresenter_MembersInjector implements MembersInjector<MemberDetailsPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public MemberDetailsPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<MemberDetailsPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new MemberDetailsPresenter_MembersInjector(apiServiceProvider, sharedPreferencesProvider, contextProvider);
  }

  /**
   * Replaces whatever the fields held before. If a provider throws, the fields after it keep their
   * earlier values.
   */
  @Override
  public void injectMembers(MemberDetailsPresenter instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * A direct field write, which works because the presenter's field is package-private and both
   * classes share a package.
   */
  public static void injectApiService(MemberDetailsPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSharedPreferences(MemberDetailsPresenter instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * uploadPicture passes this context to image compression, so it must be set before any upload.
   */
  public static void injectContext(MemberDetailsPresenter instance, Context context) {
    instance.context = context;
  }
}
