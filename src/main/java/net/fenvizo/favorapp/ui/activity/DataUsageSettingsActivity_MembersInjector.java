/*
 * Sets DataUsageSettingsActivity's injected Gson and SharedPreferences fields. One provider per
 * field is passed in through the constructor or create, and injectMembers calls get() on each at
 * injection time and assigns the result straight to the package-visible field. The static inject
 * methods can set a single field on their own.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link DataUsageSettingsActivity}.
 */
public final class DataUsageSettingsActivity_MembersInjector implements MembersInjector<DataUsageSettingsActivity> {
  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DataUsageSettingsActivity_MembersInjector(Provider<Gson> gsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.gsonProvider = gsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<DataUsageSettingsActivity> create(Provider<Gson> gsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DataUsageSettingsActivity_MembersInjector(gsonProvider, sharedPreferencesProvider);
  }

  /**
   * Gson is set before SharedPreferences; neither assignment depends on the other.
   */
  @Override
  public void injectMembers(DataUsageSettingsActivity instance) {
    injectGson(instance, gsonProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectGson(DataUsageSettingsActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectSharedPreferences(DataUsageSettingsActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
