/*
 * Assigns VOIPCallActivity's injected presenter and shared preferences from two providers. The
 * presenter is set first, and each value goes through a static setter that writes the field
 * directly, so both fields must stay visible in this package.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.mvp.presenter.VOIPCallPresenter;

public final class VOIPCallActivity_MembersInjector implements MembersInjector<VOIPCallActivity> {
  /**
   * Stored as providers, so values are fetched only when injectMembers runs.
   */
  private final Provider<VOIPCallPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public VOIPCallActivity_MembersInjector(Provider<VOIPCallPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<VOIPCallActivity> create(
      Provider<VOIPCallPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new VOIPCallActivity_MembersInjector(presenterProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(VOIPCallActivity instance) {
    // A fresh get() on each call; whether the instance is shared depends on the provider's scope.
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectPresenter(VOIPCallActivity instance, VOIPCallPresenter presenter) {
    // A direct field write, which needs a non-private field.
    instance.presenter = presenter;
  }

  public static void injectSharedPreferences(VOIPCallActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
