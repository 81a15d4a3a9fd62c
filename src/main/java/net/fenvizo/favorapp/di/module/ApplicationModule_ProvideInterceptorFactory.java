/*
 * Dagger factory that supplies the OkHttp Interceptor from ApplicationModule.provideInterceptor().
 * That method returns a new logging interceptor set to level NONE on every call.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class ApplicationModule_ProvideInterceptorFactory
    implements Factory<Interceptor> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideInterceptorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideInterceptor(module);
  }

  public static ApplicationModule_ProvideInterceptorFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideInterceptorFactory(module);
  }

  /**
   * Throws NullPointerException with the message below rather than returning null to the injection
   * site.
   */
  public static Interceptor provideInterceptor(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
