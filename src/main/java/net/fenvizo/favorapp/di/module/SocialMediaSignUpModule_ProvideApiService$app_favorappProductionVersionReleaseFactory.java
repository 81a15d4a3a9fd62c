/*
 * Supplies an ApiService by fetching a Retrofit instance from the held Provider and passing it to
 * SocialMediaSignUpModule.provideApiService$app_favorappProductionVersionRelease. get() resolves
 * the Retrofit dependency and forwards it, with the module, to the static helper of the same name.
 * The helper makes the module call and throws a NullPointerException if the module returns null,
 * so the check holds whether Retrofit comes from the provider or is passed in directly.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

import retrofit2.Retrofit;

public final class SocialMediaSignUpModule_ProvideApiService$app_favorappProductionVersionReleaseFactory implements Factory<ApiService> {
  private final SocialMediaSignUpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SocialMediaSignUpModule_ProvideApiService$app_favorappProductionVersionReleaseFactory(
      SocialMediaSignUpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // The Retrofit provider is asked on each call, and the resulting ApiService is not stored, so
    // every get() goes back to the module.
    return provideApiService$app_favorappProductionVersionRelease(module, retrofitProvider.get());
  }

  public static SocialMediaSignUpModule_ProvideApiService$app_favorappProductionVersionReleaseFactory create(
      SocialMediaSignUpModule module, Provider<Retrofit> retrofitProvider) {
    return new SocialMediaSignUpModule_ProvideApiService$app_favorappProductionVersionReleaseFactory(module, retrofitProvider);
  }

  public static ApiService provideApiService$app_favorappProductionVersionRelease(
      SocialMediaSignUpModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideApiService$app_favorappProductionVersionRelease(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
