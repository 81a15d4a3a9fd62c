/*
 * Supplies the ApiService for the recipient-details feature. get requests a Retrofit from its
 * provider, passes it into the module's provideApiService, and returns the null-checked result.
 * The factory stores only the module and the Retrofit provider, so every get repeats the full
 * construction path unless a caller caches the outcome.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

import retrofit2.Retrofit;

public final class RecipientDetailsModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final RecipientDetailsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RecipientDetailsModule_ProvideApiServiceFactory(
      RecipientDetailsModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // Retrofit is obtained first; an exception from the provider stops the call before the module
    // is consulted.
    return provideApiService(module, retrofitProvider.get());
  }

  public static RecipientDetailsModule_ProvideApiServiceFactory create(
      RecipientDetailsModule module, Provider<Retrofit> retrofitProvider) {
    return new RecipientDetailsModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Static path for a ready Retrofit; a null return from the module becomes a NullPointerException
   * carrying the message below.
   */
  public static ApiService provideApiService(RecipientDetailsModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
