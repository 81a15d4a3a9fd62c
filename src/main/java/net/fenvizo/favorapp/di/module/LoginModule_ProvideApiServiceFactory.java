/*
 * Supplies ApiService for LoginModule: every get takes a Retrofit from retrofitProvider and hands
 * it to the module's provideApiService. No result is held between calls, and a null from the
 * module causes a NullPointerException.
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
public final class LoginModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final LoginModule module;

  // Resolved lazily on each get rather than when the factory is built.
  private final Provider<Retrofit> retrofitProvider;

  public LoginModule_ProvideApiServiceFactory(LoginModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(module, retrofitProvider.get());
  }

  public static LoginModule_ProvideApiServiceFactory create(LoginModule module,
      Provider<Retrofit> retrofitProvider) {
    return new LoginModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  // Static, so the module can be called directly with an existing Retrofit, without a factory.
  public static ApiService provideApiService(LoginModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
