/*
 * Dagger component that injects MembersInfoFragment from ApplicationComponent's exposed bindings
 * and MembersInfoModule, under PerActivity.
 */
package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.di.module.MembersInfoModule;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.ui.fragment.MembersInfoFragment;

/**
 * The members-only info page.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = MembersInfoModule.class)
public interface MembersInfoComponent {
    /**
     * Call once the component is built, so the fragment's injected fields are set before they are
     * used.
     */
    void inject(MembersInfoFragment membersInfoFragment);
}
