/*
 * Supplies an ApiService by fetching a Retrofit instance from the held Provider and passing it to
 * SettingsModule.provideApiService. get() resolves the Retrofit dependency, and the static helper
 * makes the module call and throws a NullPointerException on a null result.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

import retrofit2.Retrofit;

public final class SettingsModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final SettingsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SettingsModule_ProvideApiServiceFactory(SettingsModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // The Retrofit provider is queried on each call, and this class keeps no reference to the
    // ApiService it returns.
    return provideApiService(module, retrofitProvider.get());
  }

  public static SettingsModule_ProvideApiServiceFactory create(SettingsModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SettingsModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  public static ApiService provideApiService(SettingsModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
