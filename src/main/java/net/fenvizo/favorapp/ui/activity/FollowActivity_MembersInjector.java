/*
 * Sets FollowActivity's presenter and shared preferences by assigning the package-private fields
 * directly. injectMembers takes one value from each provider per call, presenter first.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;
import net.fenvizo.favorapp.mvp.presenter.FollowPresenter;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowActivity_MembersInjector implements MembersInjector<FollowActivity> {
  private final Provider<FollowPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FollowActivity_MembersInjector(Provider<FollowPresenter> presenterProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<FollowActivity> create(Provider<FollowPresenter> presenterProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FollowActivity_MembersInjector(presenterProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FollowActivity instance) {
    // The preferences must be set before onViewReady runs, because the member id is read from them
    // there and again on every follow tap.
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectPresenter(FollowActivity instance, FollowPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPreferences(FollowActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
