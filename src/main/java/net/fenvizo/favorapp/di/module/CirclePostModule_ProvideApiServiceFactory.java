/*
 * Produces the ApiService for circle posts. On every get() it pulls a Retrofit from
 * retrofitProvider and passes it to CirclePostModule.provideApiService through the static method,
 * which rejects a null return.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

import retrofit2.Retrofit;

public final class CirclePostModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final CirclePostModule module;
  /**
   * A Provider is kept instead of a Retrofit so the dependency is resolved at get() time.
   */
  private final Provider<Retrofit> retrofitProvider;

  public CirclePostModule_ProvideApiServiceFactory(CirclePostModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(module, retrofitProvider.get());
  }

  public static CirclePostModule_ProvideApiServiceFactory create(CirclePostModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CirclePostModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  public static ApiService provideApiService(CirclePostModule instance, Retrofit retrofit) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
