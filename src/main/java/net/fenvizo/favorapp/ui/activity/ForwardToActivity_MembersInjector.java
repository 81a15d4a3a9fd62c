/*
 * Fills ForwardToActivity's six injected fields from Dagger providers. The constructor, or
 * create(), stores one provider per dependency. injectMembers() then calls get() on each provider
 * in a fixed order and passes the value to a static setter that writes the field directly. Because
 * the setters assign fields without going through accessors, those fields must stay visible to
 * this package. Each static setter can also be called on its own to set a single field.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.mvp.presenter.ChatMessagesPresenter;
import net.fenvizo.favorapp.vm.ContactsViewModelFactory;

public final class ForwardToActivity_MembersInjector implements MembersInjector<ForwardToActivity> {
  /**
   * Providers are stored rather than values, so every injectMembers() call asks each provider
   * again; whether that gives a new or shared object depends on how the provider is scoped.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  private final Provider<ChatMessagesPresenter> presenterProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ContactsViewModelFactory> contactsViewModelFactoryProvider;

  public ForwardToActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<ChatMessagesPresenter> presenterProvider,
      Provider<Gson> gsonProvider,
      Provider<ContactsViewModelFactory> contactsViewModelFactoryProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
    this.presenterProvider = presenterProvider;
    this.gsonProvider = gsonProvider;
    this.contactsViewModelFactoryProvider = contactsViewModelFactoryProvider;
  }

  /**
   * Equivalent to calling the constructor with the same six providers in the same order.
   */
  public static MembersInjector<ForwardToActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<ChatMessagesPresenter> presenterProvider,
      Provider<Gson> gsonProvider,
      Provider<ContactsViewModelFactory> contactsViewModelFactoryProvider) {
    return new ForwardToActivity_MembersInjector(
        sharedPreferencesProvider,
        contactsDataRepositoryProvider,
        groupDataRepositoryProvider,
        presenterProvider,
        gsonProvider,
        contactsViewModelFactoryProvider);
  }

  /**
   * Fields are assigned one after another, so if a provider's get() throws, the fields set before
   * it keep their values and the later ones stay unset.
   */
  @Override
  public void injectMembers(ForwardToActivity instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectGson(instance, gsonProvider.get());
    injectContactsViewModelFactory(instance, contactsViewModelFactoryProvider.get());
  }

  /**
   * Assigns the value as given, with no null check, so a null from a provider reaches the activity
   * unchanged.
   */
  public static void injectSharedPreferences(
      ForwardToActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContactsDataRepository(
      ForwardToActivity instance, ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }

  public static void injectGroupDataRepository(
      ForwardToActivity instance, GroupDataRepository groupDataRepository) {
    instance.groupDataRepository = groupDataRepository;
  }

  public static void injectPresenter(
      ForwardToActivity instance, ChatMessagesPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Same pattern as the other setters: a direct field write, so the field in ForwardToActivity
   * must not become private.
   */
  public static void injectGson(ForwardToActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectContactsViewModelFactory(
      ForwardToActivity instance, ContactsViewModelFactory contactsViewModelFactory) {
    instance.contactsViewModelFactory = contactsViewModelFactory;
  }
}
