/*
 * Dagger module built around one AnalysisView; it supplies that view and a Retrofit-made
 * ApiService, each cached once per PerActivity component.
 */
package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.AnalysisContract;

import retrofit2.Retrofit;

/**
 * Built per screen with its view: the event analysis screens' view and ApiService.
 */
@Module
public class AnalysisModule {

    /**
     * Fixed at construction and returned by provideView.
     */
    private final AnalysisContract.AnalysisView view;

    public AnalysisModule(AnalysisContract.AnalysisView view) {
        this.view = view;
    }

    /**
     * Retrofit.create builds the ApiService proxy, and the scope keeps one per component instance.
     */
    @PerActivity
    @Provides
    public ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    /**
     * Returns the constructor's view on every call.
     */
    @PerActivity
    @Provides
    public AnalysisContract.AnalysisView provideView() {
        return view;
    }
}
