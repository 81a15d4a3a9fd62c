/*
 * Hands CirclesContactsActivity its CirclesContactsPresenter and SharedPreferences from two
 * providers, kept by the constructor or create(). injectMembers() sets the presenter first and the
 * preferences second.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;
import dagger.MembersInjector;
import javax.inject.Provider;
import net.fenvizo.favorapp.mvp.presenter.CirclesContactsPresenter;

/**
 * Sets CirclesContactsActivity's injected fields directly, so they stay non-private.
 */
public final class CirclesContactsActivity_MembersInjector implements MembersInjector<CirclesContactsActivity> {
  private final Provider<CirclesContactsPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The parameter order, presenter then preferences, differs from CirclePostActivity's injector,
   * so positional callers must follow this one.
   */
  public CirclesContactsActivity_MembersInjector(Provider<CirclesContactsPresenter> presenterProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<CirclesContactsActivity> create(Provider<CirclesContactsPresenter> presenterProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CirclesContactsActivity_MembersInjector(presenterProvider, sharedPreferencesProvider);
  }

  /**
   * Calls get() on both providers on every injection, so injecting the same activity twice may
   * replace its presenter with another instance.
   */
  @Override
  public void injectMembers(CirclesContactsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Callers that already hold instances can use these static setters alone, without any provider.
   */
  public static void injectPresenter(CirclesContactsActivity instance, CirclesContactsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPreferences(CirclesContactsActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
