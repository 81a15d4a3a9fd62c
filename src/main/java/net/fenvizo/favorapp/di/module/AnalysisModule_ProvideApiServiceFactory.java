/*
 * Yields an ApiService by passing AnalysisModule a Retrofit fetched from the provider when get is
 * called. No caching happens here, so each request repeats the Retrofit lookup and the module
 * call, and a single shared service depends on an outer wrapper.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

import retrofit2.Retrofit;

public final class AnalysisModule_ProvideApiServiceFactory
    implements Factory<ApiService> {
  private final AnalysisModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AnalysisModule_ProvideApiServiceFactory(
      AnalysisModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // Retrofit is resolved only at this point, so creating the factory does not require Retrofit
    // to exist yet.
    return provideApiService(module, retrofitProvider.get());
  }

  public static AnalysisModule_ProvideApiServiceFactory create(
      AnalysisModule module, Provider<Retrofit> retrofitProvider) {
    return new AnalysisModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Callers already holding a Retrofit can call this directly; a null from the module raises
   * NullPointerException with the message.
   */
  public static ApiService provideApiService(AnalysisModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
