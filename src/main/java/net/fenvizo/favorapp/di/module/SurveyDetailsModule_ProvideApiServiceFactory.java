/*
 * Supplies an ApiService by fetching a Retrofit instance from the held Provider and passing it to
 * SurveyDetailsModule.provideApiService. get() resolves the Retrofit dependency, and the static
 * helper makes the module call and throws a NullPointerException if the module returns null.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

import retrofit2.Retrofit;

public final class SurveyDetailsModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final SurveyDetailsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SurveyDetailsModule_ProvideApiServiceFactory(SurveyDetailsModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // Retrofit is requested from its provider on every call, and no ApiService is cached here, so
    // each get() calls the module again.
    return provideApiService(module, retrofitProvider.get());
  }

  public static SurveyDetailsModule_ProvideApiServiceFactory create(SurveyDetailsModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SurveyDetailsModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  public static ApiService provideApiService(SurveyDetailsModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
