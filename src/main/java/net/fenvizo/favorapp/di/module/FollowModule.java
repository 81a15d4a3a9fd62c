/*
 * Supplies the follow screen's dependencies to Dagger: the FollowView given at construction, and
 * an ApiService built by the Retrofit that the graph supplies.
 */
package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.FollowContract;

import retrofit2.Retrofit;

/**
 * Built per screen with its view: the follow screen's view and ApiService.
 */
@Module
public class FollowModule {

    private final FollowContract.FollowView view;

    public FollowModule(FollowContract.FollowView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    public ApiService provideApiService(Retrofit retrofit) {
        // Retrofit.create returns a proxy whose ApiService methods make HTTP calls with that
        // Retrofit's base URL and converters.
        return retrofit.create(ApiService.class);
    }

    @PerActivity
    @Provides
    public FollowContract.FollowView providesView() {
        return view;
    }
}
