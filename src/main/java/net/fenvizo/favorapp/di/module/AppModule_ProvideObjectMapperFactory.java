/*
 * Dagger factory that supplies the Jackson ObjectMapper from AppModule.provideObjectMapper(). Each
 * get() calls the module again, and the factory caches nothing.
 */
package net.fenvizo.favorapp.di.module;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

public final class AppModule_ProvideObjectMapperFactory
    implements Factory<ObjectMapper> {
  private final AppModule module;

  public AppModule_ProvideObjectMapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ObjectMapper get() {
    return provideObjectMapper(module);
  }

  public static AppModule_ProvideObjectMapperFactory create(AppModule module) {
    return new AppModule_ProvideObjectMapperFactory(module);
  }

  /**
   * Lets callers outside Dagger obtain the mapper straight from a module instance. No null check
   * is applied.
   */
  public static ObjectMapper provideObjectMapper(AppModule instance) {
    return instance.provideObjectMapper();
  }
}
