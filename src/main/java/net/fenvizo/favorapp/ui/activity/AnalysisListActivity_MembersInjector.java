/*
 * Holds one Provider and reads it again on every injectMembers call, assigning the result directly
 * to the activity's package-visible presenter field. The public static injectPresenter does the
 * same assignment with a value already in hand.
 */
package net.fenvizo.favorapp.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;
import net.fenvizo.favorapp.mvp.presenter.DiscoveryPresenter;

/**
 * Dagger injector for AnalysisListActivity: sets its presenter from their providers.
 */
public final class AnalysisListActivity_MembersInjector implements MembersInjector<AnalysisListActivity> {
  private final Provider<DiscoveryPresenter> presenterProvider;

  public AnalysisListActivity_MembersInjector(Provider<DiscoveryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AnalysisListActivity> create(Provider<DiscoveryPresenter> presenterProvider) {
    return new AnalysisListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AnalysisListActivity instance) {
    // The activity calls fetchEvents on this presenter in onViewReady, so injection has to happen
    // before that.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AnalysisListActivity instance, DiscoveryPresenter presenter) {
    instance.presenter = presenter;
  }
}
