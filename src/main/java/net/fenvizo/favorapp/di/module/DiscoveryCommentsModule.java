/*
 * Supplies the comments screen's dependencies to Dagger: the view handed in when the module is
 * built, and an ApiService made from the graph's Retrofit.
 */
package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.DiscoveryCommentsContract;

import retrofit2.Retrofit;

/**
 * Built per screen with its view: the event comments screen's view and ApiService.
 */
@Module
public class DiscoveryCommentsModule {

    private final DiscoveryCommentsContract.CommentsView view;

    /**
     * A null view is accepted here, but the generated view factory throws NullPointerException
     * when the view is requested.
     */
    public DiscoveryCommentsModule(DiscoveryCommentsContract.CommentsView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    public ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @PerActivity
    @Provides
    public DiscoveryCommentsContract.CommentsView provideView() {
        return view;
    }
}
