/*
 * Fills the four @Inject fields of DiscoveryCommentsActivity from Dagger Providers held since
 * construction. injectMembers asks each provider for one instance in a fixed order: preferences,
 * presenter, contacts repository, then Gson. It writes them straight into the activity's
 * package-private fields, so it must live in the same package. The static inject methods let one
 * field be set on its own.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.mvp.presenter.DiscoveryCommentsPresenter;

public final class DiscoveryCommentsActivity_MembersInjector
    implements MembersInjector<DiscoveryCommentsActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<DiscoveryCommentsPresenter> presenterProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  public DiscoveryCommentsActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DiscoveryCommentsPresenter> presenterProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<DiscoveryCommentsActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DiscoveryCommentsPresenter> presenterProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<Gson> gsonProvider) {
    return new DiscoveryCommentsActivity_MembersInjector(
        sharedPreferencesProvider, presenterProvider, contactsDataRepositoryProvider, gsonProvider);
  }

  /**
   * Each call gets a fresh get from every provider, so whether the activity shares instances
   * depends on the scope of each provider.
   */
  @Override
  public void injectMembers(DiscoveryCommentsActivity instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Plain field assignment; the value is not checked for null.
   */
  public static void injectSharedPreferences(
      DiscoveryCommentsActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectPresenter(
      DiscoveryCommentsActivity instance, DiscoveryCommentsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectContactsDataRepository(
      DiscoveryCommentsActivity instance,
      ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }

  public static void injectGson(DiscoveryCommentsActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
