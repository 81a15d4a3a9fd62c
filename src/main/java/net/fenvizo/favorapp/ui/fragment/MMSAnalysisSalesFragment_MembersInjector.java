/*
 * Dagger's members injector for the sales analysis fragment. create wraps a presenter provider,
 * and injectMembers takes a presenter from it and assigns it through injectPresenter.
 */
package net.fenvizo.favorapp.ui.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import net.fenvizo.favorapp.mvp.presenter.AnalysisPresenter;

/**
 * Dagger injector for MMSAnalysisSalesFragment: sets its presenter from their providers.
 */
public final class MMSAnalysisSalesFragment_MembersInjector implements MembersInjector<MMSAnalysisSalesFragment> {
  private final Provider<AnalysisPresenter> presenterProvider;

  public MMSAnalysisSalesFragment_MembersInjector(Provider<AnalysisPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MMSAnalysisSalesFragment> create(Provider<AnalysisPresenter> presenterProvider) {
    return new MMSAnalysisSalesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MMSAnalysisSalesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MMSAnalysisSalesFragment instance, AnalysisPresenter presenter) {
    // A direct field write, so presenter must not be private in the fragment.
    instance.presenter = presenter;
  }
}
