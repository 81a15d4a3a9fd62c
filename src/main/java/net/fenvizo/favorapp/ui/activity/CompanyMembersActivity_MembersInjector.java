/*
 * Fills CompanyMembersActivity's presenter field from a Provider. create() wraps the provider.
 * Each injectMembers call asks it for one presenter through get() and hands that presenter to the
 * static injectPresenter. injectPresenter writes the package-private field directly, which is why
 * the field cannot be private.
 */
package net.fenvizo.favorapp.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;
import net.fenvizo.favorapp.mvp.presenter.CompanyListPresenter;

/**
 * Dagger injector for CompanyMembersActivity: sets its presenter from their providers.
 */
public final class CompanyMembersActivity_MembersInjector implements MembersInjector<CompanyMembersActivity> {
  private final Provider<CompanyListPresenter> presenterProvider;

  public CompanyMembersActivity_MembersInjector(Provider<CompanyListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CompanyMembersActivity> create(Provider<CompanyListPresenter> presenterProvider) {
    return new CompanyMembersActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CompanyMembersActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Can also be called on its own to set a presenter without going through a Provider.
   */
  public static void injectPresenter(CompanyMembersActivity instance, CompanyListPresenter presenter) {
    instance.presenter = presenter;
  }
}
