/*
 * Assigns CirclePostActivity's SharedPreferences and CirclePostingPresenter fields from two
 * javax.inject providers. The constructor or create() keeps the providers. injectMembers() then
 * passes each get() result to a static setter, preferences before presenter.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.mvp.presenter.CirclePostingPresenter;

/**
 * Fills the two injected fields of CirclePostActivity, one get() per provider per call.
 */
public final class CirclePostActivity_MembersInjector implements MembersInjector<CirclePostActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<CirclePostingPresenter> presenterProvider;

  public CirclePostActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CirclePostingPresenter> presenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CirclePostActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CirclePostingPresenter> presenterProvider) {
    return new CirclePostActivity_MembersInjector(sharedPreferencesProvider, presenterProvider);
  }

  /**
   * Asks each provider again on every call, so whether the activity shares these instances with
   * other objects depends on how the providers are scoped.
   */
  @Override
  public void injectMembers(CirclePostActivity instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The static setters write the fields directly, so both fields must stay non-private in
   * CirclePostActivity.
   */
  public static void injectSharedPreferences(CirclePostActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectPresenter(CirclePostActivity instance,
      CirclePostingPresenter presenter) {
    instance.presenter = presenter;
  }
}
