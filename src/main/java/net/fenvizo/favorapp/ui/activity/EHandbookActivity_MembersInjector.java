/*
 * Sets EHandbookActivity's presenter by assigning the package-private field directly, taking a new
 * value from the provider on each injectMembers call.
 */
package net.fenvizo.favorapp.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;
import net.fenvizo.favorapp.mvp.presenter.AccountsPresenter;

/**
 * Dagger injector for EHandbookActivity: sets its presenter from their providers.
 */
public final class EHandbookActivity_MembersInjector implements MembersInjector<EHandbookActivity> {
  private final Provider<AccountsPresenter> presenterProvider;

  public EHandbookActivity_MembersInjector(Provider<AccountsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EHandbookActivity> create(Provider<AccountsPresenter> presenterProvider) {
    return new EHandbookActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EHandbookActivity instance) {
    // The presenter must be set before onViewReady runs, because that method calls fetchAccounts
    // on it.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EHandbookActivity instance, AccountsPresenter presenter) {
    instance.presenter = presenter;
  }
}
