/*
 * Supplies the Jackson ObjectMapper from ApplicationModule to the Dagger graph. get() forwards to
 * the static provideObjectMapper, which calls the module and rejects a null result.
 */
package net.fenvizo.favorapp.di.module;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideObjectMapperFactory implements Factory<ObjectMapper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideObjectMapperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ObjectMapper get() {
    return provideObjectMapper(module);
  }

  public static ApplicationModule_ProvideObjectMapperFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideObjectMapperFactory(module);
  }

  public static ObjectMapper provideObjectMapper(ApplicationModule instance) {
    // If the module returns null, this throws NullPointerException with this message, so null
    // never reaches an injection site.
    return Preconditions.checkNotNull(instance.provideObjectMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
