/*
 * Fills the six @Inject fields of GroupsListActivity from Dagger providers. A component builds it
 * through create, with one provider per dependency, and calls injectMembers for each activity
 * instance. Each call asks every provider for a value, so whether the activity gets a shared or a
 * fresh object depends on the provider's binding. The static inject methods write single fields
 * directly, which works because those fields are not private and this class is in the activity's
 * package.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.vm.ChatsViewModelFactory;
import net.fenvizo.favorapp.vm.ContactsViewModelFactory;
import net.fenvizo.favorapp.vm.GroupViewModelFactory;

public final class GroupsListActivity_MembersInjector implements MembersInjector<GroupsListActivity> {
  /**
   * One provider per injected field; each is held until injectMembers asks it for a value.
   */
  private final Provider<GroupViewModelFactory> groupViewModelFactoryProvider;

  private final Provider<ChatsViewModelFactory> chatsViewModelFactoryProvider;

  private final Provider<ContactsViewModelFactory> contactsViewModelFactoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Takes the providers in the same fixed order that create uses.
   */
  public GroupsListActivity_MembersInjector(
      Provider<GroupViewModelFactory> groupViewModelFactoryProvider,
      Provider<ChatsViewModelFactory> chatsViewModelFactoryProvider,
      Provider<ContactsViewModelFactory> contactsViewModelFactoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.groupViewModelFactoryProvider = groupViewModelFactoryProvider;
    this.chatsViewModelFactoryProvider = chatsViewModelFactoryProvider;
    this.contactsViewModelFactoryProvider = contactsViewModelFactoryProvider;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Factory entry point; it only forwards the six providers to the constructor.
   */
  public static MembersInjector<GroupsListActivity> create(
      Provider<GroupViewModelFactory> groupViewModelFactoryProvider,
      Provider<ChatsViewModelFactory> chatsViewModelFactoryProvider,
      Provider<ContactsViewModelFactory> contactsViewModelFactoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new GroupsListActivity_MembersInjector(
        groupViewModelFactoryProvider,
        chatsViewModelFactoryProvider,
        contactsViewModelFactoryProvider,
        groupDataRepositoryProvider,
        contactsDataRepositoryProvider,
        sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(GroupsListActivity instance) {
    // Calls get on each provider during every injection, then assigns the fields one by one in
    // this order; an exception from any provider stops the fields after it from being set.
    injectGroupViewModelFactory(instance, groupViewModelFactoryProvider.get());
    injectChatsViewModelFactory(instance, chatsViewModelFactoryProvider.get());
    injectContactsViewModelFactory(instance, contactsViewModelFactoryProvider.get());
    injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Each of these helpers writes exactly one field and does no null check on the value.
   */
  public static void injectGroupViewModelFactory(
      GroupsListActivity instance, GroupViewModelFactory groupViewModelFactory) {
    instance.groupViewModelFactory = groupViewModelFactory;
  }

  public static void injectChatsViewModelFactory(
      GroupsListActivity instance, ChatsViewModelFactory chatsViewModelFactory) {
    instance.chatsViewModelFactory = chatsViewModelFactory;
  }

  public static void injectContactsViewModelFactory(
      GroupsListActivity instance, ContactsViewModelFactory contactsViewModelFactory) {
    instance.contactsViewModelFactory = contactsViewModelFactory;
  }

  public static void injectGroupDataRepository(
      GroupsListActivity instance, GroupDataRepository groupDataRepository) {
    instance.groupDataRepository = groupDataRepository;
  }

  public static void injectContactsDataRepository(
      GroupsListActivity instance, ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }

  public static void injectSharedPreferences(
      GroupsListActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
