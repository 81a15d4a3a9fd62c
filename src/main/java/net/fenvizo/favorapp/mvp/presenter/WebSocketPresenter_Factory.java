/*
 * Builds WebSocketPresenter objects for Dagger from eight providers. The view is passed to the
 * constructor. The other seven dependencies (API service, shared preferences, Android context, the
 * contact, group and message repositories, and Gson) are then written into the presenter's fields
 * by the static setters of WebSocketPresenter_MembersInjector. create wraps the providers in a
 * factory, and get assembles a fully injected presenter. newInstance only runs the constructor and
 * leaves every injected field unset.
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
import net.fenvizo.favorapp.mvp.view.WebSocketContract;

public final class WebSocketPresenter_Factory implements Factory<WebSocketPresenter> {
  private final Provider<WebSocketContract.WebSocketView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  private final Provider<MessagesDataRepository> messagesDataRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The providers are only stored here, and none of them is called until get() runs.
   */
  public WebSocketPresenter_Factory(Provider<WebSocketContract.WebSocketView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
    this.messagesDataRepositoryProvider = messagesDataRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public WebSocketPresenter get() {
    // The constructor must run first because the setters need an instance, so code in the
    // constructor sees none of the seven fields set by this factory.
    WebSocketPresenter instance = new WebSocketPresenter(viewProvider.get());
    // Each dependency is fetched from its provider at this point and written straight into its
    // field, in the same order that injectMembers uses.
    WebSocketPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    WebSocketPresenter_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    WebSocketPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    WebSocketPresenter_MembersInjector.injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    WebSocketPresenter_MembersInjector.injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
    WebSocketPresenter_MembersInjector.injectMessagesDataRepository(instance, messagesDataRepositoryProvider.get());
    WebSocketPresenter_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static WebSocketPresenter_Factory create(
      Provider<WebSocketContract.WebSocketView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<Gson> gsonProvider) {
    // Pairs the providers with a new factory, and the argument order has to match the
    // constructor's, since all providers but the view's are typed differently yet passed by
    // position.
    return new WebSocketPresenter_Factory(viewProvider, apiServiceProvider, sharedPreferencesProvider, contextProvider, contactsDataRepositoryProvider, groupDataRepositoryProvider, messagesDataRepositoryProvider, gsonProvider);
  }

  /**
   * Only the view is supplied here, so a caller using this must set the seven fields itself, for
   * example through WebSocketPresenter_MembersInjector.
   */
  public static WebSocketPresenter newInstance(WebSocketContract.WebSocketView view) {
    return new WebSocketPresenter(view);
  }
}
