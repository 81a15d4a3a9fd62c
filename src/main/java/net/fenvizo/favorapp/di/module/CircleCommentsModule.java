/*
 * Dagger module built around one CommentsView; it supplies that view and a Retrofit-made
 * ApiService, each cached once per PerActivity component.
 */
package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.CircleCommentsContract;

import retrofit2.Retrofit;

/**
 * Built per comments screen with its view; the ApiService comes from the app's Retrofit.
 */
@Module
public class CircleCommentsModule {
    /**
     * Set once by the caller and returned by provideView.
     */
    private final CircleCommentsContract.CommentsView view;

    public CircleCommentsModule(CircleCommentsContract.CommentsView view) {
        this.view = view;
    }

    /**
     * Retrofit.create builds the proxy, and the scope stops a fresh one being built per request.
     */
    @PerActivity
    @Provides
    ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    /**
     * Returns the same view passed to the constructor.
     */
    @PerActivity
    @Provides
    CircleCommentsContract.CommentsView provideView() {
        return view;
    }
}
