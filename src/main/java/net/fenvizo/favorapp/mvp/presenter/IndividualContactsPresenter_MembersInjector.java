/*
 * Writes the six injectable fields of an existing IndividualContactsPresenter from providers,
 * leaving out the view, which arrives through the constructor. injectMembers resolves each
 * provider in turn and passes the value to a static setter.
 * IndividualContactsPresenter_Factory.get calls the same setters directly, so both routes set
 * identical fields. The setters assign straight into the presenter's package-visible fields, which
 * is why this class sits in the same package.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;

public final class IndividualContactsPresenter_MembersInjector implements MembersInjector<IndividualContactsPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MessagesDataRepository> messagesDataRepositoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * Providers are stored unresolved, and each injectMembers call fetches from them again.
   */
  public IndividualContactsPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.messagesDataRepositoryProvider = messagesDataRepositoryProvider;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers see only injectMembers.
   */
  public static MembersInjector<IndividualContactsPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<Context> contextProvider) {
    return new IndividualContactsPresenter_MembersInjector(apiServiceProvider, sharedPreferencesProvider, messagesDataRepositoryProvider, groupDataRepositoryProvider, contactsDataRepositoryProvider, contextProvider);
  }

  @Override
  public void injectMembers(IndividualContactsPresenter instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectMessagesDataRepository(instance, messagesDataRepositoryProvider.get());
    injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Assignment only, with no null check; the method is static so the factory can set the field
   * without an injector instance.
   */
  public static void injectApiService(IndividualContactsPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  /**
   * searchByFavorID and deleteChat read the login token and member ID through this object, so it
   * must be set before either runs.
   */
  public static void injectSharedPreferences(IndividualContactsPresenter instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * deleteChat reads media URLs and clears messages through this repository, so it must be set
   * before that method is called.
   */
  public static void injectMessagesDataRepository(IndividualContactsPresenter instance,
      MessagesDataRepository messagesDataRepository) {
    instance.messagesDataRepository = messagesDataRepository;
  }

  /**
   * deleteChat uses this repository to remove the group row before it contacts the server.
   */
  public static void injectGroupDataRepository(IndividualContactsPresenter instance,
      GroupDataRepository groupDataRepository) {
    instance.groupDataRepository = groupDataRepository;
  }

  /**
   * The success path of deleteContactRequest uses this repository to mark the contact unlinked and
   * set chat access to 0.
   */
  public static void injectContactsDataRepository(IndividualContactsPresenter instance,
      ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }

  /**
   * The stored Context is held for the whole lifetime of the presenter.
   */
  public static void injectContext(IndividualContactsPresenter instance, Context context) {
    instance.context = context;
  }
}
