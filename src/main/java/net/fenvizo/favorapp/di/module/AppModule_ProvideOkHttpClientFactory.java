/*
 * Dagger factory that builds the OkHttpClient from two dependencies. Each get() resolves the
 * interceptor and then the dispatcher from their providers, in that argument order, and hands both
 * to AppModule.provideOkHttpClient. The client's configuration lives entirely in the module.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory
    implements Factory<OkHttpClient> {
  private final AppModule module;

  /**
   * Queried on every get() rather than once at construction.
   */
  private final Provider<Interceptor> interceptorProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  public AppModule_ProvideOkHttpClientFactory(
      AppModule module,
      Provider<Interceptor> interceptorProvider,
      Provider<Dispatcher> dispatcherProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, interceptorProvider.get(), dispatcherProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(
      AppModule module,
      Provider<Interceptor> interceptorProvider,
      Provider<Dispatcher> dispatcherProvider) {
    return new AppModule_ProvideOkHttpClientFactory(module, interceptorProvider, dispatcherProvider);
  }

  /**
   * Static entry point that takes already resolved dependencies. The result is not null-checked.
   */
  public static OkHttpClient provideOkHttpClient(
      AppModule instance, Interceptor interceptor, Dispatcher dispatcher) {
    return instance.provideOkHttpClient(interceptor, dispatcher);
  }
}
