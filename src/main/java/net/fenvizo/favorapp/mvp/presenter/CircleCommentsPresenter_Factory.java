/*
 * Builds a CircleCommentsPresenter for Dagger's graph. get() takes the view from its provider for
 * the constructor. It then pulls an ApiService, a Context and a SharedPreferences from their
 * providers and writes them into the new instance through the members injector's static setters.
 * Every get() call makes a new presenter and asks each provider again.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.CircleCommentsContract;

public final class CircleCommentsPresenter_Factory implements Factory<CircleCommentsPresenter> {

    /**
     * Providers are held instead of values, so no dependency is resolved until get() runs.
     */
    private final Provider<CircleCommentsContract.CommentsView> viewProvider;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public CircleCommentsPresenter_Factory(Provider<CircleCommentsContract.CommentsView> viewProvider, Provider<ApiService> apiServiceProvider, Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {

        this.viewProvider = viewProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.contextProvider = contextProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public CircleCommentsPresenter get() {
        // Construction has to come first, since the three fields can be written only once the
        // presenter exists.
        CircleCommentsPresenter circleCommentsPresenter = newInstance(viewProvider.get());
        CircleCommentsPresenter_MembersInjector.injectApiService(circleCommentsPresenter, apiServiceProvider.get());
        CircleCommentsPresenter_MembersInjector.injectContext(circleCommentsPresenter, contextProvider.get());
        CircleCommentsPresenter_MembersInjector.injectSharedPreferences(circleCommentsPresenter, sharedPreferencesProvider.get());
        return circleCommentsPresenter;
    }

    /**
     * Only wraps the four providers in a new factory; nothing is resolved here.
     */
    public static CircleCommentsPresenter_Factory create(Provider<CircleCommentsContract.CommentsView> viewProvider, Provider<ApiService> apiServiceProvider, Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new CircleCommentsPresenter_Factory(viewProvider, apiServiceProvider, contextProvider, sharedPreferencesProvider);
    }

    /**
     * Creates the presenter with the view alone, leaving apiService, context and sharedPreferences
     * null until the setters run.
     */
    public static CircleCommentsPresenter newInstance(CircleCommentsContract.CommentsView commentsView) {
        return new CircleCommentsPresenter(commentsView);
    }
}
