/*
 * Dagger members injector for UnitCommitteesMembersActivity. injectMembers takes one presenter
 * from the provider and assigns it to the activity's package-private presenter field. The static
 * create and injectPresenter methods can be called without building an injector by hand.
 */
package net.fenvizo.favorapp.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;
import net.fenvizo.favorapp.mvp.presenter.UCMembersPresenter;

/**
 * Dagger injector for UnitCommitteesMembersActivity: sets its presenter from their providers.
 */
public final class UnitCommitteesMembersActivity_MembersInjector implements MembersInjector<UnitCommitteesMembersActivity> {
  private final Provider<UCMembersPresenter> presenterProvider;

  public UnitCommitteesMembersActivity_MembersInjector(Provider<UCMembersPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UnitCommitteesMembersActivity> create(Provider<UCMembersPresenter> presenterProvider) {
    return new UnitCommitteesMembersActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UnitCommitteesMembersActivity instance) {
    // get() is called on each injection, so the provider decides whether the presenter instance is
    // shared or new.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(UnitCommitteesMembersActivity instance, UCMembersPresenter presenter) {
    instance.presenter = presenter;
  }
}
