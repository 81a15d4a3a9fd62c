package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.ScannerContract;

import retrofit2.Retrofit;

/**
 * Built per QR scanner screen with its view; the ApiService comes from the app's Retrofit.
 */
@Module
public class ScannerModule {
    private final ScannerContract.ScannerView view;

    public ScannerModule(ScannerContract.ScannerView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @PerActivity
    @Provides
    ScannerContract.ScannerView providesView() {
        return view;
    }
}
