/*
 * Dagger factory for the RxJava call adapter factory used by Retrofit. Each get() delegates to
 * AppModule.provideRxJavaCallAdapterFactory() and needs no dependencies of its own.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public final class AppModule_ProvideRxJavaCallAdapterFactoryFactory
    implements Factory<RxJavaCallAdapterFactory> {
  private final AppModule module;

  public AppModule_ProvideRxJavaCallAdapterFactoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RxJavaCallAdapterFactory get() {
    return provideRxJavaCallAdapterFactory(module);
  }

  public static AppModule_ProvideRxJavaCallAdapterFactoryFactory create(AppModule module) {
    return new AppModule_ProvideRxJavaCallAdapterFactoryFactory(module);
  }

  /**
   * No null check is made, so the module's return value passes through unchanged.
   */
  public static RxJavaCallAdapterFactory provideRxJavaCallAdapterFactory(AppModule instance) {
    return instance.provideRxJavaCallAdapterFactory();
  }
}
