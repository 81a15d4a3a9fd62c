/*
 * Builds FCMPresenter instances from nine providers: one supplies the view passed to the
 * constructor, and eight supply values assigned to the new presenter afterwards through
 * FCMPresenter_MembersInjector's static setters. Those eight are the api service, preferences,
 * context, the contacts, group, messages and group-members repositories, and a Gson instance.
 * Every get() call constructs a new presenter and asks each provider again, so nothing is cached
 * inside this factory.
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
import net.fenvizo.favorapp.mvp.view.FCMContract;

public final class FCMPresenter_Factory implements Factory<FCMPresenter> {
  /**
   * The only provider whose value feeds the constructor; the other eight are used after
   * construction.
   */
  private final Provider<FCMContract.FCMView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  /**
   * One of four repository providers; each is read once per get() call.
   */
  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  private final Provider<MessagesDataRepository> messagesDataRepositoryProvider;

  private final Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Stores the providers without calling any of them, so no dependency is created until get().
   */
  public FCMPresenter_Factory(
      Provider<FCMContract.FCMView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
    this.messagesDataRepositoryProvider = messagesDataRepositoryProvider;
    this.groupMembersDataRepositoryProvider = groupMembersDataRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FCMPresenter get() {
    // The presenter is built with the view alone; get() returns it only after all eight
    // assignments below have run.
    FCMPresenter instance = new FCMPresenter(viewProvider.get());
    FCMPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    FCMPresenter_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    FCMPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    FCMPresenter_MembersInjector.injectContactsDataRepository(
        instance, contactsDataRepositoryProvider.get());
    FCMPresenter_MembersInjector.injectGroupDataRepository(
        instance, groupDataRepositoryProvider.get());
    FCMPresenter_MembersInjector.injectMessagesDataRepository(
        instance, messagesDataRepositoryProvider.get());
    FCMPresenter_MembersInjector.injectGroupMembersDataRepository(
        instance, groupMembersDataRepositoryProvider.get());
    // Gson is the last value assigned, taken from its provider like the other dependencies.
    FCMPresenter_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  /**
   * Static shortcut for the constructor, taking the nine providers in the same order.
   */
  public static FCMPresenter_Factory create(
      Provider<FCMContract.FCMView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<Gson> gsonProvider) {
    return new FCMPresenter_Factory(
        viewProvider,
        apiServiceProvider,
        sharedPreferencesProvider,
        contextProvider,
        contactsDataRepositoryProvider,
        groupDataRepositoryProvider,
        messagesDataRepositoryProvider,
        groupMembersDataRepositoryProvider,
        gsonProvider);
  }

  /**
   * Runs only the constructor; none of the eight injected dependencies is set, so the caller must
   * assign them before the presenter is used.
   */
  public static FCMPresenter newInstance(FCMContract.FCMView view) {
    return new FCMPresenter(view);
  }
}
