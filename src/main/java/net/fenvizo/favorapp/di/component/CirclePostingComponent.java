/*
 * Injects the circle composer activity's fields from CirclePostingModule and
 * ApplicationComponent's exposed bindings, keeping any @PerActivity binding for the life of one
 * component instance.
 */
package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.di.module.CirclePostingModule;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.ui.activity.CirclePostActivity;

/**
 * The circle composer's component.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {CirclePostingModule.class})
public interface CirclePostingComponent {
    void inject(CirclePostActivity activity);
}
