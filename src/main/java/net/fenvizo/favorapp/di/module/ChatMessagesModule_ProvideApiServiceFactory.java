/*
 * Yields the ApiService for chat messages. Each get() pulls a Retrofit from retrofitProvider and
 * passes it to ChatMessagesModule.provideApiService through the static helper, which rejects null.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

import retrofit2.Retrofit;

public final class ChatMessagesModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final ChatMessagesModule module;
  /**
   * Held as a Provider so the Retrofit is looked up only when get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ChatMessagesModule_ProvideApiServiceFactory(ChatMessagesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(module, retrofitProvider.get());
  }

  public static ChatMessagesModule_ProvideApiServiceFactory create(ChatMessagesModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ChatMessagesModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Can be called directly with a module and a Retrofit, skipping the factory and its provider
   * while keeping the null check.
   */
  public static ApiService provideApiService(ChatMessagesModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
