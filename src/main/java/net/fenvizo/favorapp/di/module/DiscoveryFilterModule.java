/*
 * Supplies the discovery filter screen's dependencies to Dagger: the DiscoveryFilterView given
 * when the module is constructed, and an ApiService created from the graph's Retrofit.
 */
package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.DiscoveryFilterContract;

import retrofit2.Retrofit;

/**
 * Built per screen with its view: the discovery filter screen's view and ApiService.
 */
@Module
public class DiscoveryFilterModule {

    private final DiscoveryFilterContract.DiscoveryFilterView view;

    /**
     * A null view stored here comes out as a NullPointerException from the factory that calls
     * providesView.
     */
    public DiscoveryFilterModule(DiscoveryFilterContract.DiscoveryFilterView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    public ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @PerActivity
    @Provides
    public DiscoveryFilterContract.DiscoveryFilterView providesView() {
        return view;
    }
}
