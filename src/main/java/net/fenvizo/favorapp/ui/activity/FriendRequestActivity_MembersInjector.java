/*
 * Fills FriendRequestActivity's presenter, preferences and two repository fields from Dagger
 * providers. The constructor, or create(), keeps one provider per dependency. injectMembers()
 * calls each provider's get() in a fixed order and writes the result through a static setter that
 * assigns the field directly. The activity's injected fields therefore need to stay visible to
 * this package.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.mvp.presenter.RequestsPresenter;

public final class FriendRequestActivity_MembersInjector implements MembersInjector<FriendRequestActivity> {
  /**
   * Providers are kept rather than values, so each injectMembers() call asks them again; sharing
   * depends on each provider's scope.
   */
  private final Provider<RequestsPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  public FriendRequestActivity_MembersInjector(
      Provider<RequestsPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
  }

  public static MembersInjector<FriendRequestActivity> create(
      Provider<RequestsPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider) {
    return new FriendRequestActivity_MembersInjector(
        presenterProvider,
        sharedPreferencesProvider,
        contactsDataRepositoryProvider,
        groupDataRepositoryProvider);
  }

  /**
   * The presenter is set first and the group repository last; if a provider throws, the fields set
   * before it keep their values.
   */
  @Override
  public void injectMembers(FriendRequestActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
  }

  /**
   * A plain assignment with no null check; a null value reaches the activity as is.
   */
  public static void injectPresenter(FriendRequestActivity instance, RequestsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPreferences(
      FriendRequestActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContactsDataRepository(
      FriendRequestActivity instance, ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }

  /**
   * Needed by addGroup, which stores the created chat through this repository.
   */
  public static void injectGroupDataRepository(
      FriendRequestActivity instance, GroupDataRepository groupDataRepository) {
    instance.groupDataRepository = groupDataRepository;
  }
}
