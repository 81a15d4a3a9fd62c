/*
 * Binds the ApiService for circles contacts. get() pulls a Retrofit from retrofitProvider and
 * passes it to the module's provideApiService$app_favorappProductionVersionRelease through a
 * static method of the same name, which throws NullPointerException if the module returns null.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

import retrofit2.Retrofit;

public final class CirclesContactsModule_ProvideApiService$app_favorappProductionVersionReleaseFactory implements Factory<ApiService> {
  private final CirclesContactsModule module;
  /**
   * Resolved lazily at each get(); the factory caches neither the Retrofit nor the ApiService.
   */
  private final Provider<Retrofit> retrofitProvider;

  public CirclesContactsModule_ProvideApiService$app_favorappProductionVersionReleaseFactory(CirclesContactsModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService$app_favorappProductionVersionRelease(module, retrofitProvider.get());
  }

  public static CirclesContactsModule_ProvideApiService$app_favorappProductionVersionReleaseFactory create(CirclesContactsModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CirclesContactsModule_ProvideApiService$app_favorappProductionVersionReleaseFactory(module, retrofitProvider);
  }

  /**
   * The static form lets callers supply a module and a Retrofit directly while keeping the same
   * null check.
   */
  public static ApiService provideApiService$app_favorappProductionVersionRelease(CirclesContactsModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideApiService$app_favorappProductionVersionRelease(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
