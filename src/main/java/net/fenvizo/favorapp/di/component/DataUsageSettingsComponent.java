package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.ui.activity.DataUsageSettingsActivity;

/**
 * The data usage settings screen: preferences and Gson only.
 */
@Component(dependencies = ApplicationComponent.class)
public interface DataUsageSettingsComponent {
    void inject(DataUsageSettingsActivity dataUsageSettingsActivity);
}
