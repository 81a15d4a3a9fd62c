/*
 * Fills the eight injectable fields of an already constructed FCMPresenter from javax.inject
 * providers: the API service, shared preferences, context, four local data repositories and a Gson
 * instance. The constructor or create captures the providers once. injectMembers then pulls one
 * value from each provider and hands it to the matching static setter, which writes straight into
 * the presenter's field. The static setters can also be called on their own to set a single field
 * without touching the rest.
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
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;

/**
 * As a Dagger MembersInjector it only assigns fields and never constructs the presenter, so the
 * instance must already exist before injectMembers runs.
 */
public final class FCMPresenter_MembersInjector implements MembersInjector<FCMPresenter> {
  /**
   * There is one provider per injected field; each is stored once here and read again on every
   * injectMembers call.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  private final Provider<MessagesDataRepository> messagesDataRepositoryProvider;

  private final Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  public FCMPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
    this.messagesDataRepositoryProvider = messagesDataRepositoryProvider;
    this.groupMembersDataRepositoryProvider = groupMembersDataRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Equivalent to calling the constructor with the providers in the same order, but returns the
   * MembersInjector interface so callers depend only on that type.
   */
  public static MembersInjector<FCMPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<Gson> gsonProvider) {
    return new FCMPresenter_MembersInjector(
        apiServiceProvider,
        sharedPreferencesProvider,
        contextProvider,
        contactsDataRepositoryProvider,
        groupDataRepositoryProvider,
        messagesDataRepositoryProvider,
        groupMembersDataRepositoryProvider,
        gsonProvider);
  }

  /**
   * Calls get() on each provider once per invocation, in the order the fields are declared;
   * whether that gives a new object or a shared one depends on how the provider is bound. If one
   * get() throws, the fields assigned before it stay set and the later ones keep whatever values
   * they had.
   */
  @Override
  public void injectMembers(FCMPresenter instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContext(instance, contextProvider.get());
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
    injectMessagesDataRepository(instance, messagesDataRepositoryProvider.get());
    injectGroupMembersDataRepository(instance, groupMembersDataRepositoryProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Assigns directly to the presenter's field, so that field cannot be private; whatever value is
   * passed, null included, is stored without any check.
   */
  public static void injectApiService(FCMPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSharedPreferences(
      FCMPresenter instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContext(FCMPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectContactsDataRepository(
      FCMPresenter instance, ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }

  public static void injectGroupDataRepository(
      FCMPresenter instance, GroupDataRepository groupDataRepository) {
    instance.groupDataRepository = groupDataRepository;
  }

  public static void injectMessagesDataRepository(
      FCMPresenter instance, MessagesDataRepository messagesDataRepository) {
    instance.messagesDataRepository = messagesDataRepository;
  }

  public static void injectGroupMembersDataRepository(
      FCMPresenter instance, GroupMembersDataRepository groupMembersDataRepository) {
    instance.groupMembersDataRepository = groupMembersDataRepository;
  }

  /**
   * This is the last field injectMembers fills, using the same direct assignment as the other
   * setters.
   */
  public static void injectGson(FCMPresenter instance, Gson gson) {
    instance.gson = gson;
  }
}
