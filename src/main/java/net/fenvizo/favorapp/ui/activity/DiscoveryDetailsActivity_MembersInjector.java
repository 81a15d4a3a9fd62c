/*
 * Gives DiscoveryDetailsActivity its presenter from a Dagger Provider. injectMembers asks the
 * provider once and assigns the result to the package-private presenter field, and injectPresenter
 * does the same for a presenter that is passed in.
 */
package net.fenvizo.favorapp.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.mvp.presenter.DiscoveryDetailsPresenter;

public final class DiscoveryDetailsActivity_MembersInjector
    implements MembersInjector<DiscoveryDetailsActivity> {
  private final Provider<DiscoveryDetailsPresenter> presenterProvider;

  public DiscoveryDetailsActivity_MembersInjector(
      Provider<DiscoveryDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DiscoveryDetailsActivity> create(
      Provider<DiscoveryDetailsPresenter> presenterProvider) {
    return new DiscoveryDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DiscoveryDetailsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      DiscoveryDetailsActivity instance, DiscoveryDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
