/*
 * Injects the chat list fragment from ChatsModule, RoomModule and ApplicationComponent; of
 * ApplicationComponent's bindings, only those it exposes through its own methods are reachable
 * here.
 */
package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.module.ChatsModule;
import net.fenvizo.favorapp.ui.fragment.ChatsFragment;
import net.fenvizo.favorapp.di.scope.PerActivity;

/**
 * The chat list tab and its presenter.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ChatsModule.class, RoomModule.class})
public interface ChatsComponent {
    void inject(ChatsFragment fragment);
}
