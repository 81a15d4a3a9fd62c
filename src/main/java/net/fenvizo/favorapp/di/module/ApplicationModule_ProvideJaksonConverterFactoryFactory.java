/*
 * Dagger factory for the Retrofit JacksonConverterFactory. Each get() first obtains an
 * ObjectMapper from the injected provider, then passes it to
 * ApplicationModule.provideJaksonConverterFactory, which wraps that mapper. The resulting
 * converter therefore inherits the mapper's tolerance of unknown JSON fields.
 */
package net.fenvizo.favorapp.di.module;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.jackson.JacksonConverterFactory;

public final class ApplicationModule_ProvideJaksonConverterFactoryFactory
    implements Factory<JacksonConverterFactory> {
  private final ApplicationModule module;

  /**
   * Resolved on each get(), not in the constructor.
   */
  private final Provider<ObjectMapper> objectMapperProvider;

  public ApplicationModule_ProvideJaksonConverterFactoryFactory(
      ApplicationModule module,
      Provider<ObjectMapper> objectMapperProvider) {
    this.module = module;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public JacksonConverterFactory get() {
    return provideJaksonConverterFactory(module, objectMapperProvider.get());
  }

  public static ApplicationModule_ProvideJaksonConverterFactoryFactory create(
      ApplicationModule module,
      Provider<ObjectMapper> objectMapperProvider) {
    return new ApplicationModule_ProvideJaksonConverterFactoryFactory(module, objectMapperProvider);
  }

  /**
   * A null converter factory from the module triggers a NullPointerException with the message
   * below.
   */
  public static JacksonConverterFactory provideJaksonConverterFactory(
      ApplicationModule instance, ObjectMapper objectMapper) {
    return Preconditions.checkNotNull(instance.provideJaksonConverterFactory(objectMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
