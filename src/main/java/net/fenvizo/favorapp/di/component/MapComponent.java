/*
 * Dagger component that injects a MapsActivity using only the bindings ApplicationComponent
 * exposes, under the PerActivity scope.
 */
package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.ui.activity.MapsActivity;

/**
 * The location picker's component.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class)
public interface MapComponent {
    void inject(MapsActivity mapsActivity);
}
