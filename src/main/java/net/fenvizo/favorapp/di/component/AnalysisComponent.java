/*
 * Dagger builds one graph from AnalysisModule and ApplicationComponent, and any of three analysis
 * fragments can be injected from it.
 */
package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.di.module.AnalysisModule;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.ui.fragment.AttendingListFragment;
import net.fenvizo.favorapp.ui.fragment.MMSAnalysisResponseFragment;
import net.fenvizo.favorapp.ui.fragment.MMSAnalysisSalesFragment;

/**
 * The event analysis pages, each on its own AnalysisPresenter.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = AnalysisModule.class)
public interface AnalysisComponent {
    /**
     * Each fragment needs its own call; a fragment that skips it keeps null in its injected
     * fields.
     */
    void inject(AttendingListFragment attendingListFragment);

    void inject(MMSAnalysisResponseFragment mmsAnalysisResponseFragment);

    void inject(MMSAnalysisSalesFragment mmsAnalysisSalesFragment);
}
