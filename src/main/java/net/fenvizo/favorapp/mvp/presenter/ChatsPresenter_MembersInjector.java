/*
 * Fills eight fields of an existing ChatsPresenter: API service, shared preferences,
 * StringBuilder, context, the contacts, group and messages repositories, and Gson. injectMembers
 * reads each value from a provider stored at construction. ChatsPresenter_Factory bypasses the
 * instance and calls the static setters directly, so a new presenter field needs a provider and
 * setter here and a matching call in the factory. The setters write the fields from outside
 * ChatsPresenter, so those fields must be non-private and in this package.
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

public final class ChatsPresenter_MembersInjector implements MembersInjector<ChatsPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<StringBuilder> stringBuilderProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  private final Provider<MessagesDataRepository> messagesDataRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The view is not injected here; it reaches the presenter only through its constructor.
   */
  public ChatsPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StringBuilder> stringBuilderProvider,
      Provider<Context> contextProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.stringBuilderProvider = stringBuilderProvider;
    this.contextProvider = contextProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
    this.messagesDataRepositoryProvider = messagesDataRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Same argument order as the constructor, returned typed as the MembersInjector interface.
   */
  public static MembersInjector<ChatsPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StringBuilder> stringBuilderProvider,
      Provider<Context> contextProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<Gson> gsonProvider) {
    return new ChatsPresenter_MembersInjector(apiServiceProvider, sharedPreferencesProvider, stringBuilderProvider, contextProvider, contactsDataRepositoryProvider, groupDataRepositoryProvider, messagesDataRepositoryProvider, gsonProvider);
  }

  @Override
  public void injectMembers(ChatsPresenter instance) {
    // Each call re-reads every provider, so injecting the same presenter twice may swap in new
    // objects if the providers hand out fresh ones.
    injectApiService(instance, apiServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectStringBuilder(instance, stringBuilderProvider.get());
    injectContext(instance, contextProvider.get());
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
    injectMessagesDataRepository(instance, messagesDataRepositoryProvider.get());
    // Gson comes last; if an earlier provider throws, the fields before it stay set and the rest
    // keep their previous values.
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Direct assignment without a null check, so a null argument overwrites any earlier value.
   */
  public static void injectApiService(ChatsPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSharedPreferences(
      ChatsPresenter instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * Keeps the passed builder itself, so any other holder of the same builder sees what the
   * presenter appends.
   */
  public static void injectStringBuilder(
      ChatsPresenter instance, StringBuilder stringBuilder) {
    instance.stringBuilder = stringBuilder;
  }

  public static void injectContext(ChatsPresenter instance, Context context) {
    instance.context = context;
  }

  /**
   * Like the other setters, this can be called on its own to replace just this repository on an
   * existing presenter.
   */
  public static void injectContactsDataRepository(
      ChatsPresenter instance, ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }

  public static void injectGroupDataRepository(
      ChatsPresenter instance, GroupDataRepository groupDataRepository) {
    instance.groupDataRepository = groupDataRepository;
  }

  public static void injectMessagesDataRepository(
      ChatsPresenter instance, MessagesDataRepository messagesDataRepository) {
    instance.messagesDataRepository = messagesDataRepository;
  }

  public static void injectGson(ChatsPresenter instance, Gson gson) {
    instance.gson = gson;
  }
}
