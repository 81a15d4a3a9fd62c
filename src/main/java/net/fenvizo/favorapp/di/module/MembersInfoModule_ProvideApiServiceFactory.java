/*
 * Builds the ApiService used by the members-info feature. get asks the Retrofit provider for an
 * instance and hands it to the module's provideApiService, then returns the non-null result. The
 * factory holds only the module and the provider, so each get repeats both steps rather than
 * reusing an earlier ApiService.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

import retrofit2.Retrofit;

public final class MembersInfoModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final MembersInfoModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MembersInfoModule_ProvideApiServiceFactory(
      MembersInfoModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // Retrofit is requested before the module is called; a failure in the provider surfaces here
    // before provideApiService runs.
    return provideApiService(module, retrofitProvider.get());
  }

  public static MembersInfoModule_ProvideApiServiceFactory create(
      MembersInfoModule module, Provider<Retrofit> retrofitProvider) {
    return new MembersInfoModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  /**
   * A null return from the module raises a NullPointerException with the message below.
   */
  public static ApiService provideApiService(MembersInfoModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
