/*
 * Fills the five @Inject fields of ChatsForwardFragment from Dagger providers. An instance is
 * built through create or the constructor with one Provider per dependency. injectMembers then
 * asks each provider for a value and writes it straight into the matching field through a static
 * setter. The setters can assign the fields directly because they sit in the same package and the
 * fields are not private.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.vm.ChatsViewModelFactory;
import net.fenvizo.favorapp.vm.ContactsViewModelFactory;

public final class ChatsForwardFragment_MembersInjector
    implements MembersInjector<ChatsForwardFragment> {
  /**
   * Each dependency is held as a provider rather than a value, so every injectMembers call
   * receives whatever instance its provider returns at that moment.
   */
  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  private final Provider<ChatsViewModelFactory> chatsViewModelFactoryProvider;

  private final Provider<ContactsDataRepository> localDataRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ContactsViewModelFactory> contactsViewModelFactoryProvider;

  public ChatsForwardFragment_MembersInjector(
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<ChatsViewModelFactory> chatsViewModelFactoryProvider,
      Provider<ContactsDataRepository> localDataRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsViewModelFactory> contactsViewModelFactoryProvider) {
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
    this.chatsViewModelFactoryProvider = chatsViewModelFactoryProvider;
    this.localDataRepositoryProvider = localDataRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contactsViewModelFactoryProvider = contactsViewModelFactoryProvider;
  }

  /**
   * Static factory with the same argument order as the constructor.
   */
  public static MembersInjector<ChatsForwardFragment> create(
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<ChatsViewModelFactory> chatsViewModelFactoryProvider,
      Provider<ContactsDataRepository> localDataRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsViewModelFactory> contactsViewModelFactoryProvider) {
    return new ChatsForwardFragment_MembersInjector(groupDataRepositoryProvider, chatsViewModelFactoryProvider, localDataRepositoryProvider, sharedPreferencesProvider, contactsViewModelFactoryProvider);
  }

  /**
   * Fields are set one after another in a fixed order; if a provider throws, the fields after it
   * stay unset.
   */
  @Override
  public void injectMembers(ChatsForwardFragment instance) {
    injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
    injectChatsViewModelFactory(instance, chatsViewModelFactoryProvider.get());
    injectLocalDataRepository(instance, localDataRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContactsViewModelFactory(instance, contactsViewModelFactoryProvider.get());
  }

  /**
   * Public static setters let a caller inject a single field without building a full
   * MembersInjector.
   */
  public static void injectGroupDataRepository(ChatsForwardFragment instance,
      GroupDataRepository groupDataRepository) {
    instance.groupDataRepository = groupDataRepository;
  }

  public static void injectChatsViewModelFactory(ChatsForwardFragment instance,
      ChatsViewModelFactory chatsViewModelFactory) {
    instance.chatsViewModelFactory = chatsViewModelFactory;
  }

  public static void injectLocalDataRepository(ChatsForwardFragment instance,
      ContactsDataRepository localDataRepository) {
    instance.localDataRepository = localDataRepository;
  }

  public static void injectSharedPreferences(ChatsForwardFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContactsViewModelFactory(ChatsForwardFragment instance,
      ContactsViewModelFactory contactsViewModelFactory) {
    instance.contactsViewModelFactory = contactsViewModelFactory;
  }
}
