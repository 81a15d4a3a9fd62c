/*
 * Dagger factory that assembles the Retrofit instance. Its three providers, for the HTTP client,
 * the Jackson converter factory and the RxJava call adapter factory, are stored at construction.
 * They are resolved only when get() runs, left to right in that order. The resolved objects go to
 * AppModule.provideRetrofit, which does the actual Retrofit setup.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public final class AppModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final AppModule module;

  /**
   * None of these providers is called in the constructor, so creating the factory builds no
   * client, converter or adapter.
   */
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<JacksonConverterFactory> converterFactoryProvider;

  private final Provider<RxJavaCallAdapterFactory> adapterFactoryProvider;

  public AppModule_ProvideRetrofitFactory(
      AppModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<JacksonConverterFactory> converterFactoryProvider,
      Provider<RxJavaCallAdapterFactory> adapterFactoryProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.adapterFactoryProvider = adapterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(
        module, clientProvider.get(), converterFactoryProvider.get(), adapterFactoryProvider.get());
  }

  public static AppModule_ProvideRetrofitFactory create(
      AppModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<JacksonConverterFactory> converterFactoryProvider,
      Provider<RxJavaCallAdapterFactory> adapterFactoryProvider) {
    return new AppModule_ProvideRetrofitFactory(
        module, clientProvider, converterFactoryProvider, adapterFactoryProvider);
  }

  /**
   * Callable without a factory instance when the three dependencies are already at hand. It
   * returns the module's result without a null check.
   */
  public static Retrofit provideRetrofit(
      AppModule instance,
      OkHttpClient client,
      JacksonConverterFactory converterFactory,
      RxJavaCallAdapterFactory adapterFactory) {
    return instance.provideRetrofit(client, converterFactory, adapterFactory);
  }
}
