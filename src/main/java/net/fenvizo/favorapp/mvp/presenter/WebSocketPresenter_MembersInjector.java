/*
 * Writes seven dependencies into the fields of an existing WebSocketPresenter: API service, shared
 * preferences, context, the contact, group and message repositories, and Gson. injectMembers takes
 * one value from each stored provider and hands it to the matching static setter.
 * WebSocketPresenter_Factory also calls those setters directly, so each field is assigned only
 * through its setter in this class. The class holds no state beyond the providers.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;

public final class WebSocketPresenter_MembersInjector implements MembersInjector<WebSocketPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  private final Provider<MessagesDataRepository> messagesDataRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The providers are stored without being called, and no dependency is resolved until
   * injectMembers runs.
   */
  public WebSocketPresenter_MembersInjector(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
    this.messagesDataRepositoryProvider = messagesDataRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Returns the injector as the MembersInjector interface so callers need only injectMembers, and
   * the arguments follow the constructor's order.
   */
  public static MembersInjector<WebSocketPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<Gson> gsonProvider) {
    return new WebSocketPresenter_MembersInjector(apiServiceProvider, sharedPreferencesProvider, contextProvider, contactsDataRepositoryProvider, groupDataRepositoryProvider, messagesDataRepositoryProvider, gsonProvider);
  }

  /**
   * Fills every field on an instance built elsewhere, and calling it again replaces each field
   * with a fresh value from its provider.
   */
  @Override
  public void injectMembers(WebSocketPresenter instance) {
    // Each setter only assigns a field, so no setter depends on another having run first.
    injectApiService(instance, apiServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContext(instance, contextProvider.get());
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
    injectMessagesDataRepository(instance, messagesDataRepositoryProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * The setters write the presenter's non-private fields from within the same package, and each
   * one overwrites any earlier value without checking it.
   */
  public static void injectApiService(WebSocketPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSharedPreferences(WebSocketPresenter instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContext(WebSocketPresenter instance, Context context) {
    // The context is stored exactly as the provider gives it, so whether it is an application or
    // activity context depends on the binding that supplies it.
    instance.context = context;
  }

  public static void injectContactsDataRepository(WebSocketPresenter instance,
      ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }

  public static void injectGroupDataRepository(WebSocketPresenter instance,
      GroupDataRepository groupDataRepository) {
    instance.groupDataRepository = groupDataRepository;
  }

  public static void injectMessagesDataRepository(WebSocketPresenter instance,
      MessagesDataRepository messagesDataRepository) {
    instance.messagesDataRepository = messagesDataRepository;
  }

  public static void injectGson(WebSocketPresenter instance, Gson gson) {
    instance.gson = gson;
  }
}
