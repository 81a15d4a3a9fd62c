/*
 * Supplies a component with two bindings cached under PerActivity: the view given to the
 * constructor and an ApiService that Retrofit builds from the ApiService interface.
 */
package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.RecipientDetailsContract;

import retrofit2.Retrofit;

/**
 * Built per profile card screen with its view; the ApiService comes from the app's Retrofit.
 */
@Module
public class RecipientDetailsModule {
    private final RecipientDetailsContract.RecipientDetailsView view;

    public RecipientDetailsModule(RecipientDetailsContract.RecipientDetailsView view) {
        this.view = view;
    }

    /**
     * PerActivity makes a component call this once and reuse the same service for as long as that
     * component lives.
     */
    @PerActivity
    @Provides
    ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @PerActivity
    @Provides
    RecipientDetailsContract.RecipientDetailsView providesView() {
        return view;
    }
}
