/*
 * Dagger members injector for UnitCommitteesActivity. injectMembers takes one value from each
 * provider and writes it straight into the activity's package-private fields, presenter first and
 * then sharedPreferences. create and the two static inject methods can also be called without
 * building an injector by hand.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;
import dagger.MembersInjector;
import javax.inject.Provider;
import net.fenvizo.favorapp.mvp.presenter.UCPresenter;

/**
 * Dagger injector for UnitCommitteesActivity: sets its presenter, sharedPreferences from their providers.
 */
public final class UnitCommitteesActivity_MembersInjector implements MembersInjector<UnitCommitteesActivity> {
  private final Provider<UCPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UnitCommitteesActivity_MembersInjector(Provider<UCPresenter> presenterProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<UnitCommitteesActivity> create(Provider<UCPresenter> presenterProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UnitCommitteesActivity_MembersInjector(presenterProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(UnitCommitteesActivity instance) {
    // get() is called on every injection, so each provider decides whether the activity gets a
    // shared instance or a fresh one.
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectPresenter(UnitCommitteesActivity instance, UCPresenter presenter) {
    // A direct field write, which only works because the activity's injected fields are not
    // private.
    instance.presenter = presenter;
  }

  public static void injectSharedPreferences(UnitCommitteesActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
