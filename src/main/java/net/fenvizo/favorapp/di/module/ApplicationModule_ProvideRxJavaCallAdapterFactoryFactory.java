/*
 * Exposes ApplicationModule's RxJavaCallAdapterFactory as a binding. It has no upstream
 * dependencies, so get() only passes the stored module to the static method that calls
 * provideRxJavaCallAdapterFactory.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public final class ApplicationModule_ProvideRxJavaCallAdapterFactoryFactory implements Factory<RxJavaCallAdapterFactory> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideRxJavaCallAdapterFactoryFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RxJavaCallAdapterFactory get() {
    return provideRxJavaCallAdapterFactory(module);
  }

  public static ApplicationModule_ProvideRxJavaCallAdapterFactoryFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideRxJavaCallAdapterFactoryFactory(module);
  }

  public static RxJavaCallAdapterFactory provideRxJavaCallAdapterFactory(
      ApplicationModule instance) {
    // If the module returns null, the check throws NullPointerException with this message instead
    // of passing null on to anything that depends on this binding.
    return Preconditions.checkNotNull(instance.provideRxJavaCallAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
