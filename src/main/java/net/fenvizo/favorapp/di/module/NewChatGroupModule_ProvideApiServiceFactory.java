/*
 * Creates the ApiService for the new-chat-group feature from a Retrofit instance. get obtains
 * Retrofit from its provider, passes it to the module's provideApiService, and returns the result
 * after a null check. Because the factory keeps no ApiService, sharing one across injections
 * depends on scoping applied outside this class.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

import retrofit2.Retrofit;

public final class NewChatGroupModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final NewChatGroupModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NewChatGroupModule_ProvideApiServiceFactory(
      NewChatGroupModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // Provider is consulted on every call, so a new Retrofit arrives whenever that provider is
    // unscoped.
    return provideApiService(module, retrofitProvider.get());
  }

  public static NewChatGroupModule_ProvideApiServiceFactory create(
      NewChatGroupModule module, Provider<Retrofit> retrofitProvider) {
    return new NewChatGroupModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Null from the module is rejected with a NullPointerException and the message below.
   */
  public static ApiService provideApiService(NewChatGroupModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
