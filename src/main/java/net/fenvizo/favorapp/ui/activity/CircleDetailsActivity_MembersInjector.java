/*
 * Dagger member injector that fills four fields of a CircleDetailsActivity from providers passed
 * in at construction. injectMembers fetches one value from each provider and hands it to the
 * matching static inject method. Each inject method writes its field directly, so those fields
 * cannot be private. The static methods can also be called alone to set a single field, and create
 * is a factory that wraps the constructor.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.mvp.presenter.CirclesPresenter;

public final class CircleDetailsActivity_MembersInjector implements MembersInjector<CircleDetailsActivity> {
  /**
   * Kept as providers rather than values, so nothing is fetched until injectMembers runs.
   */
  private final Provider<CirclesPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  public CircleDetailsActivity_MembersInjector(Provider<CirclesPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
  }

  public static MembersInjector<CircleDetailsActivity> create(
      Provider<CirclesPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider) {
    return new CircleDetailsActivity_MembersInjector(presenterProvider, sharedPreferencesProvider, gsonProvider, contactsDataRepositoryProvider);
  }

  @Override
  public void injectMembers(CircleDetailsActivity instance) {
    // Calls get() on each provider at injection time in a fixed order: presenter, shared
    // preferences, Gson, then the repository. A provider that throws leaves the later fields
    // unset.
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectGson(instance, gsonProvider.get());
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
  }

  /**
   * A plain field write with no null check; a null argument simply leaves the field null.
   */
  public static void injectPresenter(CircleDetailsActivity instance,
      CirclesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPreferences(CircleDetailsActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectGson(CircleDetailsActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectContactsDataRepository(CircleDetailsActivity instance,
      ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }
}
