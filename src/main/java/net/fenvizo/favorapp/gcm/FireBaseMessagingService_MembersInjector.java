/*
 * Copies six dependencies into a FireBaseMessagingService instance by assigning its fields
 * directly. Six providers are captured through the constructor or the static create factory. Each
 * call to injectMembers asks every provider for a value and passes it to the matching static
 * inject method. The static methods can also be called alone to set one field without any
 * provider. The target fields must be visible from this package, since they are written without
 * setters.
 */
package net.fenvizo.favorapp.gcm;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.mvp.presenter.FCMPresenter;
import net.fenvizo.favorapp.mvp.presenter.WebSocketPresenter;

public final class FireBaseMessagingService_MembersInjector
    implements MembersInjector<FireBaseMessagingService> {
  /**
   * Each provider is held unchanged and queried only inside injectMembers, so whether one shared
   * object or a fresh one is supplied on each call is up to the provider.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  private final Provider<FCMPresenter> presenterProvider;

  private final Provider<WebSocketPresenter> webSocketPresenterProvider;

  public FireBaseMessagingService_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<FCMPresenter> presenterProvider,
      Provider<WebSocketPresenter> webSocketPresenterProvider) {
    // Stores the providers without calling them; nothing is resolved until injectMembers runs.
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
    this.groupMembersDataRepositoryProvider = groupMembersDataRepositoryProvider;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
    this.presenterProvider = presenterProvider;
    this.webSocketPresenterProvider = webSocketPresenterProvider;
  }

  public static MembersInjector<FireBaseMessagingService> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<FCMPresenter> presenterProvider,
      Provider<WebSocketPresenter> webSocketPresenterProvider) {
    return new FireBaseMessagingService_MembersInjector(
        sharedPreferencesProvider,
        contactsDataRepositoryProvider,
        groupMembersDataRepositoryProvider,
        groupDataRepositoryProvider,
        presenterProvider,
        webSocketPresenterProvider);
  }

  @Override
  public void injectMembers(FireBaseMessagingService instance) {
    // Fields are set one by one in a fixed order with no null checks. A provider that returns null
    // leaves that field null. An exception from any get() stops the remaining assignments, leaving
    // the later fields unset.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    injectGroupMembersDataRepository(instance, groupMembersDataRepositoryProvider.get());
    injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectWebSocketPresenter(instance, webSocketPresenterProvider.get());
  }

  public static void injectSharedPreferences(
      FireBaseMessagingService instance, SharedPreferences sharedPreferences) {
    // This is a plain field write, so injecting the same instance twice simply replaces the
    // earlier values.
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContactsDataRepository(
      FireBaseMessagingService instance, ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }

  public static void injectGroupMembersDataRepository(
      FireBaseMessagingService instance,
      GroupMembersDataRepository groupMembersDataRepository) {
    instance.groupMembersDataRepository = groupMembersDataRepository;
  }

  public static void injectGroupDataRepository(
      FireBaseMessagingService instance, GroupDataRepository groupDataRepository) {
    instance.groupDataRepository = groupDataRepository;
  }

  public static void injectPresenter(FireBaseMessagingService instance, FCMPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectWebSocketPresenter(
      FireBaseMessagingService instance, WebSocketPresenter webSocketPresenter) {
    instance.webSocketPresenter = webSocketPresenter;
  }
}
