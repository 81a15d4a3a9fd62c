/*
 * Dagger factory for the OkHttp Dispatcher. ApplicationModule.provideDispatcher() creates a new
 * default Dispatcher, so each get() on this factory returns a distinct one.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Dispatcher;

public final class ApplicationModule_ProvideDispatcherFactory
    implements Factory<Dispatcher> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDispatcherFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Dispatcher get() {
    return provideDispatcher(module);
  }

  public static ApplicationModule_ProvideDispatcherFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideDispatcherFactory(module);
  }

  /**
   * A null from the module is turned into a NullPointerException that carries the message below.
   */
  public static Dispatcher provideDispatcher(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideDispatcher(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
