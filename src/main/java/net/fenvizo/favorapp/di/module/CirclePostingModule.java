/*
 * Dagger module built around one CirclePostingView; it supplies that view and an ApiService from
 * Retrofit, each cached per PerActivity component.
 */
package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.CirclePostingContract;

import retrofit2.Retrofit;

/**
 * Built per composer screen with its view; the ApiService comes from the app's Retrofit.
 */
@Module
public class CirclePostingModule {
    /**
     * Fixed at construction and returned by providesView.
     */
    private final CirclePostingContract.CirclePostingView view;

    public CirclePostingModule(CirclePostingContract.CirclePostingView view) {
        this.view = view;
    }

    /**
     * Retrofit must be bound in the installing component, and the created proxy is kept per
     * component instance.
     */
    @PerActivity
    @Provides
    ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    /**
     * Always the constructor's view.
     */
    @PerActivity
    @Provides
    CirclePostingContract.CirclePostingView providesView() {
        return view;
    }
}
