/*
 * Unscoped Dagger component that injects MoreFragment, so it cannot install PerActivity-scoped
 * bindings.
 */
package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.ui.fragment.MoreFragment;

/**
 * The More tab: preferences only.
 */
@Component(dependencies = ApplicationComponent.class)
public interface MoreAppsComponent {
    void inject(MoreFragment moreFragment);
}
