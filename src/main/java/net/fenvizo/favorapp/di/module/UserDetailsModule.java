package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.UserDetailsContract;

import retrofit2.Retrofit;

/**
 * Built per scanned user's profile screen with its view; the ApiService comes from the app's Retrofit.
 */
@Module
public class UserDetailsModule {
    private final UserDetailsContract.UserDetailsView view;

    public UserDetailsModule(UserDetailsContract.UserDetailsView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @PerActivity
    @Provides
    UserDetailsContract.UserDetailsView providesView() {
        return view;
    }
}
