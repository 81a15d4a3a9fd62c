/*
 * Completes a ChatMessagesPresenter after construction by writing nine fields: API service, shared
 * preferences, StringBuilder, context, the contacts, group members, group and messages
 * repositories, and Gson. injectMembers pulls each value from a provider held since construction.
 * ChatMessagesPresenter_Factory skips the instance and calls the static setters itself, so both
 * paths must list the same fields. Each setter assigns the presenter's field directly from this
 * class, which requires the field to be non-private and this class to be in the same package.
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

public final class ChatMessagesPresenter_MembersInjector implements MembersInjector<ChatMessagesPresenter> {
  /**
   * One provider per injected field; they are read only in injectMembers, never by the static
   * setters.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<StringBuilder> stringBuilderProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  private final Provider<MessagesDataRepository> messagesDataRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Takes nine providers, one per field; the view is not among them because it reaches the
   * presenter through its constructor.
   */
  public ChatMessagesPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StringBuilder> stringBuilderProvider,
      Provider<Context> contextProvider, Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.stringBuilderProvider = stringBuilderProvider;
    this.contextProvider = contextProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
    this.groupMembersDataRepositoryProvider = groupMembersDataRepositoryProvider;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
    this.messagesDataRepositoryProvider = messagesDataRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Static wrapper over the constructor with the same argument order, returned typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<ChatMessagesPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<StringBuilder> stringBuilderProvider,
      Provider<Context> contextProvider, Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<Gson> gsonProvider) {
    return new ChatMessagesPresenter_MembersInjector(apiServiceProvider, sharedPreferencesProvider, stringBuilderProvider, contextProvider, contactsDataRepositoryProvider, groupMembersDataRepositoryProvider, groupDataRepositoryProvider, messagesDataRepositoryProvider, gsonProvider);
  }

  @Override
  public void injectMembers(ChatMessagesPresenter instance) {
    // Every call asks each provider again, so calling injectMembers twice on one presenter can
    // replace its objects with new ones if the providers do not return the same instance.
    injectApiService(instance, apiServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectStringBuilder(instance, stringBuilderProvider.get());
    injectContext(instance, contextProvider.get());
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    injectGroupMembersDataRepository(instance, groupMembersDataRepositoryProvider.get());
    injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
    injectMessagesDataRepository(instance, messagesDataRepositoryProvider.get());
    // Gson is set last; if any earlier provider throws, the fields before it stay set and the
    // later ones keep their previous values.
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Plain assignment with no null check, so passing null clears the field.
   */
  public static void injectApiService(ChatMessagesPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSharedPreferences(
      ChatMessagesPresenter instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectStringBuilder(
      ChatMessagesPresenter instance, StringBuilder stringBuilder) {
    // Stores the given builder itself, not a copy, so anything appended by another holder of the
    // same builder shows up in this presenter's builder too.
    instance.stringBuilder = stringBuilder;
  }

  public static void injectContext(ChatMessagesPresenter instance, Context context) {
    instance.context = context;
  }

  /**
   * The repository setters follow the same pattern and can each be called on their own to replace
   * one repository on an existing presenter without touching the others.
   */
  public static void injectContactsDataRepository(ChatMessagesPresenter instance, ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }

  public static void injectGroupMembersDataRepository(ChatMessagesPresenter instance,  GroupMembersDataRepository groupMembersDataRepository) {
    instance.groupMembersDataRepository = groupMembersDataRepository;
  }

  public static void injectGroupDataRepository(ChatMessagesPresenter instance,  GroupDataRepository groupDataRepository) {
    instance.groupDataRepository = groupDataRepository;
  }

  public static void injectMessagesDataRepository(ChatMessagesPresenter instance,  MessagesDataRepository messagesDataRepository) {
    instance.messagesDataRepository = messagesDataRepository;
  }

  public static void injectGson(ChatMessagesPresenter instance,  Gson gson) {
    instance.gson = gson;
  }
}
