package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.CirclePostContract;

import retrofit2.Retrofit;

/**
 * Built per filter and publish screen with its view; the ApiService comes from the app's Retrofit.
 */
@Module
public class CirclePostModule {
    private final CirclePostContract.CirclePostView view;

    public CirclePostModule(CirclePostContract.CirclePostView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @PerActivity
    @Provides
    CirclePostContract.CirclePostView provideView() {
        return view;
    }
}
