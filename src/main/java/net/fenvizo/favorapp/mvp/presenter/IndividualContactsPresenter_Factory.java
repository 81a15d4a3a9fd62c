/*
 * Creates IndividualContactsPresenter instances from seven providers. The view goes to the
 * constructor, and the remaining six are resolved and written into the presenter's fields through
 * the static setters of IndividualContactsPresenter_MembersInjector. Every get call queries each
 * provider anew, so whether presenters share services follows the bindings behind those providers.
 * create wires a factory from the providers. newInstance yields a presenter whose injected fields
 * are still unset.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.mvp.view.IndividualContactsContract;

public final class IndividualContactsPresenter_Factory implements Factory<IndividualContactsPresenter> {
  /**
   * Only the view is a constructor argument; the other providers feed field writes after
   * construction.
   */
  private final Provider<IndividualContactsContract.RequestsView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MessagesDataRepository> messagesDataRepositoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * Keeps the providers without calling them, so nothing is resolved until get.
   */
  public IndividualContactsPresenter_Factory(
      Provider<IndividualContactsContract.RequestsView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<Context> contextProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.messagesDataRepositoryProvider = messagesDataRepositoryProvider;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public IndividualContactsPresenter get() {
    // Construction comes first because the setters need an instance, and the presenter cannot
    // serve requests until the writes below finish.
    IndividualContactsPresenter instance = new IndividualContactsPresenter(viewProvider.get());
    // The field order here matches the injector's injectMembers, and each setter only assigns.
    IndividualContactsPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    IndividualContactsPresenter_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    IndividualContactsPresenter_MembersInjector.injectMessagesDataRepository(instance, messagesDataRepositoryProvider.get());
    IndividualContactsPresenter_MembersInjector.injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
    IndividualContactsPresenter_MembersInjector.injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    IndividualContactsPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // All six injected fields are set by this point; nothing else is done to the presenter before
    // it is returned.
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor, taking the providers in the same order.
   */
  public static IndividualContactsPresenter_Factory create(
      Provider<IndividualContactsContract.RequestsView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<Context> contextProvider) {
    return new IndividualContactsPresenter_Factory(viewProvider, apiServiceProvider, sharedPreferencesProvider, messagesDataRepositoryProvider, groupDataRepositoryProvider, contactsDataRepositoryProvider, contextProvider);
  }

  /**
   * The presenter returned here must be injected before any request method runs, since each of
   * them uses apiService or the preferences.
   */
  public static IndividualContactsPresenter newInstance(
      IndividualContactsContract.RequestsView view) {
    return new IndividualContactsPresenter(view);
  }
}
