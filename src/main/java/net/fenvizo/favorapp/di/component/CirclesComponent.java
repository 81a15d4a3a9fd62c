/*
 * Lets one graph inject both the circles feed fragment and a post details activity; in
 * DaggerCirclesComponent each inject call gets its own presenter while view and repository are
 * shared.
 */
package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.di.module.CirclesModule;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.ui.fragment.CirclesFragment;
import net.fenvizo.favorapp.ui.activity.CircleDetailsActivity;

/**
 * The circles feed's and a post's details screen's component.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {CirclesModule.class, RoomModule.class})
public interface CirclesComponent {
    void inject(CirclesFragment fragment);

    void inject(CircleDetailsActivity activity);
}
