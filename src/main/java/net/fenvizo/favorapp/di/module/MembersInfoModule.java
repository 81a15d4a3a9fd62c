/*
 * Supplies the members-only info page's dependencies to Dagger: the MemberInfoView passed at
 * construction, and an ApiService built from the graph's Retrofit.
 */
package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.MembersInfoContract;

import retrofit2.Retrofit;

/**
 * Built per screen with its view: the members-only info page's view and ApiService.
 */
@Module
public class MembersInfoModule {

    private final MembersInfoContract.MemberInfoView view;

    /**
     * Stores the view without a null check; providesView returns this same reference on every
     * call.
     */
    public MembersInfoModule(MembersInfoContract.MemberInfoView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    public ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @PerActivity
    @Provides
    public MembersInfoContract.MemberInfoView providesView() {
        return view;
    }
}
