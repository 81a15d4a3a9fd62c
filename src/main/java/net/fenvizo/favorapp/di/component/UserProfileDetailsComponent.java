/*
 * Dagger component that injects UserProfileDetailsActivity from ApplicationComponent,
 * UserDetailsModule and RoomModule, caching PerActivity bindings per component instance.
 */
package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.di.module.UserDetailsModule;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.ui.activity.UserProfileDetailsActivity;

/**
 * A scanned user's profile.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {UserDetailsModule.class, RoomModule.class})
public interface UserProfileDetailsComponent {
    // Fills the activity's injected fields from this graph.
    void inject(UserProfileDetailsActivity activity);
}
