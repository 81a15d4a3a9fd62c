/*
 * Fills the five @Inject fields of UserProfileDetailsActivity from Provider objects handed in when
 * the injector is built. injectMembers asks each provider for a value on every call, in the order
 * Gson, contacts repository, group repository, shared preferences and presenter. Each value is
 * assigned through a static setter that can also be called on its own. The setters write the
 * fields directly, so those fields must stay non-private and visible from this package.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.mvp.presenter.UserDetailsPresenter;

public final class UserProfileDetailsActivity_MembersInjector implements MembersInjector<UserProfileDetailsActivity> {
  /**
   * Providers are stored rather than their values, so nothing is fetched until injectMembers runs.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<UserDetailsPresenter> presenterProvider;

  public UserProfileDetailsActivity_MembersInjector(Provider<Gson> gsonProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UserDetailsPresenter> presenterProvider) {
    this.gsonProvider = gsonProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Same as calling the constructor; the arguments must be in the same order.
   */
  public static MembersInjector<UserProfileDetailsActivity> create(
      Provider<Gson> gsonProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UserDetailsPresenter> presenterProvider) {
    return new UserProfileDetailsActivity_MembersInjector(gsonProvider, contactsDataRepositoryProvider, groupDataRepositoryProvider, sharedPreferencesProvider, presenterProvider);
  }

  /**
   * get() is called each time, so whether the activity gets a shared or a new instance depends on
   * how each provider is scoped.
   */
  @Override
  public void injectMembers(UserProfileDetailsActivity instance) {
    injectGson(instance, gsonProvider.get());
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, which works only while the field is not private.
   */
  public static void injectGson(UserProfileDetailsActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectContactsDataRepository(UserProfileDetailsActivity instance,
      ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }

  public static void injectGroupDataRepository(UserProfileDetailsActivity instance,
      GroupDataRepository groupDataRepository) {
    instance.groupDataRepository = groupDataRepository;
  }

  public static void injectSharedPreferences(UserProfileDetailsActivity instance,
      SharedPreferences sharedPreferences) {
    // sharedPreferences has package access, so this setter works only because both classes share a
    // package.
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectPresenter(UserProfileDetailsActivity instance,
      UserDetailsPresenter presenter) {
    // The presenter is assigned last, after the repositories and preferences it sits beside.
    instance.presenter = presenter;
  }
}
