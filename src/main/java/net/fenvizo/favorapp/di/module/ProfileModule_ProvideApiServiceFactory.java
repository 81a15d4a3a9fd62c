/*
 * Provides the profile feature's ApiService. get fetches Retrofit from the injected provider and
 * feeds it to the module's provideApiService, returning the result once checked for null. The
 * module and the provider are fixed at construction; create is simply a static path to the same
 * constructor.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

import retrofit2.Retrofit;

public final class ProfileModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final ProfileModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProfileModule_ProvideApiServiceFactory(
      ProfileModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // Both the Retrofit lookup and the module call repeat on every get; no ApiService is
    // remembered here.
    return provideApiService(module, retrofitProvider.get());
  }

  public static ProfileModule_ProvideApiServiceFactory create(
      ProfileModule module, Provider<Retrofit> retrofitProvider) {
    return new ProfileModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  /**
   * A null ApiService produces a NullPointerException with the message below.
   */
  public static ApiService provideApiService(ProfileModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
