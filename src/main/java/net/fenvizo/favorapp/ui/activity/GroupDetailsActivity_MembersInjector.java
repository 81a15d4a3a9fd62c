package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.mvp.presenter.GroupDetailsPresenter;

/**
 * The type Group details activity members injector.
 */
public final class GroupDetailsActivity_MembersInjector implements
    MembersInjector<GroupDetailsActivity> {

  /**
   * Providers are kept rather than their values, so every injectMembers call fetches dependencies
   * anew; whether that yields the same object depends on how each provider is scoped.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  private final Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider;

  private final Provider<GroupDetailsPresenter> groupDetailsPresenterProvider;

  /**
   * Instantiates a new Group details activity members injector.
   *
   * @param gsonProvider                     the gson provider
   * @param sharedPreferencesProvider        the shared preferences provider
   * @param contactsDataRepositoryProvider   the contacts data repository provider
   * @param groupDataRepositoryProvider      the group data repository provider
   * @param groupMembersDataRepositoryProvider the group members data repository provider
   * @param groupDetailsPresenterProvider    the group details presenter provider
   */
  public GroupDetailsActivity_MembersInjector(Provider<Gson> gsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<GroupDetailsPresenter> groupDetailsPresenterProvider) {
    // Arguments are stored in the order given; the constructor and create() must list the
    // providers in the same order, since several share no type check beyond their generic
    // parameter.
    this.gsonProvider = gsonProvider;

    this.sharedPreferencesProvider = sharedPreferencesProvider;

    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;

    this.groupDataRepositoryProvider = groupDataRepositoryProvider;

    this.groupMembersDataRepositoryProvider = groupMembersDataRepositoryProvider;

    this.groupDetailsPresenterProvider = groupDetailsPresenterProvider;
  }

  /**
   * Create members injector.
   *
   * @param gsonProvider                       the gson provider
   * @param sharedPreferencesProvider          the shared preferences provider
   * @param contactsDataRepositoryProvider     the contacts data repository provider
   * @param groupDataRepositoryProvider        the group data repository provider
   * @param groupMembersDataRepositoryProvider the group members data repository provider
   * @param groupDetailsPresenterProvider      the group details presenter provider
   * @return the members injector
   */
  public static MembersInjector<GroupDetailsActivity> create(Provider<Gson> gsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<GroupDetailsPresenter> groupDetailsPresenterProvider
  ) {
    // Same as calling the constructor; exists so callers can build the injector without naming the
    // concrete class.
    return new GroupDetailsActivity_MembersInjector(gsonProvider, sharedPreferencesProvider,
        contactsDataRepositoryProvider, groupDataRepositoryProvider,
        groupMembersDataRepositoryProvider, groupDetailsPresenterProvider
    );
  }

  @Override
  public void injectMembers(GroupDetailsActivity instance) {
    // Assigns the activity's fields directly, so they must stay non-private and in this package.
    // Each provider's get() runs once per call, in declaration order; if one throws, fields before
    // it are already set and the rest keep their old values. A null instance fails after the first
    // get() has already run.
    instance.gson = gsonProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.contactsDataRepository = contactsDataRepositoryProvider.get();
    instance.groupDataRepository = groupDataRepositoryProvider.get();
    instance.groupMembersDataRepository = groupMembersDataRepositoryProvider.get();
    // The presenter is fetched last, after every repository it might need on the activity is in
    // place.
    instance.groupDetailsPresenter = groupDetailsPresenterProvider.get();
  }

  /**
   * Inject gson.
   *
   * @param instance the instance
   * @param gson     the gson
   */
  public static void injectGson(GroupDetailsActivity instance, Gson gson) {
    // Sets one field with a ready value and no provider call; null is stored as given.
    instance.gson = gson;
  }

  /**
   * Inject shared preferences.
   *
   * @param instance          the instance
   * @param sharedPreferences the shared preferences
   */
  public static void injectSharedPreferences(GroupDetailsActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * Inject contacts data repository.
   *
   * @param instance                the instance
   * @param contactsDataRepository  the contacts data repository
   */
  public static void injectContactsDataRepository(GroupDetailsActivity instance,
      ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }

  /**
   * Inject group data repository.
   *
   * @param instance            the instance
   * @param groupDataRepository the group data repository
   */
  public static void injectGroupDataRepository(GroupDetailsActivity instance,
      GroupDataRepository groupDataRepository) {
    instance.groupDataRepository = groupDataRepository;
  }

  /**
   * Inject group members data repository.
   *
   * @param instance                      the instance
   * @param groupMembersDataRepository    the group members data repository
   */
  public static void injectGroupMembersDataRepository(GroupDetailsActivity instance,
      GroupMembersDataRepository groupMembersDataRepository) {
    instance.groupMembersDataRepository = groupMembersDataRepository;
  }

  /**
   * Inject group details presenter.
   *
   * @param instance              the instance
   * @param groupDetailsPresenter the group details presenter
   */
  public static void injectGroupDetailsPresenter(GroupDetailsActivity instance,
      GroupDetailsPresenter groupDetailsPresenter) {
    instance.groupDetailsPresenter = groupDetailsPresenter;
  }
}
