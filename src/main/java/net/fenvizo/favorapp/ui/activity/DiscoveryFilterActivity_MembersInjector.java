/*
 * Sets DiscoveryFilterActivity's three injected fields by assigning them directly, which works
 * because the fields are package-private and this class is in the same package. injectMembers
 * takes one fresh value from each provider per call, in the order presenter, preferences, then
 * Gson. The static inject methods can set a single field by itself.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;
import com.google.gson.Gson;
import dagger.MembersInjector;
import javax.inject.Provider;
import net.fenvizo.favorapp.mvp.presenter.DiscoveryFilterPresenter;

/**
 * Dagger injector for DiscoveryFilterActivity: sets its presenter, sharedPreferences, gson from their providers.
 */
public final class DiscoveryFilterActivity_MembersInjector implements MembersInjector<DiscoveryFilterActivity> {
  /**
   * Each provider is kept and asked again every time injectMembers runs, so whether instances are
   * shared depends on the provider's scope.
   */
  private final Provider<DiscoveryFilterPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public DiscoveryFilterActivity_MembersInjector(Provider<DiscoveryFilterPresenter> presenterProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<DiscoveryFilterActivity> create(Provider<DiscoveryFilterPresenter> presenterProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    return new DiscoveryFilterActivity_MembersInjector(presenterProvider, sharedPreferencesProvider, gsonProvider);
  }

  /**
   * The instance must not be null, because each field is assigned on it directly.
   */
  @Override
  public void injectMembers(DiscoveryFilterActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * The same static setters can set one field without going through the providers.
   */
  public static void injectPresenter(DiscoveryFilterActivity instance, DiscoveryFilterPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPreferences(DiscoveryFilterActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectGson(DiscoveryFilterActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
