/*
 * Supplies ApiService for LocationFilterModule. Each get obtains a Retrofit from retrofitProvider
 * and passes it to the module's provideApiService, so the module is consulted on every call. A
 * null return is rejected with a NullPointerException.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationFilterModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final LocationFilterModule module;

  // Asked on each get, so how many Retrofit instances exist depends on how that binding is scoped.
  private final Provider<Retrofit> retrofitProvider;

  public LocationFilterModule_ProvideApiServiceFactory(LocationFilterModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(module, retrofitProvider.get());
  }

  public static LocationFilterModule_ProvideApiServiceFactory create(LocationFilterModule module,
      Provider<Retrofit> retrofitProvider) {
    return new LocationFilterModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  // Static, so a Retrofit in hand can be turned into an ApiService without a factory object.
  public static ApiService provideApiService(LocationFilterModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
