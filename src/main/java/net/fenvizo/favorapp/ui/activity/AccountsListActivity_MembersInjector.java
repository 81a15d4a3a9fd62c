/*
 * Dagger's members injector for AccountsListActivity. It keeps a Provider for each of the three
 * @Inject fields, and in injectMembers it reads each once and assigns it to the activity's
 * package-visible field: presenter first, then gson, then sharedPreferences. The static setters do
 * those single assignments and are public, so generated components can call them with values they
 * already hold.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;
import com.google.gson.Gson;
import net.fenvizo.favorapp.mvp.presenter.AccountsPresenter;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountsListActivity_MembersInjector implements MembersInjector<AccountsListActivity> {
  private final Provider<AccountsPresenter> presenterProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AccountsListActivity_MembersInjector(Provider<AccountsPresenter> presenterProvider, Provider<Gson> gsonProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.gsonProvider = gsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<AccountsListActivity> create(Provider<AccountsPresenter> presenterProvider, Provider<Gson> gsonProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AccountsListActivity_MembersInjector(presenterProvider, gsonProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(AccountsListActivity instance) {
    // The presenter must be in place before onViewReady, which calls fetchAccounts on it straight
    // away.
    injectPresenter(instance, presenterProvider.get());
    // gson is used only when a row is tapped, to turn the chosen account into JSON for the details
    // page.
    injectGson(instance, gsonProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectPresenter(AccountsListActivity instance, AccountsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectGson(AccountsListActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectSharedPreferences(AccountsListActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
