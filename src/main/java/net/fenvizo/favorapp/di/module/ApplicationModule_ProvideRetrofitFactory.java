/*
 * Assembles the Retrofit binding from three upstream providers. Each get() asks for an
 * OkHttpClient, a JacksonConverterFactory and an RxJavaCallAdapterFactory, then hands them with
 * the ApplicationModule to the static provideRetrofit. That static method is the one path to the
 * module call, so get() and direct static callers get the same null check.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public final class ApplicationModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApplicationModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<JacksonConverterFactory> converterFactoryProvider;
  /**
   * Providers are held rather than instances, so the three dependencies are resolved at each get()
   * call and not when the factory is constructed.
   */
  private final Provider<RxJavaCallAdapterFactory> adapterFactoryProvider;

  public ApplicationModule_ProvideRetrofitFactory(ApplicationModule module,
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
    // Arguments resolve in the order client, converter, adapter. Whether each one is a fresh
    // object depends on how those providers behave, not on this class.
    return provideRetrofit(module, clientProvider.get(), converterFactoryProvider.get(), adapterFactoryProvider.get());
  }

  public static ApplicationModule_ProvideRetrofitFactory create(ApplicationModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<JacksonConverterFactory> converterFactoryProvider,
      Provider<RxJavaCallAdapterFactory> adapterFactoryProvider) {
    return new ApplicationModule_ProvideRetrofitFactory(module, clientProvider, converterFactoryProvider, adapterFactoryProvider);
  }

  public static Retrofit provideRetrofit(ApplicationModule instance, OkHttpClient okHttpClient,
      JacksonConverterFactory converterFactory, RxJavaCallAdapterFactory adapterFactory) {
    return Preconditions.checkNotNull(instance.provideRetrofit(okHttpClient, converterFactory, adapterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
