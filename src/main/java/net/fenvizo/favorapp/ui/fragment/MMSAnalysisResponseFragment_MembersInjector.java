/*
 * Dagger's members injector for the RSVP analysis fragment. create wraps a presenter provider, and
 * each injectMembers call asks that provider for a presenter and writes it into the fragment
 * through injectPresenter.
 */
package net.fenvizo.favorapp.ui.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import net.fenvizo.favorapp.mvp.presenter.AnalysisPresenter;

/**
 * Dagger injector for MMSAnalysisResponseFragment: sets its presenter from their providers.
 */
public final class MMSAnalysisResponseFragment_MembersInjector implements MembersInjector<MMSAnalysisResponseFragment> {
  private final Provider<AnalysisPresenter> presenterProvider;

  public MMSAnalysisResponseFragment_MembersInjector(Provider<AnalysisPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MMSAnalysisResponseFragment> create(Provider<AnalysisPresenter> presenterProvider) {
    return new MMSAnalysisResponseFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MMSAnalysisResponseFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, which needs presenter to be visible within the package instead of
   * private.
   */
  public static void injectPresenter(MMSAnalysisResponseFragment instance, AnalysisPresenter presenter) {
    instance.presenter = presenter;
  }
}
