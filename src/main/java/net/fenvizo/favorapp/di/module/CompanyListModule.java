/*
 * Dagger module built around one CompanyListView; it supplies that view and a Retrofit-created
 * ApiService, each cached once per PerActivity component.
 */
package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.CompanyListContract;

import retrofit2.Retrofit;

/**
 * Built per screen with its view: the company members screen's view and ApiService.
 */
@Module
public class CompanyListModule {

    /**
     * Set by the caller at construction and returned by providesView.
     */
    private final CompanyListContract.CompanyListView view;

    public CompanyListModule(CompanyListContract.CompanyListView view) {
        this.view = view;
    }

    /**
     * CompanyListModule_ProvideApiServiceFactory calls this with a Retrofit from its provider and
     * rejects a null result.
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
    public CompanyListContract.CompanyListView providesView() {
        return view;
    }
}
