/*
 * Dagger factory that hands out the HttpLoggingInterceptor from
 * ApplicationModule.provideLogging(). That method builds a new interceptor with logging level NONE
 * on every call.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ApplicationModule_ProvideLoggingFactory
    implements Factory<HttpLoggingInterceptor> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideLoggingFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLogging(module);
  }

  public static ApplicationModule_ProvideLoggingFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideLoggingFactory(module);
  }

  /**
   * Rejects a null result with a NullPointerException that carries the message below.
   */
  public static HttpLoggingInterceptor provideLogging(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideLogging(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
