/*
 * Writes MoreFragment's sharedPreferences field from a Provider. injectMembers asks the provider
 * for a value on each call. The static injectSharedPreferences sets the field directly and can be
 * called without an injector instance.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreFragment_MembersInjector implements MembersInjector<MoreFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MoreFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<MoreFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MoreFragment_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(MoreFragment instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(MoreFragment instance,
      SharedPreferences sharedPreferences) {
    // Direct field access works because the field is package-private and this class is in the same
    // package.
    instance.sharedPreferences = sharedPreferences;
  }
}
