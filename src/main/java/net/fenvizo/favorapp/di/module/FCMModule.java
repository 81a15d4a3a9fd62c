package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.FCMContract;

/**
 * Built per push service with its view: the push presenter's view (its ApiService comes from WebSocketModule).
 */
@Module
public class FCMModule {

    private final FCMContract.FCMView view;

    public FCMModule(FCMContract.FCMView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    public FCMContract.FCMView providesView() {
        return view;
    }
}
