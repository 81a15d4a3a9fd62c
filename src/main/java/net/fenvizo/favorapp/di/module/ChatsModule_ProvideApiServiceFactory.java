/*
 * Creates the ChatsModule ApiService binding. get() resolves a Retrofit from its provider on each
 * call and passes it, with the module, to the static provideApiService, which forwards to the
 * module and checks for null.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

import retrofit2.Retrofit;

public final class ChatsModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final ChatsModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ChatsModule_ProvideApiServiceFactory(ChatsModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // The Retrofit provider is called before the module, so a failure resolving Retrofit surfaces
    // before ChatsModule is ever invoked.
    return provideApiService(module, retrofitProvider.get());
  }

  public static ChatsModule_ProvideApiServiceFactory create(ChatsModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ChatsModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  public static ApiService provideApiService(ChatsModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
