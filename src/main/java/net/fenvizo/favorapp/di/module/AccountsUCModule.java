/*
 * Dagger module built around one UCView; it hands that view and an ApiService from Retrofit to its
 * component, each cached per PerActivity component.
 */
package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.UCContract;

import retrofit2.Retrofit;

/**
 * Built per screen with its view: the unit committees screen's view and ApiService.
 */
@Module
public class AccountsUCModule {

    /**
     * Fixed at construction and returned by providesView.
     */
    private final UCContract.UCView view;

    public AccountsUCModule(UCContract.UCView view) {
        this.view = view;
    }

    /**
     * Needs Retrofit bound in the installing component, and PerActivity keeps the created proxy.
     */
    @PerActivity
    @Provides
    public ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    /**
     * Always the constructor's view.
     */
    @PerActivity
    @Provides
    public UCContract.UCView providesView() {
        return view;
    }
}
