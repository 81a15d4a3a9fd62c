/*
 * Supplies ApiService for LOBModule by pulling a Retrofit from retrofitProvider on every get and
 * passing it to the module's provideApiService. The factory keeps no result, so each call reaches
 * the module. A null ApiService ends in a NullPointerException.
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
public final class LOBModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final LOBModule module;

  // Read during get, not during construction, so a Retrofit is requested only when an ApiService
  // is needed.
  private final Provider<Retrofit> retrofitProvider;

  public LOBModule_ProvideApiServiceFactory(LOBModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(module, retrofitProvider.get());
  }

  public static LOBModule_ProvideApiServiceFactory create(LOBModule module,
      Provider<Retrofit> retrofitProvider) {
    return new LOBModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  // Static, so the module can be invoked directly without building a factory.
  public static ApiService provideApiService(LOBModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
