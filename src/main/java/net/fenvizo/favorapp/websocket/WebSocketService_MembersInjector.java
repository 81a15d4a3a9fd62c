/*
 * Hands a WebSocketService its eight collaborators by writing each one straight into a field on
 * the service, so those fields cannot be private. The constructor or create only stores one
 * Provider per dependency and fetches nothing. Each call to injectMembers calls get once on every
 * provider and passes the result to the matching static setter. The static setters also work on
 * their own, so a single field can be set or replaced without an injector instance.
 */
package net.fenvizo.favorapp.websocket;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.mvp.presenter.WebSocketPresenter;

public final class WebSocketService_MembersInjector implements MembersInjector<WebSocketService> {
  /**
   * Providers are stored instead of values, so dependencies are fetched at injection time. Whether
   * repeated injections receive the same object depends on how each provider is bound, not on this
   * class.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<WebSocketPresenter> presenterProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<MessagesDataRepository> messagesDataRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  /**
   * Takes the providers in the same order that injectMembers uses them. None is null-checked here,
   * so a null provider fails only later, with a NullPointerException when injectMembers calls get
   * on it.
   */
  public WebSocketService_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<WebSocketPresenter> presenterProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
    this.messagesDataRepositoryProvider = messagesDataRepositoryProvider;
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.groupMembersDataRepositoryProvider = groupMembersDataRepositoryProvider;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor. It returns the
   * MembersInjector interface, so callers depend only on that type.
   */
  public static MembersInjector<WebSocketService> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<WebSocketPresenter> presenterProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<Context> contextProvider, Provider<ApiService> apiServiceProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider) {
    return new WebSocketService_MembersInjector(sharedPreferencesProvider, presenterProvider, contactsDataRepositoryProvider, messagesDataRepositoryProvider, contextProvider, apiServiceProvider, groupMembersDataRepositoryProvider, groupDataRepositoryProvider);
  }

  /**
   * Assigns in a fixed order, sharedPreferences first and groupDataRepository last. If one get
   * throws, the fields before it are already set and those after it keep their old values, which
   * leaves the service partly injected.
   */
  @Override
  public void injectMembers(WebSocketService instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    injectMessagesDataRepository(instance, messagesDataRepositoryProvider.get());
    inject_context(instance, contextProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectGroupMembersDataRepository(instance, groupMembersDataRepositoryProvider.get());
    injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
  }

  /**
   * Each static setter is a plain field write with no checks: a null argument is stored as null,
   * and any existing value is overwritten.
   */
  public static void injectSharedPreferences(WebSocketService instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectPresenter(WebSocketService instance, WebSocketPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectContactsDataRepository(WebSocketService instance,
      ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }

  public static void injectMessagesDataRepository(WebSocketService instance,
      MessagesDataRepository messagesDataRepository) {
    instance.messagesDataRepository = messagesDataRepository;
  }

  /**
   * Named after the field _context, following the same inject-plus-field-name pattern as the other
   * setters.
   */
  public static void inject_context(WebSocketService instance, Context _context) {
    instance._context = _context;
  }

  public static void injectApiService(WebSocketService instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectGroupMembersDataRepository(WebSocketService instance,
      GroupMembersDataRepository groupMembersDataRepository) {
    instance.groupMembersDataRepository = groupMembersDataRepository;
  }

  public static void injectGroupDataRepository(WebSocketService instance,
      GroupDataRepository groupDataRepository) {
    instance.groupDataRepository = groupDataRepository;
  }
}
