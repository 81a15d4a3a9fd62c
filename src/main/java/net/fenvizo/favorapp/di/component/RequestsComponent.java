/*
 * Dagger component that injects the requests list and the friend request activities from
 * ApplicationComponent, RequestsModule and RoomModule.
 */
package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.di.module.RequestsModule;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.ui.activity.RequestsActivity;
import net.fenvizo.favorapp.ui.activity.FriendRequestActivity;

/**
 * Incoming requests and sending a chat request.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {RequestsModule.class, RoomModule.class})
public interface RequestsComponent {
    // Both inject methods draw on the same graph, so activities injected by one component instance
    // share its PerActivity objects.
    void inject(RequestsActivity activity);

    void inject(FriendRequestActivity activity);
}
