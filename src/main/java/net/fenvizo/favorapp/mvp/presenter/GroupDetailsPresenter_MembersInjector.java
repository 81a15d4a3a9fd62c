/*
 * Fills the injectable fields of an existing GroupDetailsPresenter from nine providers, covering
 * every dependency except the view, which the presenter gets through its constructor.
 * injectMembers resolves each provider and hands the value to a matching static setter.
 * GroupDetailsPresenter_Factory.get also calls those setters one by one, so both paths write the
 * same nine fields in the same order. The setters assign directly to the presenter's fields, so
 * those fields must stay visible from this package.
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

public final class GroupDetailsPresenter_MembersInjector implements MembersInjector<GroupDetailsPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  private final Provider<MessagesDataRepository> messagesDataRepositoryProvider;

  private final Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private final Provider<StringBuilder> stringBuilderProvider;

  /**
   * Keeps the providers unresolved; values are fetched only when injectMembers runs, once per
   * call.
   */
  public GroupDetailsPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<StringBuilder> stringBuilderProvider) {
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

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on injectMembers.
   */
  public static MembersInjector<GroupDetailsPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<StringBuilder> stringBuilderProvider) {
    return new GroupDetailsPresenter_MembersInjector(apiServiceProvider, sharedPreferencesProvider, contactsDataRepositoryProvider, groupDataRepositoryProvider, messagesDataRepositoryProvider, groupMembersDataRepositoryProvider, gsonProvider, contextProvider, stringBuilderProvider);
  }

  /**
   * Each call pulls new values from every provider and overwrites all nine fields, so injecting
   * the same presenter twice replaces the earlier dependencies instead of keeping them. The view
   * is not touched here.
   */
  @Override
  public void injectMembers(GroupDetailsPresenter instance) {
    // The order of these writes matches GroupDetailsPresenter_Factory.get; each setter below does
    // nothing but assign one field.
    injectApiService(instance, apiServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
    injectMessagesDataRepository(instance, messagesDataRepositoryProvider.get());
    injectGroupMembersDataRepository(instance, groupMembersDataRepositoryProvider.get());
    injectGson(instance, gsonProvider.get());
    injectContext(instance, contextProvider.get());
    injectStringBuilder(instance, stringBuilderProvider.get());
  }

  /**
   * Plain assignment with no null check, so a null service stays in the presenter until it is
   * injected again. The method is static so the factory can call it without building an injector.
   */
  public static void injectApiService(GroupDetailsPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  /**
   * The same preferences object is stored, not a copy, so later edits made through it are seen by
   * the presenter.
   */
  public static void injectSharedPreferences(GroupDetailsPresenter instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContactsDataRepository(GroupDetailsPresenter instance,
      ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }

  /**
   * Like every setter here, it replaces any earlier value and keeps no record of it.
   */
  public static void injectGroupDataRepository(GroupDetailsPresenter instance,
      GroupDataRepository groupDataRepository) {
    instance.groupDataRepository = groupDataRepository;
  }

  public static void injectMessagesDataRepository(GroupDetailsPresenter instance,
      MessagesDataRepository messagesDataRepository) {
    instance.messagesDataRepository = messagesDataRepository;
  }

  public static void injectGroupMembersDataRepository(GroupDetailsPresenter instance,
      GroupMembersDataRepository groupMembersDataRepository) {
    instance.groupMembersDataRepository = groupMembersDataRepository;
  }

  public static void injectGson(GroupDetailsPresenter instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * Stores whatever Context the binding supplies, and the presenter holds that reference for as
   * long as it lives.
   */
  public static void injectContext(GroupDetailsPresenter instance, Context context) {
    instance.context = context;
  }

  /**
   * The same mutable StringBuilder object is stored, not a copy, so its contents persist across
   * everything that uses this instance.
   */
  public static void injectStringBuilder(GroupDetailsPresenter instance,
      StringBuilder stringBuilder) {
    instance.stringBuilder = stringBuilder;
  }
}
