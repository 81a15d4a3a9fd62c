/*
 * Fills the injectable fields of a ChatsFragment from nine providers. The constructor and create
 * only store the providers, and nothing is fetched until injectMembers runs. injectMembers then
 * calls get() on each provider in turn and hands the value to a static setter that writes straight
 * into the fragment's field. One contacts provider feeds two fields, contactsDataRepository and
 * localDataRepository, through two separate get() calls. The static setters can also be called on
 * their own to set or replace a single field, for example in a test.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.mvp.presenter.ChatsPresenter;
import net.fenvizo.favorapp.vm.ChatsViewModelFactory;
import net.fenvizo.favorapp.vm.GroupViewModelFactory;

/**
 * Holds no state beyond the providers, so one injector can fill any number of ChatsFragment
 * instances, each getting whatever its providers return at that moment.
 */
public final class ChatsFragment_MembersInjector implements MembersInjector<ChatsFragment> {
  private final Provider<Gson> gsonProvider;

  private final Provider<GroupViewModelFactory> groupViewModelFactoryProvider;

  private final Provider<ChatsViewModelFactory> chatsViewModelFactoryProvider;

  /**
   * Serves two fields of type ContactsDataRepository, which is why its name joins both field
   * names.
   */
  private final Provider<ContactsDataRepository> contactsDataRepositoryAndLocalDataRepositoryProvider;

  private final Provider<MessagesDataRepository> messagesDataRepositoryProvider;

  private final Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  private final Provider<ChatsPresenter> chatPresenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Only stores the providers. No get() is called here, so a provider that cannot yet supply a
   * value causes no failure until injectMembers.
   */
  public ChatsFragment_MembersInjector(Provider<Gson> gsonProvider,
      Provider<GroupViewModelFactory> groupViewModelFactoryProvider,
      Provider<ChatsViewModelFactory> chatsViewModelFactoryProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryAndLocalDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<ChatsPresenter> chatPresenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.gsonProvider = gsonProvider;
    this.groupViewModelFactoryProvider = groupViewModelFactoryProvider;
    this.chatsViewModelFactoryProvider = chatsViewModelFactoryProvider;
    this.contactsDataRepositoryAndLocalDataRepositoryProvider = contactsDataRepositoryAndLocalDataRepositoryProvider;
    this.messagesDataRepositoryProvider = messagesDataRepositoryProvider;
    this.groupMembersDataRepositoryProvider = groupMembersDataRepositoryProvider;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
    this.chatPresenterProvider = chatPresenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor. It returns it typed as
   * MembersInjector so callers depend only on that interface.
   */
  public static MembersInjector<ChatsFragment> create(Provider<Gson> gsonProvider,
      Provider<GroupViewModelFactory> groupViewModelFactoryProvider,
      Provider<ChatsViewModelFactory> chatsViewModelFactoryProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryAndLocalDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<ChatsPresenter> chatPresenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ChatsFragment_MembersInjector(gsonProvider, groupViewModelFactoryProvider, chatsViewModelFactoryProvider, contactsDataRepositoryAndLocalDataRepositoryProvider, messagesDataRepositoryProvider, groupMembersDataRepositoryProvider, groupDataRepositoryProvider, chatPresenterProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ChatsFragment instance) {
    // Fields are set strictly in this order, each right after its own get(). If a provider throws
    // partway, the fields above it are already set and those below keep their old values.
    injectGson(instance, gsonProvider.get());
    injectGroupViewModelFactory(instance, groupViewModelFactoryProvider.get());
    injectChatsViewModelFactory(instance, chatsViewModelFactoryProvider.get());
    // This provider is called twice, once for each of these two lines. Whether both fields end up
    // with the same object depends on how the provider is scoped, not on this class.
    injectContactsDataRepository(instance, contactsDataRepositoryAndLocalDataRepositoryProvider.get());
    injectLocalDataRepository(instance, contactsDataRepositoryAndLocalDataRepositoryProvider.get());
    injectMessagesDataRepository(instance, messagesDataRepositoryProvider.get());
    injectGroupMembersDataRepository(instance, groupMembersDataRepositoryProvider.get());
    injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
    injectChatPresenter(instance, chatPresenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Each setter assigns the field directly, so these fields must be visible to this class, which
   * shares the fragment's package.
   */
  public static void injectGson(ChatsFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectGroupViewModelFactory(ChatsFragment instance,
      GroupViewModelFactory groupViewModelFactory) {
    instance.groupViewModelFactory = groupViewModelFactory;
  }

  public static void injectChatsViewModelFactory(ChatsFragment instance,
      ChatsViewModelFactory chatsViewModelFactory) {
    instance.chatsViewModelFactory = chatsViewModelFactory;
  }

  public static void injectContactsDataRepository(ChatsFragment instance,
      ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }

  public static void injectLocalDataRepository(ChatsFragment instance,
      ContactsDataRepository localDataRepository) {
    instance.localDataRepository = localDataRepository;
  }

  public static void injectMessagesDataRepository(ChatsFragment instance,
      MessagesDataRepository messagesDataRepository) {
    instance.messagesDataRepository = messagesDataRepository;
  }

  public static void injectGroupMembersDataRepository(ChatsFragment instance,
      GroupMembersDataRepository groupMembersDataRepository) {
    instance.groupMembersDataRepository = groupMembersDataRepository;
  }

  public static void injectGroupDataRepository(ChatsFragment instance,
      GroupDataRepository groupDataRepository) {
    instance.groupDataRepository = groupDataRepository;
  }

  public static void injectChatPresenter(ChatsFragment instance, ChatsPresenter chatPresenter) {
    instance.chatPresenter = chatPresenter;
  }

  public static void injectSharedPreferences(ChatsFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
