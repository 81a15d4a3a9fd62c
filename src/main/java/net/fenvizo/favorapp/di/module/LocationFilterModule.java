/*
 * Supplies the location filter screen's dependencies to Dagger: the LocationView passed in at
 * construction, and an ApiService built from the graph's Retrofit.
 */
package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.LocationFilterContract;

import retrofit2.Retrofit;

/**
 * Built per screen with its view: the location filter screen's view and ApiService.
 */
@Module
public class LocationFilterModule {

    private final LocationFilterContract.LocationView view;

    public LocationFilterModule(LocationFilterContract.LocationView view) {
        this.view = view;
    }

    /**
     * Retrofit.create returns a proxy that turns the ApiService interface's annotated methods into
     * HTTP calls using that Retrofit's configuration.
     */
    @PerActivity
    @Provides
    public ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @PerActivity
    @Provides
    public LocationFilterContract.LocationView provideView() {
        return view;
    }
}
