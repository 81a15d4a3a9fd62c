/*
 * Supplies an ApiService by fetching a Retrofit instance from the held Provider and passing it to
 * SignUpModule.provideApiService. get() resolves the Retrofit dependency, and the static helper
 * makes the module call and throws a NullPointerException on a null result.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

import retrofit2.Retrofit;

public final class SignUpModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final SignUpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SignUpModule_ProvideApiServiceFactory(SignUpModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // Retrofit is requested on every call, and nothing here caches the returned ApiService, so
    // each get() runs the module method again.
    return provideApiService(module, retrofitProvider.get());
  }

  public static SignUpModule_ProvideApiServiceFactory create(SignUpModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SignUpModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  public static ApiService provideApiService(SignUpModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
