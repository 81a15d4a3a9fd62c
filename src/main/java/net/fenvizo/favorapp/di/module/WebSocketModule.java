package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.WebSocketContract;

import retrofit2.Retrofit;

/**
 * Built per socket worker or push service with its view: the view and the ApiService the socket presenter uses.
 */
@Module
public class WebSocketModule {

    private final WebSocketContract.WebSocketView view;

    public WebSocketModule(WebSocketContract.WebSocketView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    public ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @PerActivity
    @Provides
    public WebSocketContract.WebSocketView providesView() {
        return view;
    }
}
