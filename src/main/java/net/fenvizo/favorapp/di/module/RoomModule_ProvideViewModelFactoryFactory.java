/*
 * Supplies a GroupViewModelFactory by fetching a GroupDataRepository from the held Provider and
 * passing it to RoomModule.provideViewModelFactory. get() resolves the repository, and the static
 * helper makes the module call and throws a NullPointerException if the module returns null.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.vm.GroupViewModelFactory;

public final class RoomModule_ProvideViewModelFactoryFactory implements Factory<GroupViewModelFactory> {
  private final RoomModule module;

  private final Provider<GroupDataRepository> localDataRepositoryProvider;

  public RoomModule_ProvideViewModelFactoryFactory(RoomModule module,
      Provider<GroupDataRepository> localDataRepositoryProvider) {
    this.module = module;
    this.localDataRepositoryProvider = localDataRepositoryProvider;
  }

  @Override
  public GroupViewModelFactory get() {
    // The repository provider is queried on every call, and this class stores neither the
    // repository nor the factory it returns.
    return provideViewModelFactory(module, localDataRepositoryProvider.get());
  }

  public static RoomModule_ProvideViewModelFactoryFactory create(RoomModule module,
      Provider<GroupDataRepository> localDataRepositoryProvider) {
    return new RoomModule_ProvideViewModelFactoryFactory(module, localDataRepositoryProvider);
  }

  public static GroupViewModelFactory provideViewModelFactory(RoomModule instance,
      GroupDataRepository localDataRepository) {
    return Preconditions.checkNotNull(instance.provideViewModelFactory(localDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
