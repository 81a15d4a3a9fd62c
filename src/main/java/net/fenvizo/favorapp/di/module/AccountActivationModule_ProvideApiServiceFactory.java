/*
 * Produces an ApiService by handing AccountActivationModule a Retrofit obtained from the given
 * provider. It keeps no cache of its own: every get fetches Retrofit again and calls the module
 * again, so sharing one instance depends on whatever wraps this factory.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

import retrofit2.Retrofit;

public final class AccountActivationModule_ProvideApiServiceFactory
    implements Factory<ApiService> {
  private final AccountActivationModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AccountActivationModule_ProvideApiServiceFactory(
      AccountActivationModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // Retrofit is requested only here, at get time, not when the factory is constructed.
    return provideApiService(module, retrofitProvider.get());
  }

  public static AccountActivationModule_ProvideApiServiceFactory create(
      AccountActivationModule module, Provider<Retrofit> retrofitProvider) {
    return new AccountActivationModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  /**
   * The static form lets callers that already hold a Retrofit skip the provider; a null from the
   * module becomes a NullPointerException carrying the message.
   */
  public static ApiService provideApiService(AccountActivationModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
