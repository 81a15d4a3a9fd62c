/*
 * Builds ChatMessagesPresenter objects for Dagger in two steps. The view provider's value goes to
 * the constructor, then nine more dependencies are written into fields by the static setters of
 * ChatMessagesPresenter_MembersInjector: API service, shared preferences, a StringBuilder,
 * context, four data repositories and a Gson instance. The factory keeps one provider per
 * dependency and resolves all ten again on each get(). Whether the returned objects are shared
 * between presenters, the StringBuilder included, is therefore decided by the providers.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.mvp.view.ChatMessagesContract;

public final class ChatMessagesPresenter_Factory implements Factory<ChatMessagesPresenter> {
  private final Provider<ChatMessagesContract.ChatMessagesView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The presenter receives its StringBuilder from a provider rather than creating one, so whether
   * two presenters write into the same buffer depends on how this provider is bound.
   */
  private final Provider<StringBuilder> stringBuilderProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  private final Provider<MessagesDataRepository> messagesDataRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Providers are only stored here; nothing is resolved until get(), so a provider that fails only
   * shows up when a presenter is requested.
   */
  public ChatMessagesPresenter_Factory(
      Provider<ChatMessagesContract.ChatMessagesView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StringBuilder> stringBuilderProvider,
      Provider<Context> contextProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.viewProvider = viewProvider;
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

  @Override
  public ChatMessagesPresenter get() {
    // Fields are assigned after the constructor returns, so the presenter's constructor must not
    // read any of the nine injected fields.
    ChatMessagesPresenter instance = new ChatMessagesPresenter(viewProvider.get());
    // The setters run in a fixed order that matches
    // ChatMessagesPresenter_MembersInjector.injectMembers; if a provider throws, the partly filled
    // instance is never returned.
    ChatMessagesPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    ChatMessagesPresenter_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    ChatMessagesPresenter_MembersInjector.injectStringBuilder(instance, stringBuilderProvider.get());
    ChatMessagesPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    ChatMessagesPresenter_MembersInjector.injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    ChatMessagesPresenter_MembersInjector.injectGroupMembersDataRepository(instance, groupMembersDataRepositoryProvider.get());
    ChatMessagesPresenter_MembersInjector.injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
    ChatMessagesPresenter_MembersInjector.injectMessagesDataRepository(instance, messagesDataRepositoryProvider.get());
    ChatMessagesPresenter_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  /**
   * Static entry point that takes the same ten providers in the same order as the constructor and
   * only passes them on to it.
   */
  public static ChatMessagesPresenter_Factory create(
      Provider<ChatMessagesContract.ChatMessagesView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StringBuilder> stringBuilderProvider,
      Provider<Context> contextProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<Gson> gsonProvider) {
    return new ChatMessagesPresenter_Factory(viewProvider, apiServiceProvider, sharedPreferencesProvider, stringBuilderProvider, contextProvider, contactsDataRepositoryProvider, groupMembersDataRepositoryProvider, groupDataRepositoryProvider, messagesDataRepositoryProvider, gsonProvider);
  }

  /**
   * Builds a presenter with only its view; none of the nine fields is set, so the caller must
   * complete it, for example through ChatMessagesPresenter_MembersInjector.injectMembers.
   */
  public static ChatMessagesPresenter newInstance(ChatMessagesContract.ChatMessagesView view) {
    return new ChatMessagesPresenter(view);
  }
}
