package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.ui.activity.ShareContactActivity;

/**
 * The screen that confirms a phone contact to share in a chat.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = RoomModule.class)
public interface ShareContactComponent {
    void inject(ShareContactActivity activity);
}
