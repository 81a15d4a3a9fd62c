/*
 * Dagger factory that supplies SharedPreferences by calling AppModule.provideSharedPreferences()
 * on each get(). The factory stores nothing but the module.
 */
package net.fenvizo.favorapp.di.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;

public final class AppModule_ProvideSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final AppModule module;

  public AppModule_ProvideSharedPreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module);
  }

  public static AppModule_ProvideSharedPreferencesFactory create(AppModule module) {
    return new AppModule_ProvideSharedPreferencesFactory(module);
  }

  /**
   * Static form for callers that hold a module. A null result is returned as is.
   */
  public static SharedPreferences provideSharedPreferences(AppModule instance) {
    return instance.provideSharedPreferences();
  }
}
