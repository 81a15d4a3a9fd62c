/*
 * Fills the four injectable fields of a CommentsActivity (SharedPreferences, presenter, contacts
 * repository and Gson) from Dagger providers. The providers are fixed at construction.
 * injectMembers pulls one value from each and passes it to the matching static setter, which
 * assigns the activity's field directly. The setters are public and static, so a caller can set
 * one field without the others.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.mvp.presenter.CircleCommentsPresenter;

public final class CommentsActivity_MembersInjector implements MembersInjector<CommentsActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<CircleCommentsPresenter> presenterProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  public CommentsActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CircleCommentsPresenter> presenterProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Forwards the providers positionally in the same order to the constructor. It returns the
   * MembersInjector interface type, so callers see only injectMembers plus the static setters.
   */
  public static MembersInjector<CommentsActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CircleCommentsPresenter> presenterProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<Gson> gsonProvider) {
    return new CommentsActivity_MembersInjector(sharedPreferencesProvider, presenterProvider, contactsDataRepositoryProvider, gsonProvider);
  }

  @Override
  public void injectMembers(CommentsActivity instance) {
    // Values are fetched and set in declaration order, SharedPreferences first. Each injectMembers
    // call asks the providers again, so whether the activity gets a fresh object or a shared one
    // depends on how each provider is set up.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectSharedPreferences(CommentsActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectPresenter(CommentsActivity instance,
      CircleCommentsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectContactsDataRepository(CommentsActivity instance,
      ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }

  public static void injectGson(CommentsActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
