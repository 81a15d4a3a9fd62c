/*
 * Builds ChatsPresenter objects for Dagger: the view goes to the constructor, then eight
 * dependencies are assigned through the static setters of ChatsPresenter_MembersInjector. Those
 * dependencies are the API service, shared preferences, a StringBuilder, context, the contacts,
 * group and messages repositories, and Gson. Unlike the chat-messages factory, it takes no
 * group-members repository. Every get() resolves all nine providers afresh, so whether objects are
 * shared across presenters is set by the providers.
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
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.mvp.view.ChatsContract;

public final class ChatsPresenter_Factory implements Factory<ChatsPresenter> {
  private final Provider<ChatsContract.ChatsView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<StringBuilder> stringBuilderProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  private final Provider<MessagesDataRepository> messagesDataRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Stores the nine providers without calling them; values are fetched only when get() runs.
   */
  public ChatsPresenter_Factory(
      Provider<ChatsContract.ChatsView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StringBuilder> stringBuilderProvider, Provider<Context> contextProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.stringBuilderProvider = stringBuilderProvider;
    this.contextProvider = contextProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
    this.messagesDataRepositoryProvider = messagesDataRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ChatsPresenter get() {
    // Constructor first, fields after, so ChatsPresenter's constructor sees all eight injected
    // fields unset.
    ChatsPresenter instance = new ChatsPresenter(viewProvider.get());
    // The setter order matches ChatsPresenter_MembersInjector.injectMembers; if a provider throws,
    // no presenter is returned.
    ChatsPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    ChatsPresenter_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    ChatsPresenter_MembersInjector.injectStringBuilder(instance, stringBuilderProvider.get());
    ChatsPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    ChatsPresenter_MembersInjector.injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    ChatsPresenter_MembersInjector.injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
    ChatsPresenter_MembersInjector.injectMessagesDataRepository(instance, messagesDataRepositoryProvider.get());
    ChatsPresenter_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  /**
   * Passes contactDataSourceDataRepositoryProvider on as the constructor's
   * contactsDataRepositoryProvider; otherwise the arguments go through in the constructor's order
   * unchanged.
   */
  public static ChatsPresenter_Factory create(
      Provider<ChatsContract.ChatsView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StringBuilder> stringBuilderProvider,
      Provider<Context> contextProvider,
      Provider<ContactsDataRepository> contactDataSourceDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<Gson> gsonProvider) {
    return new ChatsPresenter_Factory(viewProvider, apiServiceProvider, sharedPreferencesProvider, stringBuilderProvider, contextProvider, contactDataSourceDataRepositoryProvider, groupDataRepositoryProvider, messagesDataRepositoryProvider, gsonProvider);
  }

  /**
   * Runs only the constructor; the eight fields stay unset until they are injected, for example by
   * ChatsPresenter_MembersInjector.injectMembers.
   */
  public static ChatsPresenter newInstance(ChatsContract.ChatsView view) {
    return new ChatsPresenter(view);
  }
}
