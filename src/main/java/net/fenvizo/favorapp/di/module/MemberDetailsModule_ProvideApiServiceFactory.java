/*
 * Supplies an ApiService built from Retrofit for the member-details feature. get first pulls a
 * Retrofit from the injected provider, then passes it to the module's provideApiService and
 * returns the checked result. The create method and the public constructor build the same factory,
 * and the static provideApiService serves callers that already have a Retrofit.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

import retrofit2.Retrofit;

public final class MemberDetailsModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final MemberDetailsModule module;

  /**
   * Queried on every get, so whether the same Retrofit is reused depends entirely on how this
   * provider was scoped.
   */
  private final Provider<Retrofit> retrofitProvider;

  public MemberDetailsModule_ProvideApiServiceFactory(
      MemberDetailsModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(module, retrofitProvider.get());
  }

  public static MemberDetailsModule_ProvideApiServiceFactory create(
      MemberDetailsModule module, Provider<Retrofit> retrofitProvider) {
    return new MemberDetailsModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  /**
   * A null ApiService from the module is turned into an immediate NullPointerException with the
   * message below.
   */
  public static ApiService provideApiService(MemberDetailsModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
