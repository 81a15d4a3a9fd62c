/*
 * Binds one settings view and a Retrofit-made ApiService into a PerActivity component; each module
 * instance holds exactly one view, so a component built from it sees only that screen.
 */
package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.SettingsContract;

import retrofit2.Retrofit;

/**
 * Built per screen with its view: the settings screen's view and ApiService.
 */
@Module
public class SettingsModule {

    private final SettingsContract.SettingsView view;

    public SettingsModule(SettingsContract.SettingsView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    public ApiService provideApiService(Retrofit retrofit) {
        // retrofit.create returns a proxy that turns each annotated interface method into an HTTP
        // call.
        return retrofit.create(ApiService.class);
    }

    @PerActivity
    @Provides
    public SettingsContract.SettingsView providesView() {
        return view;
    }
}
