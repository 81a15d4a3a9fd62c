/*
 * Supplies the group details screen's dependencies to Dagger: the GroupDetailsView given at
 * construction, and an ApiService built from the graph's Retrofit.
 */
package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.GroupDetailsContract;

import retrofit2.Retrofit;

/**
 * Built per group details screen with its view; the ApiService comes from the app's Retrofit.
 */
@Module
public class GroupDetailsModule {
    private final GroupDetailsContract.GroupDetailsView view;

    public GroupDetailsModule(GroupDetailsContract.GroupDetailsView view) {
        this.view = view;
    }

    /**
     * The provide methods are package-private, so only code in this package, such as Dagger's
     * generated factories, can call them.
     */
    @PerActivity
    @Provides
    ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @PerActivity
    @Provides
    GroupDetailsContract.GroupDetailsView providesView() {
        return view;
    }
}
