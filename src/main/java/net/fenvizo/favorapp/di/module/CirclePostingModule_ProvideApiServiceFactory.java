/*
 * Supplies the ApiService for circle posting. get() obtains a Retrofit from retrofitProvider and
 * passes it, with CirclePostingModule, to the static provideApiService, which delegates to the
 * module and throws NullPointerException on a null result.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

import retrofit2.Retrofit;

public final class CirclePostingModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final CirclePostingModule module;
  /**
   * Queried afresh on each get(), so the Retrofit used is whatever this provider returns at call
   * time.
   */
  private final Provider<Retrofit> retrofitProvider;

  public CirclePostingModule_ProvideApiServiceFactory(CirclePostingModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(module, retrofitProvider.get());
  }

  public static CirclePostingModule_ProvideApiServiceFactory create(CirclePostingModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CirclePostingModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  public static ApiService provideApiService(CirclePostingModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
