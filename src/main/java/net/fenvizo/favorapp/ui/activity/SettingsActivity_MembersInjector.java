/*
 * Supplies every @Inject field of SettingsActivity from its own provider when the settings
 * component injects an activity. The providers are stored at construction, and injectMembers pulls
 * one value from each and assigns it through a static setter. The setters write fields directly,
 * so those fields cannot be private and this class must stay in the activity's package.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.mvp.presenter.SettingsPresenter;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  /**
   * Each provider is asked for a value on every injectMembers call; whether that returns a fresh
   * or a shared instance depends on the bindings that supplied it.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SettingsPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  private final Provider<MessagesDataRepository> messagesDataRepositoryProvider;

  /**
   * Stores the seven providers in the order the component passes them; a mix-up between two that
   * share a type would not be caught here.
   */
  public SettingsActivity_MembersInjector(Provider<ApiService> apiServiceProvider,
      Provider<SettingsPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
    this.groupMembersDataRepositoryProvider = groupMembersDataRepositoryProvider;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
    this.messagesDataRepositoryProvider = messagesDataRepositoryProvider;
  }

  /**
   * Static factory that only forwards its arguments to the constructor and returns the result
   * typed as MembersInjector.
   */
  public static MembersInjector<SettingsActivity> create(Provider<ApiService> apiServiceProvider,
      Provider<SettingsPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider) {
    return new SettingsActivity_MembersInjector(apiServiceProvider, presenterProvider, sharedPreferencesProvider, contactsDataRepositoryProvider, groupMembersDataRepositoryProvider, groupDataRepositoryProvider, messagesDataRepositoryProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    injectGroupMembersDataRepository(instance, groupMembersDataRepositoryProvider.get());
    injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
    injectMessagesDataRepository(instance, messagesDataRepositoryProvider.get());
  }

  /**
   * The static setters let a component assign a single field without going through injectMembers.
   * Each one overwrites the field it names, with no null check.
   */
  public static void injectApiService(SettingsActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectPresenter(SettingsActivity instance, SettingsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPreferences(SettingsActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContactsDataRepository(SettingsActivity instance,
      ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }

  public static void injectGroupMembersDataRepository(SettingsActivity instance,
      GroupMembersDataRepository groupMembersDataRepository) {
    instance.groupMembersDataRepository = groupMembersDataRepository;
  }

  public static void injectGroupDataRepository(SettingsActivity instance,
      GroupDataRepository groupDataRepository) {
    instance.groupDataRepository = groupDataRepository;
  }

  public static void injectMessagesDataRepository(SettingsActivity instance,
      MessagesDataRepository messagesDataRepository) {
    instance.messagesDataRepository = messagesDataRepository;
  }
}
