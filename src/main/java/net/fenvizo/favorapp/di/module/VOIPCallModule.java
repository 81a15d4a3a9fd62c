/*
 * Holds one call screen's view and exposes it, together with a Retrofit-built ApiService, as
 * PerActivity bindings of the component this module is passed to.
 */
package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.VOIPCallContract;

import retrofit2.Retrofit;

/**
 * Built per call screen with its view; the ApiService comes from the app's Retrofit.
 */
@Module
public class VOIPCallModule {
    /**
     * Final and set once in the constructor, so every providesView call returns the same view.
     */
    private final VOIPCallContract.VOIPCallView view;

    public VOIPCallModule(VOIPCallContract.VOIPCallView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @PerActivity
    @Provides
    VOIPCallContract.VOIPCallView providesView() {
        return view;
    }
}
