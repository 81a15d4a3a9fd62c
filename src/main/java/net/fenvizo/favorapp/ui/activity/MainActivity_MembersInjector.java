/*
 * Turns six providers into values and writes them into MainActivity's fields. The constructor, or
 * create, stores the providers without calling them. Each injectMembers call then asks every
 * provider for a value, one after another, and passes it to the matching static inject method,
 * which writes it to the field. Those static methods can also be called alone to set a single
 * field on an instance.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.vm.ChatsViewModelFactory;

/**
 * Fills six fields of MainActivity by direct assignment, so those fields must stay
 * non-private and in this package. One Provider is held per field.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are held unresolved. get() runs only inside injectMembers, so building the injector
   * asks for no dependency, and every injection makes its own set of get() calls.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  private final Provider<MessagesDataRepository> messagesDataRepositoryProvider;

  private final Provider<ChatsViewModelFactory> chatsViewModelFactoryProvider;

  /**
   * The parameters come in the same order as the fields. create passes its arguments through in
   * this order.
   */
  public MainActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<ChatsViewModelFactory> chatsViewModelFactoryProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
    this.groupMembersDataRepositoryProvider = groupMembersDataRepositoryProvider;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
    this.messagesDataRepositoryProvider = messagesDataRepositoryProvider;
    this.chatsViewModelFactoryProvider = chatsViewModelFactoryProvider;
  }

  /**
   * Static factory that only calls the constructor with the same six providers, unchanged and in
   * the same order.
   */
  public static MembersInjector<MainActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<ChatsViewModelFactory> chatsViewModelFactoryProvider) {
    return new MainActivity_MembersInjector(sharedPreferencesProvider, contactsDataRepositoryProvider, groupMembersDataRepositoryProvider, groupDataRepositoryProvider, messagesDataRepositoryProvider, chatsViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each value is fetched right before it is assigned, in field order. If, for example, the
    // fourth provider throws, the first three fields are already set and the last three keep their
    // old values.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    injectGroupMembersDataRepository(instance, groupMembersDataRepositoryProvider.get());
    injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
    injectMessagesDataRepository(instance, messagesDataRepositoryProvider.get());
    injectChatsViewModelFactory(instance, chatsViewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, with no null check. Passing null leaves the field null, and a
   * second call overwrites the first value.
   */
  public static void injectSharedPreferences(MainActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContactsDataRepository(MainActivity instance,
      ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }

  public static void injectGroupMembersDataRepository(MainActivity instance,
      GroupMembersDataRepository groupMembersDataRepository) {
    instance.groupMembersDataRepository = groupMembersDataRepository;
  }

  public static void injectGroupDataRepository(MainActivity instance,
      GroupDataRepository groupDataRepository) {
    instance.groupDataRepository = groupDataRepository;
  }

  public static void injectMessagesDataRepository(MainActivity instance,
      MessagesDataRepository messagesDataRepository) {
    instance.messagesDataRepository = messagesDataRepository;
  }

  public static void injectChatsViewModelFactory(MainActivity instance,
      ChatsViewModelFactory chatsViewModelFactory) {
    // Like the other inject methods, this runs last in injectMembers, so the factory is the final
    // field set.
    instance.chatsViewModelFactory = chatsViewModelFactory;
  }
}
