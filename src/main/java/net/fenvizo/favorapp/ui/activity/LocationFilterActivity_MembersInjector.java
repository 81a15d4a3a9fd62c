/*
 * Fills the presenter field of LocationFilterActivity from a provider. create builds the injector,
 * and injectMembers asks the provider for one presenter per call and assigns it through
 * injectPresenter.
 */
package net.fenvizo.favorapp.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.mvp.presenter.LocationFilterPresenter;

public final class LocationFilterActivity_MembersInjector implements MembersInjector<LocationFilterActivity> {
  private final Provider<LocationFilterPresenter> presenterProvider;

  public LocationFilterActivity_MembersInjector(Provider<LocationFilterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LocationFilterActivity> create(
      Provider<LocationFilterPresenter> presenterProvider) {
    return new LocationFilterActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LocationFilterActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-visible field directly, so that field must not be private.
   */
  public static void injectPresenter(LocationFilterActivity instance,
      LocationFilterPresenter presenter) {
    instance.presenter = presenter;
  }
}
