/*
 * Implements Dagger's MembersInjector for MembersInfoFragment. It writes a SharedPreferences and a
 * MembersInfoPresenter into the fragment's package-visible fields, taking each from its own
 * provider.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.mvp.presenter.MembersInfoPresenter;

public final class MembersInfoFragment_MembersInjector implements MembersInjector<MembersInfoFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MembersInfoPresenter> presenterProvider;

  public MembersInfoFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MembersInfoPresenter> presenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MembersInfoFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MembersInfoPresenter> presenterProvider) {
    return new MembersInfoFragment_MembersInjector(sharedPreferencesProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MembersInfoFragment instance) {
    // Preferences are set before the presenter. Each value comes from a separate Provider.get
    // call, so whether instances are shared follows each binding's scope.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The static inject methods set a single field directly, so a caller can assign one dependency
   * without building an injector.
   */
  public static void injectSharedPreferences(MembersInfoFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectPresenter(MembersInfoFragment instance,
      MembersInfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
