/*
 * Fills the seven injected fields of a NewChatGroupPresenter that already exists. The injector
 * holds one provider per field, and injectMembers takes a value from each and passes it to the
 * matching static setter, which assigns the field directly. NewChatGroupPresenter_Factory calls
 * the same static setters right after construction, so both paths set the fields the same way. The
 * view has no provider here because it reaches the presenter through its constructor.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewChatGroupPresenter_MembersInjector implements MembersInjector<NewChatGroupPresenter> {
  // One provider is held per injected field; each is queried only when injectMembers runs.
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  private final Provider<MessagesDataRepository> messagesDataRepositoryProvider;

  private final Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  // Only stores the providers, so nothing is resolved until injectMembers is called.
  public NewChatGroupPresenter_MembersInjector(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
    this.messagesDataRepositoryProvider = messagesDataRepositoryProvider;
    this.groupMembersDataRepositoryProvider = groupMembersDataRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  // Takes the providers in the same order as the constructor: ApiService first and Gson last.
  public static MembersInjector<NewChatGroupPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<Gson> gsonProvider) {
    return new NewChatGroupPresenter_MembersInjector(apiServiceProvider, sharedPreferencesProvider, contactsDataRepositoryProvider, groupDataRepositoryProvider, messagesDataRepositoryProvider, groupMembersDataRepositoryProvider, gsonProvider);
  }

  // Requests a fresh value from every provider on each call, overwriting whatever the fields held
  // before. Calling this twice on one presenter replaces all seven dependencies.
  @Override
  public void injectMembers(NewChatGroupPresenter instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
    injectMessagesDataRepository(instance, messagesDataRepositoryProvider.get());
    injectGroupMembersDataRepository(instance, groupMembersDataRepositoryProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  // The setters can assign directly because the presenter's injected fields are not private and
  // this class is in the same package. If a field were made private, this would no longer compile.
  public static void injectApiService(NewChatGroupPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSharedPreferences(NewChatGroupPresenter instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContactsDataRepository(NewChatGroupPresenter instance,
      ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }

  public static void injectGroupDataRepository(NewChatGroupPresenter instance,
      GroupDataRepository groupDataRepository) {
    instance.groupDataRepository = groupDataRepository;
  }

  public static void injectMessagesDataRepository(NewChatGroupPresenter instance,
      MessagesDataRepository messagesDataRepository) {
    instance.messagesDataRepository = messagesDataRepository;
  }

  public static void injectGroupMembersDataRepository(NewChatGroupPresenter instance,
      GroupMembersDataRepository groupMembersDataRepository) {
    instance.groupMembersDataRepository = groupMembersDataRepository;
  }

  public static void injectGson(NewChatGroupPresenter instance, Gson gson) {
    instance.gson = gson;
  }
}
