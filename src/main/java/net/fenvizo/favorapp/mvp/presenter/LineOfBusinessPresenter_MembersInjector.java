/*
 * Assigns the API service, SharedPreferences and Context into a LineOfBusinessPresenter that
 * already exists. injectMembers takes one value from each stored provider and hands it to the
 * matching static setter. The factory calls those same setters right after construction. The
 * setters write the presenter's package-private fields, which only code in the same package can
 * reach.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

public final class LineOfBusinessPresenter_MembersInjector
    implements MembersInjector<LineOfBusinessPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public LineOfBusinessPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<LineOfBusinessPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new LineOfBusinessPresenter_MembersInjector(
        apiServiceProvider, sharedPreferencesProvider, contextProvider);
  }

  /**
   * Every call asks each provider again. If a provider returns new objects, each presenter gets
   * its own instances. Order here is API service, preferences, then context.
   */
  @Override
  public void injectMembers(LineOfBusinessPresenter instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectApiService(
      LineOfBusinessPresenter instance, ApiService apiService) {
    // Plain assignment with no checks, so whatever is passed, null included, becomes the field.
    instance.apiService = apiService;
  }

  public static void injectSharedPreferences(
      LineOfBusinessPresenter instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContext(LineOfBusinessPresenter instance, Context context) {
    instance.context = context;
  }
}
