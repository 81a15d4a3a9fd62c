/*
 * Fills the presenter and shared-preferences fields of a SignupActivity from two providers. Build
 * it through create, then call injectMembers on each instance. The static inject methods let other
 * code set a single field directly.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.mvp.presenter.SignUpPresenter;

public final class SignupActivity_MembersInjector implements MembersInjector<SignupActivity> {

  private final Provider<SignUpPresenter> presenterProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SignupActivity_MembersInjector(Provider<SignUpPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<SignupActivity> create(Provider<SignUpPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SignupActivity_MembersInjector(presenterProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(SignupActivity instance) {
    // Each call asks the provider for a fresh value, so whether the same presenter is reused
    // depends on the provider's scope. The presenter is set before the preferences.
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectPresenter(SignupActivity instance, SignUpPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPreferences(SignupActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
