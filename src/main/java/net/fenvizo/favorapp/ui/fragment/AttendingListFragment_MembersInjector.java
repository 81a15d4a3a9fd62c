/*
 * Sets the fragment's presenter field from a Dagger provider. injectMembers requests an instance
 * from the provider on each call and assigns it through the static injectPresenter.
 */
package net.fenvizo.favorapp.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.mvp.presenter.AnalysisPresenter;

public final class AttendingListFragment_MembersInjector implements MembersInjector<AttendingListFragment> {
  private final Provider<AnalysisPresenter> presenterProvider;

  public AttendingListFragment_MembersInjector(Provider<AnalysisPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AttendingListFragment> create(
      Provider<AnalysisPresenter> presenterProvider) {
    return new AttendingListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AttendingListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's presenter must stay visible to this class.
   */
  public static void injectPresenter(AttendingListFragment instance, AnalysisPresenter presenter) {
    instance.presenter = presenter;
  }
}
