/*
 * Builds a GroupDetailsPresenter on demand from ten providers. The view provider feeds the
 * constructor, and the other nine supply values that are written into the presenter's fields
 * through the static setters of GroupDetailsPresenter_MembersInjector. Each call to get asks every
 * provider afresh, so whether two presenters share a repository, Gson or StringBuilder depends on
 * how those providers are bound, not on this class. create wires a factory from the providers.
 * newInstance builds a bare presenter whose injected fields are left unset.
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
import net.fenvizo.favorapp.mvp.view.GroupDetailsContract;

public final class GroupDetailsPresenter_Factory implements Factory<GroupDetailsPresenter> {
  /**
   * Supplies the only dependency the presenter takes as a constructor argument; the rest arrive as
   * field writes after construction.
   */
  private final Provider<GroupDetailsContract.GroupDetailsView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  private final Provider<MessagesDataRepository> messagesDataRepositoryProvider;

  private final Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  /**
   * The StringBuilder comes from a provider like any other dependency, so the presenter holds
   * whatever mutable instance the binding hands out.
   */
  private final Provider<StringBuilder> stringBuilderProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until get runs and a failing
   * binding only shows up when a presenter is requested.
   */
  public GroupDetailsPresenter_Factory(
      Provider<GroupDetailsContract.GroupDetailsView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<StringBuilder> stringBuilderProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
    this.messagesDataRepositoryProvider = messagesDataRepositoryProvider;
    this.groupMembersDataRepositoryProvider = groupMembersDataRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.stringBuilderProvider = stringBuilderProvider;
  }

  @Override
  public GroupDetailsPresenter get() {
    // The view is resolved first because the presenter cannot be built without it, and the field
    // writes below need a built instance.
    GroupDetailsPresenter instance = new GroupDetailsPresenter(viewProvider.get());
    // These writes follow the same order as the injector's injectMembers, and each pulls a value
    // from its provider at this point.
    GroupDetailsPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    GroupDetailsPresenter_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    GroupDetailsPresenter_MembersInjector.injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    GroupDetailsPresenter_MembersInjector.injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
    GroupDetailsPresenter_MembersInjector.injectMessagesDataRepository(instance, messagesDataRepositoryProvider.get());
    GroupDetailsPresenter_MembersInjector.injectGroupMembersDataRepository(instance, groupMembersDataRepositoryProvider.get());
    GroupDetailsPresenter_MembersInjector.injectGson(instance, gsonProvider.get());
    GroupDetailsPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    GroupDetailsPresenter_MembersInjector.injectStringBuilder(instance, stringBuilderProvider.get());
    // The presenter is returned with all nine injected fields set; no lifecycle method is called
    // on it here.
    return instance;
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order as the fields.
   */
  public static GroupDetailsPresenter_Factory create(
      Provider<GroupDetailsContract.GroupDetailsView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<StringBuilder> stringBuilderProvider) {
    return new GroupDetailsPresenter_Factory(viewProvider, apiServiceProvider, sharedPreferencesProvider, contactsDataRepositoryProvider, groupDataRepositoryProvider, messagesDataRepositoryProvider, groupMembersDataRepositoryProvider, gsonProvider, contextProvider, stringBuilderProvider);
  }

  /**
   * Builds a presenter from an already resolved view without touching any other dependency, so
   * apiService, the repositories, gson, context and stringBuilder stay at their defaults until
   * something injects them.
   */
  public static GroupDetailsPresenter newInstance(GroupDetailsContract.GroupDetailsView view) {
    return new GroupDetailsPresenter(view);
  }
}
