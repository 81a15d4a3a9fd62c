/*
 * Injects the follow activity's fields from FollowModule and the bindings ApplicationComponent
 * exposes, under the @PerActivity scope.
 */
package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.di.module.FollowModule;
import net.fenvizo.favorapp.ui.activity.FollowActivity;

/**
 * The official accounts to follow.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {FollowModule.class})
public interface FollowComponent {
    void inject(FollowActivity followActivity);
}
