/*
 * Dagger's members injector for ChatMediaUploadService. It keeps one Provider per injected field,
 * and on injectMembers it reads a value from each and writes it straight into the service's field.
 * The static inject methods each do one such write and are public, so generated components can
 * call them with values they already hold. These methods assign the fields directly, so the fields
 * cannot be private and this class must sit in the service's package.
 */
package net.fenvizo.favorapp.services;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.MessagesDataRepository;

/**
 * Fills the upload service's two injected fields, in declaration order.
 */
public final class ChatMediaUploadService_MembersInjector implements MembersInjector<ChatMediaUploadService> {
  private final Provider<MessagesDataRepository> messagesDataRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ChatMediaUploadService_MembersInjector(Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.messagesDataRepositoryProvider = messagesDataRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ChatMediaUploadService> create(
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ChatMediaUploadService_MembersInjector(messagesDataRepositoryProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ChatMediaUploadService instance) {
    // Each get() asks the provider again, so the scope of that binding decides whether the service
    // gets a shared repository or a new one.
    injectMessagesDataRepository(instance, messagesDataRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectMessagesDataRepository(ChatMediaUploadService instance,
      MessagesDataRepository messagesDataRepository) {
    instance.messagesDataRepository = messagesDataRepository;
  }

  public static void injectSharedPreferences(ChatMediaUploadService instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
