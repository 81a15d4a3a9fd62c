/*
 * Injects the forward screen's chats fragment with RoomModule as its only module, so other
 * dependencies come from ApplicationComponent's exposed methods or @Inject constructors.
 */
package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.ui.fragment.ChatsForwardFragment;
import net.fenvizo.favorapp.di.scope.PerActivity;

/**
 * The chats tab of the forward screen.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {RoomModule.class})
public interface ChatsForwardComponent {
    void inject(ChatsForwardFragment fragment);
}
