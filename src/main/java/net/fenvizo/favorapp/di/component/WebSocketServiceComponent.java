/*
 * Dagger component that injects WebSocketService from ApplicationComponent, WebSocketModule and
 * RoomModule, scoped PerActivity.
 */
package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.module.WebSocketModule;
import net.fenvizo.favorapp.websocket.WebSocketService;
import net.fenvizo.favorapp.di.scope.PerActivity;

/**
 * The message socket worker and its presenter.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {WebSocketModule.class, RoomModule.class})
public interface WebSocketServiceComponent {
    // The service is injected like an activity: its fields are set from this component's graph.
    void inject(WebSocketService webSocketService);
}
