/*
 * Declares injection of the group details activity from GroupDetailsModule, RoomModule and
 * ApplicationComponent; only the declared type's members are filled, not those added by
 * subclasses.
 */
package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.di.module.GroupDetailsModule;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.ui.activity.GroupDetailsActivity;

/**
 * The group details screen's component.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {GroupDetailsModule.class, RoomModule.class})
public interface GroupDetailsComponent {
    void inject(GroupDetailsActivity activity);
}
