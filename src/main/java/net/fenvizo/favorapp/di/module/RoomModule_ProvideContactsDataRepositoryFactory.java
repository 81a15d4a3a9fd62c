/*
 * Assembles a ContactsDataRepository from two provided inputs. get fetches a ContactsDao and then
 * an Executor from their providers and passes both to RoomModule.provideContactsDataRepository,
 * which wraps them in a new ContactsDataSource. The static method lets callers with both values
 * skip the providers.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.dao.ContactsDao;

public final class RoomModule_ProvideContactsDataRepositoryFactory implements Factory<ContactsDataRepository> {
  private final RoomModule module;

  /**
   * Holds the ContactsDao provider under the name scansDaoProvider; the constructor and create
   * both take the DAO provider before the executor provider.
   */
  private final Provider<ContactsDao> scansDaoProvider;

  private final Provider<Executor> executorProvider;

  public RoomModule_ProvideContactsDataRepositoryFactory(
      RoomModule module, Provider<ContactsDao> scansDaoProvider,
      Provider<Executor> executorProvider) {
    this.module = module;
    this.scansDaoProvider = scansDaoProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public ContactsDataRepository get() {
    // Each get yields a new repository object since the module constructs one per call; the
    // database behind the DAO is still the module's single instance.
    return provideContactsDataRepository(module, scansDaoProvider.get(), executorProvider.get());
  }

  public static RoomModule_ProvideContactsDataRepositoryFactory create(
      RoomModule module, Provider<ContactsDao> scansDaoProvider,
      Provider<Executor> executorProvider) {
    return new RoomModule_ProvideContactsDataRepositoryFactory(module, scansDaoProvider, executorProvider);
  }

  public static ContactsDataRepository provideContactsDataRepository(RoomModule instance,
      ContactsDao contactsDao, Executor executor) {
    // A null repository from the module raises a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideContactsDataRepository(contactsDao, executor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
