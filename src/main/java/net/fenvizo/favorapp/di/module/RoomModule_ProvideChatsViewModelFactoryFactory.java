/*
 * Produces a ChatsViewModelFactory for the chats screens. get pulls a MessagesDataRepository from
 * its provider and passes it to RoomModule.provideChatsViewModelFactory, which wraps it in a new
 * ChatsViewModelFactory. The provider field is named for a local data repository, but its type
 * ties it to the messages repository.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.vm.ChatsViewModelFactory;

public final class RoomModule_ProvideChatsViewModelFactoryFactory implements Factory<ChatsViewModelFactory> {
  private final RoomModule module;

  private final Provider<MessagesDataRepository> localDataRepositoryProvider;

  public RoomModule_ProvideChatsViewModelFactoryFactory(
      RoomModule module, Provider<MessagesDataRepository> localDataRepositoryProvider) {
    this.module = module;
    this.localDataRepositoryProvider = localDataRepositoryProvider;
  }

  @Override
  public ChatsViewModelFactory get() {
    // Because the module constructs a new ChatsViewModelFactory on each call, every get returns a
    // fresh factory unless the provider is cached by the caller.
    return provideChatsViewModelFactory(module, localDataRepositoryProvider.get());
  }

  public static RoomModule_ProvideChatsViewModelFactoryFactory create(
      RoomModule module, Provider<MessagesDataRepository> localDataRepositoryProvider) {
    return new RoomModule_ProvideChatsViewModelFactoryFactory(module, localDataRepositoryProvider);
  }

  public static ChatsViewModelFactory provideChatsViewModelFactory(
      RoomModule instance, MessagesDataRepository messagesDataRepository) {
    // A null from the module triggers a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideChatsViewModelFactory(messagesDataRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
