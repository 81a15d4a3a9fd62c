package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.DiscoveryContract;

import retrofit2.Retrofit;

/**
 * Built per screen with its view: the discovery feed's (and the analysis list's) view and ApiService.
 */
@Module
public class DiscoveryModule {

    private final DiscoveryContract.EventsView view;

    public DiscoveryModule(DiscoveryContract.EventsView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    public ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @PerActivity
    @Provides
    public DiscoveryContract.EventsView provideView() {
        return view;
    }
}
