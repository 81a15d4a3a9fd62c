/*
 * Binds the ApiService for circle comments. get() takes a Retrofit from retrofitProvider and hands
 * it to CircleCommentsModule.provideApiService through the static helper, which throws
 * NullPointerException if the module returns null.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

import retrofit2.Retrofit;

public final class CircleCommentsModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final CircleCommentsModule module;
  /**
   * Resolved lazily, once per get() call. The factory stores no ApiService, so repeated get()
   * calls reach the module each time.
   */
  private final Provider<Retrofit> retrofitProvider;

  public CircleCommentsModule_ProvideApiServiceFactory(CircleCommentsModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(module, retrofitProvider.get());
  }

  public static CircleCommentsModule_ProvideApiServiceFactory create(CircleCommentsModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CircleCommentsModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  public static ApiService provideApiService(CircleCommentsModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
