/*
 * Dagger component that injects MemberDetailsActivity from ApplicationComponent's exposed bindings
 * and MemberDetailsModule.
 */
package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.di.module.MemberDetailsModule;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.ui.activity.MemberDetailsActivity;

/**
 * A company member's card.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {MemberDetailsModule.class})
public interface MemberDetailsComponent {
    // Fills the activity's injected fields, so build the component with its ApplicationComponent
    // set before calling this.
    void inject(MemberDetailsActivity activity);
}
