/*
 * Supplies ApiService for the individual contacts screen. On each get it pulls a Retrofit from
 * retrofitProvider and hands it to IndividualContactsModule.provideApiService. A null return from
 * the module fails with a NullPointerException, and no instance is kept between calls.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IndividualContactsModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final IndividualContactsModule module;

  // Queried on every get rather than once at construction, so Retrofit is resolved only when an
  // ApiService is actually requested.
  private final Provider<Retrofit> retrofitProvider;

  public IndividualContactsModule_ProvideApiServiceFactory(IndividualContactsModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(module, retrofitProvider.get());
  }

  public static IndividualContactsModule_ProvideApiServiceFactory create(
      IndividualContactsModule module, Provider<Retrofit> retrofitProvider) {
    return new IndividualContactsModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  // Callable without a factory object when a Retrofit instance is already available.
  public static ApiService provideApiService(IndividualContactsModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
