/*
 * Supplies the group creation screen's dependencies to Dagger: the NewChatGroupView given at
 * construction, and an ApiService built from the graph's Retrofit.
 */
package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.NewChatGroupContract;

import retrofit2.Retrofit;

/**
 * Built per group creation screen with its view; the ApiService comes from the app's Retrofit.
 */
@Module
public class NewChatGroupModule {
    private final NewChatGroupContract.NewChatGroupView view;

    public NewChatGroupModule(NewChatGroupContract.NewChatGroupView view) {
        this.view = view;
    }

    /**
     * Package-private, so only same-package code such as Dagger's generated factories can call
     * this method and providesView.
     */
    @PerActivity
    @Provides
    ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @PerActivity
    @Provides
    NewChatGroupContract.NewChatGroupView providesView() {
        return view;
    }
}
