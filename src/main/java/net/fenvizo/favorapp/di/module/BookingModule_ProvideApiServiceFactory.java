/*
 * Provides ApiService for the booking graph by feeding a Retrofit from retrofitProvider into
 * BookingModule.provideApiService. get() and the static provideApiService share the same null
 * check.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

import retrofit2.Retrofit;

public final class BookingModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final BookingModule module;
  private final Provider<Retrofit> retrofitProvider;

  public BookingModule_ProvideApiServiceFactory(BookingModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // The Retrofit is requested anew on every get(), and the factory keeps no result between
    // calls.
    return provideApiService(module, retrofitProvider.get());
  }

  public static BookingModule_ProvideApiServiceFactory create(BookingModule module,
      Provider<Retrofit> retrofitProvider) {
    return new BookingModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  public static ApiService provideApiService(BookingModule instance, Retrofit retrofit) {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNull(instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
