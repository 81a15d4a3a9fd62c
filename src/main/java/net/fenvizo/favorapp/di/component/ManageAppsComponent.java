package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.ui.activity.ManageAppsActivity;

/**
 * The screen that picks which options the More tab shows.
 */
@Component(dependencies = ApplicationComponent.class)
public interface ManageAppsComponent {
    void inject(ManageAppsActivity manageAppsActivity);
}
