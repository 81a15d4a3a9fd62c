/*
 * Dagger factory that yields an AppModule's Executor; each get() calls provideExecutor afresh and
 * returns its result unchanged.
 */
package net.fenvizo.favorapp.di.module;

import java.util.concurrent.Executor;

import dagger.internal.Factory;

public final class AppModule_ProvideExecutorFactory
    implements Factory<Executor> {
  /**
   * The module every get() delegates to.
   */
  private final AppModule module;

  public AppModule_ProvideExecutorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Executor get() {
    return provideExecutor(module);
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static AppModule_ProvideExecutorFactory create(AppModule module) {
    return new AppModule_ProvideExecutorFactory(module);
  }

  /**
   * Static path for callers that already hold the module instance.
   */
  public static Executor provideExecutor(AppModule instance) {
    return instance.provideExecutor();
  }
}
