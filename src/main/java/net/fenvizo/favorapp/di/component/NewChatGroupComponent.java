/*
 * Dagger component that injects ContactsSelectionActivity from ApplicationComponent,
 * NewChatGroupModule and RoomModule, keeping each PerActivity binding for the component's life.
 */
package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.di.module.NewChatGroupModule;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.ui.activity.ContactsSelectionActivity;

/**
 * The new group's member selection screen, which creates the group.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {NewChatGroupModule.class, RoomModule.class})
public interface NewChatGroupComponent {
    // Each new component instance yields fresh PerActivity objects for the activity it injects.
    void inject(ContactsSelectionActivity activity);
}
