/*
 * Injects the group list activity with RoomModule as its sole module, relying on
 * ApplicationComponent's exposed methods for the rest.
 */
package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.ui.activity.GroupsListActivity;

/**
 * The group list screen's component.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {RoomModule.class})
public interface GroupsContactComponent {
    void inject(GroupsListActivity activity);
}
