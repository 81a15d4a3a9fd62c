package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.RequestsContract;

import retrofit2.Retrofit;

/**
 * Built per requests screen (incoming requests or sending one) with its view; the ApiService comes from the app's Retrofit.
 */
@Module
public class RequestsModule {
    private final RequestsContract.RequestsView view;

    public RequestsModule(RequestsContract.RequestsView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @PerActivity
    @Provides
    RequestsContract.RequestsView providesView() {
        return view;
    }
}
