/*
 * Lets one graph, built from ChatMessagesModule, RoomModule and what ApplicationComponent exposes,
 * inject either the conversation activity or the forward activity; @PerActivity bindings are
 * cached per component instance, not per screen.
 */
package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.di.module.ChatMessagesModule;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.ui.activity.ChatMessagesActivity;
import net.fenvizo.favorapp.ui.activity.ForwardToActivity;

/**
 * The conversation's and the forwarding screen's component.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ChatMessagesModule.class, RoomModule.class})
public interface ChatMessagesComponent {
    void inject(ChatMessagesActivity activity);

    void inject(ForwardToActivity activity);
}
