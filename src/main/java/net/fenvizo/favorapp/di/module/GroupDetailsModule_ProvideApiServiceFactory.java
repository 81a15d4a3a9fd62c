/*
 * Supplies ApiService to the dependency graph by taking a Retrofit instance from retrofitProvider
 * on each get and passing it to GroupDetailsModule.provideApiService. Nothing is cached here, so
 * every get calls the module again. A null result from the module raises a NullPointerException
 * with the message below.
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
public final class GroupDetailsModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final GroupDetailsModule module;

  // It is asked once per get, so the scope of the Retrofit binding decides whether calls share one
  // Retrofit.
  private final Provider<Retrofit> retrofitProvider;

  public GroupDetailsModule_ProvideApiServiceFactory(GroupDetailsModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(module, retrofitProvider.get());
  }

  public static GroupDetailsModule_ProvideApiServiceFactory create(GroupDetailsModule module,
      Provider<Retrofit> retrofitProvider) {
    return new GroupDetailsModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  // Static, so the module can be called directly with a Retrofit already in hand, without building
  // a factory.
  public static ApiService provideApiService(GroupDetailsModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
