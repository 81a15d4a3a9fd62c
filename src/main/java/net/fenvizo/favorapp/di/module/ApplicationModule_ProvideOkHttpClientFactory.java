/*
 * Builds the OkHttpClient binding. On every call, get() pulls an Interceptor and a Dispatcher from
 * their providers and passes both, with the stored ApplicationModule, to the static
 * provideOkHttpClient, which delegates to the module and fails on null.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;
  private final Provider<Interceptor> interceptorProvider;
  private final Provider<Dispatcher> dispatcherProvider;

  public ApplicationModule_ProvideOkHttpClientFactory(ApplicationModule module,
      Provider<Interceptor> interceptorProvider, Provider<Dispatcher> dispatcherProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the interceptor provider is queried before the
    // dispatcher provider on each call. Nothing in this class caches the client.
    return provideOkHttpClient(module, interceptorProvider.get(), dispatcherProvider.get());
  }

  public static ApplicationModule_ProvideOkHttpClientFactory create(ApplicationModule module,
      Provider<Interceptor> interceptorProvider, Provider<Dispatcher> dispatcherProvider) {
    return new ApplicationModule_ProvideOkHttpClientFactory(module, interceptorProvider, dispatcherProvider);
  }

  public static OkHttpClient provideOkHttpClient(ApplicationModule instance,
      Interceptor interceptor, Dispatcher dispatcher) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(interceptor, dispatcher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
