/*
 * Dagger component that injects SplashActivity using only what ApplicationComponent exposes.
 */
package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.ui.activity.SplashActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class)
public interface SplashComponent {
    void inject(SplashActivity activity);
}
