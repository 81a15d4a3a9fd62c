package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.ChatsContract;

import retrofit2.Retrofit;

/**
 * Built per chat list with its view: the view and the ApiService of the chats presenter.
 */
@Module
public class ChatsModule {

    private final ChatsContract.ChatsView view;

    public ChatsModule(ChatsContract.ChatsView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    public ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @PerActivity
    @Provides
    public ChatsContract.ChatsView providesView() {
        return view;
    }
}
