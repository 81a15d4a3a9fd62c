/*
 * Supplies the ApiService for the booking-details graph. get() fetches a Retrofit from its
 * provider and passes it to BookingDetailsModule.provideApiService through the static helper,
 * which throws if the module returns null.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

import retrofit2.Retrofit;

public final class BookingDetailsModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final BookingDetailsModule module;
  /**
   * Retrofit is resolved on each get() call, not at construction, so building this factory does
   * not need a Retrofit instance to exist yet.
   */
  private final Provider<Retrofit> retrofitProvider;

  public BookingDetailsModule_ProvideApiServiceFactory(BookingDetailsModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(module, retrofitProvider.get());
  }

  public static BookingDetailsModule_ProvideApiServiceFactory create(BookingDetailsModule module,
      Provider<Retrofit> retrofitProvider) {
    return new BookingDetailsModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  public static ApiService provideApiService(BookingDetailsModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
