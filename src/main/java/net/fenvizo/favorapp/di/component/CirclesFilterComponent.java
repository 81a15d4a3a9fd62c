/*
 * Declares injection of the circles filter activity from CirclePostModule and
 * ApplicationComponent, with no RoomModule; DaggerCirclesFilterComponent implements it.
 */
package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.di.module.CirclePostModule;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.ui.activity.CirclesFilterActivity;

/**
 * The circles filter and publish screen's component.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {CirclePostModule.class})
public interface CirclesFilterComponent {
    void inject(CirclesFilterActivity activity);
}
