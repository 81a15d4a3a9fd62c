package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.CirclesContract;

import retrofit2.Retrofit;

/**
 * Built per feed or post screen with its view; the ApiService comes from the app's Retrofit. Its
 * methods are public because DaggerCirclesComponent calls them without generated factories.
 */
@Module
public class CirclesModule {
    private final CirclesContract.CirclesView view;

    public CirclesModule(CirclesContract.CirclesView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    public ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @PerActivity
    @Provides
    public CirclesContract.CirclesView provideView() {
        return view;
    }
}
