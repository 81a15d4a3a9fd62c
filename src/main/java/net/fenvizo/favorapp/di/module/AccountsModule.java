/*
 * Dagger module built around one AccountsView; it supplies that view and an ApiService created
 * from Retrofit, each kept once per PerActivity component.
 */
package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.AccountsContract;

import retrofit2.Retrofit;

/**
 * Built per screen with its view: the accounts screens' view and ApiService.
 */
@Module
public class AccountsModule {

    /**
     * Set once in the constructor and handed out by providesView.
     */
    private final AccountsContract.AccountsView view;

    public AccountsModule(AccountsContract.AccountsView view) {
        this.view = view;
    }

    /**
     * The Retrofit parameter must be bound in the component that installs this module.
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
    public AccountsContract.AccountsView providesView() {
        return view;
    }
}
