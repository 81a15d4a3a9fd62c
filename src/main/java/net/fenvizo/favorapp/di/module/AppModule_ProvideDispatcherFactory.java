/*
 * Dagger factory for the OkHttp Dispatcher. Each get() calls AppModule.provideDispatcher() again,
 * so any reuse of one dispatcher has to come from outside this class.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;

import okhttp3.Dispatcher;

public final class AppModule_ProvideDispatcherFactory
    implements Factory<Dispatcher> {
  private final AppModule module;

  public AppModule_ProvideDispatcherFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Dispatcher get() {
    return provideDispatcher(module);
  }

  public static AppModule_ProvideDispatcherFactory create(AppModule module) {
    return new AppModule_ProvideDispatcherFactory(module);
  }

  /**
   * No null check is made, so a null from the module is returned to the caller.
   */
  public static Dispatcher provideDispatcher(AppModule instance) {
    return instance.provideDispatcher();
  }
}
