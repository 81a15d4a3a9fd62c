package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.module.SettingsModule;
import net.fenvizo.favorapp.ui.activity.SettingsActivity;

/**
 * The settings screen: its presenter and the local data that logging out clears.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {SettingsModule.class, RoomModule.class})
public interface SettingsComponent {
    void inject(SettingsActivity settingsActivity);
}
