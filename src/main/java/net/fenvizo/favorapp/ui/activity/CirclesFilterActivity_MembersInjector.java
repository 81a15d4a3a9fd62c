/*
 * Fills the three injectable fields of a CirclesFilterActivity (its presenter, SharedPreferences
 * and StringBuilder) from Dagger providers. The providers are held from construction. Each
 * injectMembers call asks every provider for a value and hands it to the matching static setter,
 * which writes straight into the activity's field. The static setters can also be called alone to
 * set a single field.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.mvp.presenter.CirclesFilterPresenter;

public final class CirclesFilterActivity_MembersInjector implements MembersInjector<CirclesFilterActivity> {
  private final Provider<CirclesFilterPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<StringBuilder> stringBuilderProvider;

  public CirclesFilterActivity_MembersInjector(
      Provider<CirclesFilterPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StringBuilder> stringBuilderProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.stringBuilderProvider = stringBuilderProvider;
  }

  public static MembersInjector<CirclesFilterActivity> create(
      Provider<CirclesFilterPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StringBuilder> stringBuilderProvider) {
    return new CirclesFilterActivity_MembersInjector(presenterProvider, sharedPreferencesProvider, stringBuilderProvider);
  }

  @Override
  public void injectMembers(CirclesFilterActivity instance) {
    // Fields are set in this fixed order, presenter first. A value is fetched from its provider
    // only at this point, so injecting the same activity twice fetches again instead of reusing
    // the first values.
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectStringBuilder(instance, stringBuilderProvider.get());
  }

  public static void injectPresenter(CirclesFilterActivity instance,
      CirclesFilterPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPreferences(CirclesFilterActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectStringBuilder(CirclesFilterActivity instance,
      StringBuilder stringBuilder) {
    instance.stringBuilder = stringBuilder;
  }
}
