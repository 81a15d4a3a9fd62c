/*
 * Dagger module built around one AccountDetailsView; it hands that view and a Retrofit-made
 * ApiService to its component, each cached once per PerActivity component.
 */
package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.AccountDetailsContract;

import retrofit2.Retrofit;

/**
 * Built per screen with its view: an account page's view and ApiService.
 */
@Module
public class AccountDetailsModule {

    /**
     * Kept for the module's lifetime and returned by providesView.
     */
    private final AccountDetailsContract.AccountDetailsView view;

    public AccountDetailsModule(AccountDetailsContract.AccountDetailsView view) {
        this.view = view;
    }

    /**
     * Retrofit.create builds an ApiService proxy, and the scope stops a new one being built on
     * each request.
     */
    @PerActivity
    @Provides
    public ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    /**
     * Returns the same view passed to the constructor on every call.
     */
    @PerActivity
    @Provides
    public AccountDetailsContract.AccountDetailsView providesView() {
        return view;
    }
}
