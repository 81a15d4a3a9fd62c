/*
 * Supplies the member card screen's dependencies to Dagger: the MemberDetailsView given at
 * construction, and an ApiService created from the graph's Retrofit.
 */
package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.MemberDetailsContract;

import retrofit2.Retrofit;

/**
 * Built per member card screen with its view; the ApiService comes from the app's Retrofit.
 */
@Module
public class MemberDetailsModule {
    private final MemberDetailsContract.MemberDetailsView view;

    public MemberDetailsModule(MemberDetailsContract.MemberDetailsView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    /**
     * Package-private like provideApiService, so only same-package code such as Dagger's generated
     * factories can call these methods.
     */
    @PerActivity
    @Provides
    MemberDetailsContract.MemberDetailsView providesView() {
        return view;
    }
}
