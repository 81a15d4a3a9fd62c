/*
 * Fills MapsActivity's sharedPreferences field with one provider call per injectMembers. It
 * assigns the field directly, so the field must stay non-private and in this package.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapsActivity_MembersInjector implements MembersInjector<MapsActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MapsActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<MapsActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MapsActivity_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(MapsActivity instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(MapsActivity instance,
      SharedPreferences sharedPreferences) {
    // No null check is made: whatever the provider or caller passes is stored.
    instance.sharedPreferences = sharedPreferences;
  }
}
