/*
 * Dagger factory for the Executor. Each get() asks ApplicationModule for a new two-thread pool, so
 * reuse must come from scoping outside this class.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public final class ApplicationModule_ProvideExecutorFactory
    implements Factory<Executor> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideExecutorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Executor get() {
    return provideExecutor(module);
  }

  public static ApplicationModule_ProvideExecutorFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideExecutorFactory(module);
  }

  /**
   * Null results are rejected with a NullPointerException and the given message.
   */
  public static Executor provideExecutor(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideExecutor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
