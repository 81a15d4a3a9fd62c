/*
 * Fills ManageAppsActivity's sharedPreferences field with one provider call per injectMembers. It
 * assigns the field directly, so the field must stay non-private and in this package.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageAppsActivity_MembersInjector implements MembersInjector<ManageAppsActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ManageAppsActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ManageAppsActivity> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ManageAppsActivity_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ManageAppsActivity instance) {
    // A null from the provider is stored as given. The activity's storedStatus would then throw a
    // NullPointerException, which its JSONException catch does not handle.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ManageAppsActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
