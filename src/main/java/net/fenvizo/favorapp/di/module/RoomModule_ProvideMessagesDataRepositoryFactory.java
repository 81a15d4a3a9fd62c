/*
 * Builds a MessagesDataRepository from a MessagesDao and an Executor, each obtained from its own
 * Provider, by passing them to RoomModule.provideMessagesDataRepository. get() resolves both
 * inputs on each call and forwards them, with the module, to the static helper. The helper
 * performs the module call and refuses a null result, so the same check applies whether the inputs
 * come from providers or are passed in directly.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.db.dao.MessagesDao;

public final class RoomModule_ProvideMessagesDataRepositoryFactory implements Factory<MessagesDataRepository> {
  private final RoomModule module;

  private final Provider<MessagesDao> messagesDaoProvider;

  private final Provider<Executor> executorProvider;

  public RoomModule_ProvideMessagesDataRepositoryFactory(RoomModule module,
      Provider<MessagesDao> messagesDaoProvider, Provider<Executor> executorProvider) {
    this.module = module;
    this.messagesDaoProvider = messagesDaoProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public MessagesDataRepository get() {
    // The MessagesDao provider is asked before the Executor provider because arguments are
    // evaluated left to right; no result is cached here, so each call repeats the whole chain.
    return provideMessagesDataRepository(module, messagesDaoProvider.get(), executorProvider.get());
  }

  public static RoomModule_ProvideMessagesDataRepositoryFactory create(RoomModule module,
      Provider<MessagesDao> messagesDaoProvider, Provider<Executor> executorProvider) {
    return new RoomModule_ProvideMessagesDataRepositoryFactory(module, messagesDaoProvider, executorProvider);
  }

  public static MessagesDataRepository provideMessagesDataRepository(RoomModule instance,
      MessagesDao messagesDao, Executor executor) {
    return Preconditions.checkNotNull(instance.provideMessagesDataRepository(messagesDao, executor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
