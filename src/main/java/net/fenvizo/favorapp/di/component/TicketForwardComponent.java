package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.ui.activity.TicketForwardActivity;
import net.fenvizo.favorapp.di.scope.PerActivity;

/**
 * The screen that picks the contact a ticket is forwarded to.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {RoomModule.class})
public interface TicketForwardComponent {
    void inject(TicketForwardActivity ticketForwardActivity);
}
