package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.SignUpContract;

import retrofit2.Retrofit;

/**
 * Built per activity with the sign-up screen's view. ApiService and the view are cached for that
 * activity's scope.
 */
@Module
public class SignUpModule {

    private final SignUpContract.SignUpView mView;

    public SignUpModule(SignUpContract.SignUpView view) {
        this.mView = view;
    }

    @PerActivity
    @Provides
    ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @PerActivity
    @Provides
    SignUpContract.SignUpView providesView() {
        return mView;
    }
}
