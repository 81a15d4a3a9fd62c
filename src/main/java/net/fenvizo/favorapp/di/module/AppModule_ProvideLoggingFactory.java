/*
 * Dagger factory that obtains the HttpLoggingInterceptor from AppModule.provideLogging() each time
 * get() is called. It holds only the module reference.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;

import okhttp3.logging.HttpLoggingInterceptor;

public final class AppModule_ProvideLoggingFactory
    implements Factory<HttpLoggingInterceptor> {
  private final AppModule module;

  public AppModule_ProvideLoggingFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLogging(module);
  }

  public static AppModule_ProvideLoggingFactory create(AppModule module) {
    return new AppModule_ProvideLoggingFactory(module);
  }

  /**
   * Whatever the module returns, including null, is passed straight back.
   */
  public static HttpLoggingInterceptor provideLogging(AppModule instance) {
    return instance.provideLogging();
  }
}
