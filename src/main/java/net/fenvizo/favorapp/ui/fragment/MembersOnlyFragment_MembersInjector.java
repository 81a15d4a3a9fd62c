/*
 * Implements Dagger's MembersInjector for MembersOnlyFragment. It sets the fragment's one injected
 * field, the package-visible sharedPreferences, from a provider.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MembersOnlyFragment_MembersInjector implements MembersInjector<MembersOnlyFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MembersOnlyFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<MembersOnlyFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MembersOnlyFragment_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(MembersOnlyFragment instance) {
    // Each injection calls Provider.get once, so whether the fragment shares its preferences
    // instance with others depends on the binding's scope.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(MembersOnlyFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
