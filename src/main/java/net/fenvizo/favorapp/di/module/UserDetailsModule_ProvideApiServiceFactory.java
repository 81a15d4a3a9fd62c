/*
 * Supplies an ApiService by fetching a Retrofit instance from the held Provider and passing it to
 * UserDetailsModule.provideApiService. get() resolves the Retrofit dependency, and the static
 * helper makes the module call and throws a NullPointerException when the module returns null.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

import retrofit2.Retrofit;

public final class UserDetailsModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final UserDetailsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public UserDetailsModule_ProvideApiServiceFactory(UserDetailsModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // The Retrofit provider is queried on each call, and this class keeps no reference to the
    // returned ApiService, so each get() runs the module method again.
    return provideApiService(module, retrofitProvider.get());
  }

  public static UserDetailsModule_ProvideApiServiceFactory create(UserDetailsModule module,
      Provider<Retrofit> retrofitProvider) {
    return new UserDetailsModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  public static ApiService provideApiService(UserDetailsModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
