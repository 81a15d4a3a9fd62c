package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.ChatMessagesContract;

import retrofit2.Retrofit;

/**
 * Built per conversation or forwarding screen with its view; the ApiService comes from the app's
 * Retrofit.
 */
@Module
public class ChatMessagesModule {
    private final ChatMessagesContract.ChatMessagesView view;

    public ChatMessagesModule(ChatMessagesContract.ChatMessagesView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @PerActivity
    @Provides
    ChatMessagesContract.ChatMessagesView providesView() {
        return view;
    }
}
