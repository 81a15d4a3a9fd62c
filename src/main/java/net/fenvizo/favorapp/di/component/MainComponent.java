package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.ui.activity.MainActivity;
import net.fenvizo.favorapp.whitelabel.WhiteLabelMainActivity;

/**
 * The main screen's repositories and chats view-model factory (also the white-label builds' main screen).
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {RoomModule.class})
public interface MainComponent {
    void inject(MainActivity mainActivity);

    void inject(WhiteLabelMainActivity whiteLabelMainActivity);
}
