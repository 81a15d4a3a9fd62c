package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.ProfileContract;

import retrofit2.Retrofit;

/**
 * Built per screen with its view: the profile and account settings screens' view and ApiService.
 */
@Module
public class ProfileModule {

    private final ProfileContract.ProfileView view;

    public ProfileModule(ProfileContract.ProfileView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    public ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @PerActivity
    @Provides
    public ProfileContract.ProfileView providesView() {
        return view;
    }
}
