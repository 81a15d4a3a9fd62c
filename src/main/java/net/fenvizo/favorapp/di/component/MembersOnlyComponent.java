/*
 * Dagger component that injects MembersOnlyFragment, relying only on what ApplicationComponent
 * exposes.
 */
package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.ui.fragment.MembersOnlyFragment;

/**
 * The members-only tab.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class)
public interface MembersOnlyComponent {
    /**
     * Fills the fragment's injected fields from this component's graph.
     */
    void inject(MembersOnlyFragment membersOnlyFragment);
}
