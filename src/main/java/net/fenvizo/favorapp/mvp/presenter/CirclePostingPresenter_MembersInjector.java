/*
 * Assigns the three field-injected dependencies of CirclePostingPresenter, which is why those
 * fields are package-visible. injectMembers() takes one value from each provider and passes it to
 * the matching static setter. The factory calls those setters directly after construction.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

public final class CirclePostingPresenter_MembersInjector implements MembersInjector<CirclePostingPresenter> {
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<Context> contextProvider;

    /**
     * provider supplies the SharedPreferences and provider2 the Context. Because the types differ,
     * mixing them up does not compile.
     */
    public CirclePostingPresenter_MembersInjector(Provider<ApiService> apiServiceProvider, Provider<SharedPreferences> provider, Provider<Context> provider2) {

        this.apiServiceProvider = apiServiceProvider;
        this.sharedPreferencesProvider = provider;
        this.contextProvider = provider2;
    }

    public static MembersInjector<CirclePostingPresenter> create(Provider<ApiService> apiServiceProvider, Provider<SharedPreferences> provider, Provider<Context> provider2) {

        return new CirclePostingPresenter_MembersInjector(apiServiceProvider, provider, provider2);
    }

    @Override
    public void injectMembers(CirclePostingPresenter circlePostingPresenter) {
        // Each call takes a fresh value from every provider; the three writes are independent, so
        // their order does not matter.
        injectApiService(circlePostingPresenter, apiServiceProvider.get());
        injectSharedPreferences(circlePostingPresenter, sharedPreferencesProvider.get());
        injectContext(circlePostingPresenter, contextProvider.get());
    }

    /**
     * Plain field write with no null check; a null argument is stored as is.
     */
    public static void injectApiService(CirclePostingPresenter circlePostingPresenter, ApiService apiService) {

        circlePostingPresenter.apiService = apiService;
    }

    public static void injectSharedPreferences(CirclePostingPresenter circlePostingPresenter, SharedPreferences sharedPreferences) {

        circlePostingPresenter.sharedPreferences = sharedPreferences;
    }

    public static void injectContext(CirclePostingPresenter circlePostingPresenter, Context context) {

        circlePostingPresenter.context = context;
    }
}
