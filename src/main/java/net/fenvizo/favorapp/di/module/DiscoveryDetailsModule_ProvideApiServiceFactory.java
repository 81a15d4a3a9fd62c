/*
 * Connects the generated component to DiscoveryDetailsModule.provideApiService in two ways. One is
 * an instance from create() whose get() resolves Retrofit and calls the module; the other is the
 * static method, used with a Retrofit already in hand.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

import retrofit2.Retrofit;

/**
 * Factory for the ApiService that DiscoveryDetailsModule provides. Each get() takes a Retrofit from the provider and
 * calls the module again, so this class caches nothing.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoveryDetailsModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final DiscoveryDetailsModule module;

  // A Provider rather than a Retrofit, so nothing is resolved when the factory is constructed.
  private final Provider<Retrofit> retrofitProvider;

  public DiscoveryDetailsModule_ProvideApiServiceFactory(DiscoveryDetailsModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(module, retrofitProvider.get());
  }

  public static DiscoveryDetailsModule_ProvideApiServiceFactory create(DiscoveryDetailsModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DiscoveryDetailsModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  // A null from the module ends here with a NullPointerException carrying the message below.
  public static ApiService provideApiService(DiscoveryDetailsModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
