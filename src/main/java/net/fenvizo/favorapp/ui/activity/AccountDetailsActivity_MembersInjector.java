/*
 * Dagger's members injector for AccountDetailsActivity. It keeps one Provider per @Inject field
 * from construction, reads each on every injectMembers call and writes the value straight into the
 * activity's package-visible field. injectMembers sets sharedPreferences, presenter and gson, then
 * the two repositories. The public static setters let generated components set one field at a time
 * with a value already in hand, without a Provider.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;
import com.google.gson.Gson;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.mvp.presenter.AccountDetailsPresenter;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountDetailsActivity_MembersInjector implements MembersInjector<AccountDetailsActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AccountDetailsPresenter> presenterProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  public AccountDetailsActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider, Provider<AccountDetailsPresenter> presenterProvider, Provider<Gson> gsonProvider, Provider<ContactsDataRepository> contactsDataRepositoryProvider, Provider<GroupDataRepository> groupDataRepositoryProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
    this.gsonProvider = gsonProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
  }

  /**
   * The factory the generated component calls; it only forwards the five providers to the
   * constructor.
   */
  public static MembersInjector<AccountDetailsActivity> create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<AccountDetailsPresenter> presenterProvider, Provider<Gson> gsonProvider, Provider<ContactsDataRepository> contactsDataRepositoryProvider, Provider<GroupDataRepository> groupDataRepositoryProvider) {
    return new AccountDetailsActivity_MembersInjector(sharedPreferencesProvider, presenterProvider, gsonProvider, contactsDataRepositoryProvider, groupDataRepositoryProvider);
  }

  @Override
  public void injectMembers(AccountDetailsActivity instance) {
    // Each provider is read once per injection and the activity keeps the instance it receives, so
    // the binding's scope decides whether two screens share an object.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectGson(instance, gsonProvider.get());
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
  }

  public static void injectSharedPreferences(AccountDetailsActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectPresenter(AccountDetailsActivity instance, AccountDetailsPresenter presenter) {
    // The follow button and onDestroy both call whatever presenter this field holds at that
    // moment; an instance replaced after onViewReady would not get the stop() call.
    instance.presenter = presenter;
  }

  public static void injectGson(AccountDetailsActivity instance, Gson gson) {
    // gson has to be set before onViewReady runs, because that method parses the "data" extra with
    // it.
    instance.gson = gson;
  }

  public static void injectContactsDataRepository(AccountDetailsActivity instance, ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }

  public static void injectGroupDataRepository(AccountDetailsActivity instance, GroupDataRepository groupDataRepository) {
    instance.groupDataRepository = groupDataRepository;
  }
}
