/*
 * Dagger factory for the Retrofit JacksonConverterFactory. On each get() it first pulls an
 * ObjectMapper from the injected provider, then passes it to
 * AppModule.provideJaksonConverterFactory. Whether converters share one mapper therefore depends
 * on how that provider behaves.
 */
package net.fenvizo.favorapp.di.module;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.converter.jackson.JacksonConverterFactory;

public final class AppModule_ProvideJaksonConverterFactoryFactory
    implements Factory<JacksonConverterFactory> {
  private final AppModule module;

  /**
   * Resolved on every get() rather than at construction, so building this factory does not create
   * a mapper.
   */
  private final Provider<ObjectMapper> objectMapperProvider;

  public AppModule_ProvideJaksonConverterFactoryFactory(
      AppModule module,
      Provider<ObjectMapper> objectMapperProvider) {
    this.module = module;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public JacksonConverterFactory get() {
    return provideJaksonConverterFactory(module, objectMapperProvider.get());
  }

  public static AppModule_ProvideJaksonConverterFactoryFactory create(
      AppModule module,
      Provider<ObjectMapper> objectMapperProvider) {
    return new AppModule_ProvideJaksonConverterFactoryFactory(module, objectMapperProvider);
  }

  public static JacksonConverterFactory provideJaksonConverterFactory(
      AppModule instance, ObjectMapper objectMapper) {
    // Returned without a null check.
    return instance.provideJaksonConverterFactory(objectMapper);
  }
}
