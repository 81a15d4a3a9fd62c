/*
 * Dagger factory for the OkHttp Interceptor that delegates each get() to
 * AppModule.provideInterceptor(). It holds the same module instance for its whole life.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;

import okhttp3.Interceptor;

public final class AppModule_ProvideInterceptorFactory
    implements Factory<Interceptor> {
  private final AppModule module;

  public AppModule_ProvideInterceptorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideInterceptor(module);
  }

  public static AppModule_ProvideInterceptorFactory create(AppModule module) {
    return new AppModule_ProvideInterceptorFactory(module);
  }

  /**
   * This static form lets callers reach the module method without building a factory, and it
   * applies no null check.
   */
  public static Interceptor provideInterceptor(AppModule instance) {
    return instance.provideInterceptor();
  }
}
