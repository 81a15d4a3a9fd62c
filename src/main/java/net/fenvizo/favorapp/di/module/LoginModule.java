package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.LoginContract;

import retrofit2.Retrofit;

/**
 * Built per activity with the login screen's view. ApiService and the view are cached for that
 * activity's scope.
 */
@Module
public class LoginModule {

    private final LoginContract.LoginView mView;

    public LoginModule(LoginContract.LoginView view) {
        this.mView = view;
    }

    @PerActivity
    @Provides
    ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @PerActivity
    @Provides
    LoginContract.LoginView providesView() {
        return mView;
    }
}
