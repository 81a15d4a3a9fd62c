package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.AccountActivationContract;

import retrofit2.Retrofit;

/**
 * Built per activity with the phone verification screen's view. ApiService and the view are cached for that
 * activity's scope.
 */
@Module
public class AccountActivationModule {

    private final AccountActivationContract.AccountActivationView mView;

    public AccountActivationModule(AccountActivationContract.AccountActivationView view) {
        this.mView = view;
    }

    @PerActivity
    @Provides
    ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @PerActivity
    @Provides
    AccountActivationContract.AccountActivationView providesView() {
        return mView;
    }
}
