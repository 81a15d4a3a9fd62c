/*
 * Assigns the three field-injected dependencies of CircleCommentsPresenter, which is why those
 * fields are package-visible rather than private. injectMembers() takes one value from each
 * provider and hands it to the matching static setter. The factory in the same package calls those
 * setters directly after construction.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

public final class CircleCommentsPresenter_MembersInjector implements MembersInjector<CircleCommentsPresenter> {
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * provider supplies the Context and provider2 the SharedPreferences. Because the three types
     * differ, passing them in the wrong order does not compile.
     */
    public CircleCommentsPresenter_MembersInjector(Provider<ApiService> apiServiceProvider, Provider<Context> provider, Provider<SharedPreferences> provider2) {

        this.apiServiceProvider = apiServiceProvider;
        this.contextProvider = provider;
        this.sharedPreferencesProvider = provider2;
    }

    public static MembersInjector<CircleCommentsPresenter> create(Provider<ApiService> apiServiceProvider, Provider<Context> provider, Provider<SharedPreferences> provider2) {

        return new CircleCommentsPresenter_MembersInjector(apiServiceProvider, provider, provider2);
    }

    @Override
    public void injectMembers(CircleCommentsPresenter circleCommentsPresenter) {
        // The three setters are independent of one another, so the order here has no effect on the
        // result.
        injectApiService(circleCommentsPresenter, apiServiceProvider.get());
        injectContext(circleCommentsPresenter, contextProvider.get());
        injectSharedPreferences(circleCommentsPresenter, sharedPreferencesProvider.get());
    }

    /**
     * A plain field write with no null check; whatever value arrives is stored as is.
     */
    public static void injectApiService(CircleCommentsPresenter circleCommentsPresenter, ApiService apiService) {

        circleCommentsPresenter.apiService = apiService;
    }

    public static void injectContext(CircleCommentsPresenter circleCommentsPresenter, Context context) {

        circleCommentsPresenter.context = context;
    }

    public static void injectSharedPreferences(CircleCommentsPresenter circleCommentsPresenter, SharedPreferences sharedPreferences) {

        circleCommentsPresenter.sharedPreferences = sharedPreferences;
    }
}
