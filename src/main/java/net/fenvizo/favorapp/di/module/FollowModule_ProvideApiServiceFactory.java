/*
 * Dagger factory that pairs a FollowModule with a Retrofit provider. Each get() pulls a Retrofit
 * from the provider and passes it to the static provideApiService, which asks the module again
 * every time. Nothing is cached here, so repeated get() calls repeat that work.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

import retrofit2.Retrofit;

/**
 * Builds the follow screen's ApiService from the module and a Retrofit obtained through a
 * provider.
 */
public final class FollowModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final FollowModule module;

  private final Provider<Retrofit> retrofitProvider;

  public FollowModule_ProvideApiServiceFactory(
      FollowModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // The provider is read on every call rather than once in the constructor.
    return provideApiService(module, retrofitProvider.get());
  }

  public static FollowModule_ProvideApiServiceFactory create(
      FollowModule module, Provider<Retrofit> retrofitProvider) {
    return new FollowModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  public static ApiService provideApiService(FollowModule instance, Retrofit retrofit) {
    // A null from the module throws a NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
