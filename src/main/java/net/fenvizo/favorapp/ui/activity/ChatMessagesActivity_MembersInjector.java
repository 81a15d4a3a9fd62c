/*
 * Fills the eleven dependency fields of a ChatMessagesActivity through Dagger's MembersInjector
 * contract. One Provider per field is stored at construction. injectMembers asks each Provider for
 * a value and routes it through a static inject method that assigns the activity's field directly.
 * The static methods are public, so a single field can also be set without going through the
 * Providers. The fields they write in ChatMessagesActivity must be visible from this package, and
 * they stay null until injectMembers runs.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.mvp.presenter.ChatMessagesPresenter;
import net.fenvizo.favorapp.ui.AudioPlayer;
import net.fenvizo.favorapp.vm.ContactsViewModelFactory;
import net.fenvizo.favorapp.vm.GroupViewModelFactory;

public final class ChatMessagesActivity_MembersInjector
    implements MembersInjector<ChatMessagesActivity> {
  /**
   * The injector holds Providers rather than their values. Nothing is fetched before
   * injectMembers, and each injectMembers call asks every Provider again.
   */
  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ChatMessagesPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<GroupViewModelFactory> groupViewModelFactoryProvider;

  private final Provider<ContactsViewModelFactory> contactsViewModelFactoryProvider;

  private final Provider<MessagesDataRepository> messagesDataRepositoryProvider;

  private final Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  /**
   * Every parameter has a distinct Provider type, so passing arguments in the wrong order fails to
   * compile rather than filling the wrong field.
   */
  public ChatMessagesActivity_MembersInjector(
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<ApiService> apiServiceProvider, Provider<ChatMessagesPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GroupViewModelFactory> groupViewModelFactoryProvider,
      Provider<ContactsViewModelFactory> contactsViewModelFactoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<Gson> gsonProvider, Provider<AudioPlayer> audioPlayerProvider) {
    // The constructor only stores the references and makes no null checks, so a null Provider
    // shows up later as a NullPointerException inside injectMembers.
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.groupViewModelFactoryProvider = groupViewModelFactoryProvider;
    this.contactsViewModelFactoryProvider = contactsViewModelFactoryProvider;
    this.messagesDataRepositoryProvider = messagesDataRepositoryProvider;
    this.groupMembersDataRepositoryProvider = groupMembersDataRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.audioPlayerProvider = audioPlayerProvider;
  }

  /**
   * Static factory with the same effect as the constructor. It returns the injector as the
   * MembersInjector interface type.
   */
  public static MembersInjector<ChatMessagesActivity> create(
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<ApiService> apiServiceProvider, Provider<ChatMessagesPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GroupViewModelFactory> groupViewModelFactoryProvider,
      Provider<ContactsViewModelFactory> contactsViewModelFactoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<Gson> gsonProvider, Provider<AudioPlayer> audioPlayerProvider) {
    return new ChatMessagesActivity_MembersInjector(contactsDataRepositoryProvider,
        groupDataRepositoryProvider, apiServiceProvider, presenterProvider,
        sharedPreferencesProvider, groupViewModelFactoryProvider, contactsViewModelFactoryProvider,
        messagesDataRepositoryProvider, groupMembersDataRepositoryProvider, gsonProvider,
        audioPlayerProvider);
  }

  @Override
  public void injectMembers(ChatMessagesActivity instance) {
    // Fields are set in declaration order, with presenter fourth. If a Provider throws, the fields
    // after it stay unset. Calling injectMembers again on the same activity fetches values anew
    // and overwrites all eleven fields.
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectGroupViewModelFactory(instance, groupViewModelFactoryProvider.get());
    injectContactsViewModelFactory(instance, contactsViewModelFactoryProvider.get());
    injectMessagesDataRepository(instance, messagesDataRepositoryProvider.get());
    injectGroupMembersDataRepository(instance, groupMembersDataRepositoryProvider.get());
    injectGson(instance, gsonProvider.get());
    injectAudioPlayer(instance, audioPlayerProvider.get());
  }

  public static void injectContactsDataRepository(ChatMessagesActivity instance,
      ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }

  public static void injectGroupDataRepository(ChatMessagesActivity instance,
      GroupDataRepository groupDataRepository) {
    instance.groupDataRepository = groupDataRepository;
  }

  /**
   * Each static inject method overwrites its field unconditionally. Calling one after
   * injectMembers replaces the injected value, and passing null clears it.
   */
  public static void injectApiService(ChatMessagesActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectPresenter(ChatMessagesActivity instance,
      ChatMessagesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPreferences(ChatMessagesActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectGroupViewModelFactory(ChatMessagesActivity instance,
      GroupViewModelFactory groupViewModelFactory) {
    instance.groupViewModelFactory = groupViewModelFactory;
  }

  public static void injectContactsViewModelFactory(ChatMessagesActivity instance,
      ContactsViewModelFactory contactsViewModelFactory) {
    instance.contactsViewModelFactory = contactsViewModelFactory;
  }

  public static void injectMessagesDataRepository(ChatMessagesActivity instance,
      MessagesDataRepository messagesDataRepository) {
    instance.messagesDataRepository = messagesDataRepository;
  }

  public static void injectGroupMembersDataRepository(ChatMessagesActivity instance,
      GroupMembersDataRepository groupMembersDataRepository) {
    instance.groupMembersDataRepository = groupMembersDataRepository;
  }

  /**
   * Sets the Gson instance the activity holds. It is fetched from its Provider in injectMembers
   * like every other field.
   */
  public static void injectGson(ChatMessagesActivity instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * Last field set by injectMembers. If any earlier Provider throws, this field is never assigned.
   */
  public static void injectAudioPlayer(ChatMessagesActivity instance, AudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }
}
