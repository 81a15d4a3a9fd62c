package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.IndividualContactsContract;

import retrofit2.Retrofit;

/**
 * Built per contacts screen (the list or the search by Favor ID) with its view; the ApiService comes from the app's Retrofit.
 */
@Module
public class IndividualContactsModule {
    private final IndividualContactsContract.RequestsView view;

    public IndividualContactsModule(IndividualContactsContract.RequestsView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @PerActivity
    @Provides
    IndividualContactsContract.RequestsView providesView() {
        return view;
    }
}
