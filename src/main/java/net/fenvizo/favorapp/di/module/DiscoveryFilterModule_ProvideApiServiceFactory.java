/*
 * Gives Dagger its path to DiscoveryFilterModule.provideApiService. The component calls get() on
 * an instance from create(), which resolves Retrofit and forwards to the static method, or it
 * calls that static method itself.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

import retrofit2.Retrofit;

/**
 * Factory for the ApiService that DiscoveryFilterModule provides. Each get() takes a Retrofit from the provider and
 * calls the module again, so this class caches nothing.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoveryFilterModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final DiscoveryFilterModule module;

  // Stored as a Provider, so Retrofit is resolved on each get() call rather than once at
  // construction.
  private final Provider<Retrofit> retrofitProvider;

  public DiscoveryFilterModule_ProvideApiServiceFactory(DiscoveryFilterModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(module, retrofitProvider.get());
  }

  public static DiscoveryFilterModule_ProvideApiServiceFactory create(DiscoveryFilterModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DiscoveryFilterModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  // The module's result is checked for null here; a null return throws NullPointerException with
  // the message below.
  public static ApiService provideApiService(DiscoveryFilterModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
