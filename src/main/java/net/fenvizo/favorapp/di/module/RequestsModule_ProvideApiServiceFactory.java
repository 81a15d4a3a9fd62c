/*
 * Builds the ApiService used by the requests feature. get asks the Retrofit provider for an
 * instance, gives it to the module's provideApiService, and returns the checked result. create and
 * the constructor are equivalent ways to obtain the factory, and the static method skips the
 * provider when a Retrofit is already available.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

import retrofit2.Retrofit;

public final class RequestsModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final RequestsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RequestsModule_ProvideApiServiceFactory(
      RequestsModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // Provider and module are both invoked per call; sharing depends on scoping outside this
    // class.
    return provideApiService(module, retrofitProvider.get());
  }

  public static RequestsModule_ProvideApiServiceFactory create(
      RequestsModule module, Provider<Retrofit> retrofitProvider) {
    return new RequestsModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Null from the module yields a NullPointerException with the message below.
   */
  public static ApiService provideApiService(RequestsModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
