/*
 * Supplies an ApiService by fetching a Retrofit instance from the held Provider and passing it to
 * ScannerModule.provideApiService. get() resolves the Retrofit dependency, and the static helper
 * makes the module call and throws a NullPointerException if the module returns null.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

import retrofit2.Retrofit;

public final class ScannerModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final ScannerModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ScannerModule_ProvideApiServiceFactory(ScannerModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // Retrofit is requested from its provider on every call, and the resulting ApiService is not
    // stored here, so each get() asks the module again.
    return provideApiService(module, retrofitProvider.get());
  }

  public static ScannerModule_ProvideApiServiceFactory create(ScannerModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ScannerModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  public static ApiService provideApiService(ScannerModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
