/*
 * Builds a CirclePostingPresenter for Dagger's graph. get() constructs it from the view provider's
 * value. It then fills apiService, sharedPreferences and context through the members injector's
 * static setters. Each get() call returns a new presenter and resolves every provider again.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.CirclePostingContract;

public final class CirclePostingPresenter_Factory implements Factory<CirclePostingPresenter> {
    /**
     * Providers are kept rather than resolved values, so each dependency is fetched only when
     * get() runs.
     */
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<Context> contextProvider;
    private final Provider<CirclePostingContract.CirclePostingView> viewProvider;

    public CirclePostingPresenter_Factory(Provider<CirclePostingContract.CirclePostingView> viewProvider, Provider<ApiService> apiServiceProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider) {
        this.viewProvider = viewProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public CirclePostingPresenter get() {
        // The view is the only constructor argument; the other three fields stay null until the
        // setters below have run.
        CirclePostingPresenter circlePostingPresenter = newInstance(viewProvider.get());
        CirclePostingPresenter_MembersInjector.injectApiService(circlePostingPresenter, apiServiceProvider.get());
        CirclePostingPresenter_MembersInjector.injectSharedPreferences(circlePostingPresenter, sharedPreferencesProvider.get());
        CirclePostingPresenter_MembersInjector.injectContext(circlePostingPresenter, contextProvider.get());
        return circlePostingPresenter;
    }

    /**
     * Note that the constructor's parameter order puts the view first; create() keeps that same
     * order.
     */
    public static CirclePostingPresenter_Factory create(Provider<CirclePostingContract.CirclePostingView> viewProvider, Provider<ApiService> apiServiceProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider) {
        return new CirclePostingPresenter_Factory(viewProvider, apiServiceProvider, sharedPreferencesProvider, contextProvider);
    }

    /**
     * Creates the presenter from the view alone, with no injected fields set.
     */
    public static CirclePostingPresenter newInstance(CirclePostingContract.CirclePostingView circlePostingView) {
        return new CirclePostingPresenter(circlePostingView);
    }
}
