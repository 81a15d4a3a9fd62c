/*
 * Injects the discovery filter activity from DiscoveryFilterModule and ApplicationComponent,
 * keeping any @PerActivity binding for the life of one component instance.
 */
package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.di.module.DiscoveryFilterModule;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.ui.activity.DiscoveryFilterActivity;

/**
 * The discovery filter screen.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = DiscoveryFilterModule.class)
public interface DiscoveryFilterComponent {
    void inject(DiscoveryFilterActivity activity);
}
