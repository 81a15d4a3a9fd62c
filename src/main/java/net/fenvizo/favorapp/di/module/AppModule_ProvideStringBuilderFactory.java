/*
 * Dagger factory that provides a StringBuilder through AppModule.provideStringBuilder(). Whether
 * callers share one builder depends on the module and on scoping, not on this class.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;

public final class AppModule_ProvideStringBuilderFactory
    implements Factory<StringBuilder> {
  private final AppModule module;

  public AppModule_ProvideStringBuilderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public StringBuilder get() {
    return provideStringBuilder(module);
  }

  public static AppModule_ProvideStringBuilderFactory create(AppModule module) {
    return new AppModule_ProvideStringBuilderFactory(module);
  }

  /**
   * Returned without a null check.
   */
  public static StringBuilder provideStringBuilder(AppModule instance) {
    return instance.provideStringBuilder();
  }
}
