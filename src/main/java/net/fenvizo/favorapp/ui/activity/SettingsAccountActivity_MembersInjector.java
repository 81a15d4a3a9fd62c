/*
 * Fills the two @Inject fields of SettingsAccountActivity from Dagger providers. A new value is
 * taken from each provider on every injectMembers call, and the static setters write the
 * package-visible fields directly.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.mvp.presenter.ProfilePresenter;

public final class SettingsAccountActivity_MembersInjector implements MembersInjector<SettingsAccountActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ProfilePresenter> presenterProvider;

  public SettingsAccountActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ProfilePresenter> presenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsAccountActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ProfilePresenter> presenterProvider) {
    return new SettingsAccountActivity_MembersInjector(
        sharedPreferencesProvider, presenterProvider);
  }

  /**
   * Sets sharedPreferences first and presenter second; both are fetched with get() at injection
   * time.
   */
  @Override
  public void injectMembers(SettingsAccountActivity instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, which works because the field is not private.
   */
  public static void injectSharedPreferences(SettingsAccountActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectPresenter(SettingsAccountActivity instance,
      ProfilePresenter presenter) {
    instance.presenter = presenter;
  }
}
