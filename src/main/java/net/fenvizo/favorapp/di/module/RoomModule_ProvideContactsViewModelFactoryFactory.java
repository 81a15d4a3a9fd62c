/*
 * Supplies a ContactsViewModelFactory on demand by asking the held Provider for a
 * ContactsDataRepository and passing it to the RoomModule's provideContactsViewModelFactory
 * method. get() resolves the repository, and the static helper makes the module call and rejects a
 * null result, so callers that already hold a repository follow the same path.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.vm.ContactsViewModelFactory;

public final class RoomModule_ProvideContactsViewModelFactoryFactory implements Factory<ContactsViewModelFactory> {
  private final RoomModule module;

  private final Provider<ContactsDataRepository> localDataRepositoryProvider;

  public RoomModule_ProvideContactsViewModelFactoryFactory(RoomModule module,
      Provider<ContactsDataRepository> localDataRepositoryProvider) {
    this.module = module;
    this.localDataRepositoryProvider = localDataRepositoryProvider;
  }

  @Override
  public ContactsViewModelFactory get() {
    // The repository is requested from its provider on every call, and nothing in this class keeps
    // the result, so each get() runs the module method again.
    return provideContactsViewModelFactory(module, localDataRepositoryProvider.get());
  }

  public static RoomModule_ProvideContactsViewModelFactoryFactory create(RoomModule module,
      Provider<ContactsDataRepository> localDataRepositoryProvider) {
    return new RoomModule_ProvideContactsViewModelFactoryFactory(module, localDataRepositoryProvider);
  }

  public static ContactsViewModelFactory provideContactsViewModelFactory(RoomModule instance,
      ContactsDataRepository localDataRepository) {
    return Preconditions.checkNotNull(instance.provideContactsViewModelFactory(localDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
