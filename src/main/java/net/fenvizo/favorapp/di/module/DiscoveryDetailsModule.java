/*
 * Supplies the event details screen's dependencies to Dagger: the DicoveryDetailsView given at
 * construction, and an ApiService that Retrofit builds as a proxy of the ApiService interface.
 */
package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.DiscoveryDetailsContract;

import retrofit2.Retrofit;

/**
 * Built per screen with its view: the event details screen's view and ApiService.
 */
@Module
public class DiscoveryDetailsModule {

    private final DiscoveryDetailsContract.DicoveryDetailsView view;

    /**
     * Null is not checked here; the generated view factory rejects it with a NullPointerException
     * when the view is requested.
     */
    public DiscoveryDetailsModule(DiscoveryDetailsContract.DicoveryDetailsView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    public ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @PerActivity
    @Provides
    public DiscoveryDetailsContract.DicoveryDetailsView provideView() {
        return view;
    }
}
