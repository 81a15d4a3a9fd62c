/*
 * Sets the LineOfBusinessActivity's presenter field from a provider. injectMembers calls get()
 * once per call and passes the result to the static injectPresenter, which writes the field
 * directly; create is a static factory that does the same as the constructor.
 */
package net.fenvizo.favorapp.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.mvp.presenter.LineOfBusinessPresenter;

public final class LineOfBusinessActivity_MembersInjector
    implements MembersInjector<LineOfBusinessActivity> {
  private final Provider<LineOfBusinessPresenter> presenterProvider;

  public LineOfBusinessActivity_MembersInjector(
      Provider<LineOfBusinessPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LineOfBusinessActivity> create(
      Provider<LineOfBusinessPresenter> presenterProvider) {
    return new LineOfBusinessActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LineOfBusinessActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LineOfBusinessActivity instance,
      LineOfBusinessPresenter presenter) {
    instance.presenter = presenter;
  }
}
