/*
 * Dagger module built around one UCMembersView; it supplies that view and a Retrofit-created
 * ApiService, each cached once per PerActivity component.
 */
package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.UCMembersContract;

import retrofit2.Retrofit;

/**
 * Built per screen with its view: the unit committee members screen's view and ApiService.
 */
@Module
public class AccountsUCMembersModule {

    /**
     * Set by the caller when building the component; providesView returns it.
     */
    private final UCMembersContract.UCMembersView view;

    public AccountsUCMembersModule(UCMembersContract.UCMembersView view) {
        this.view = view;
    }

    /**
     * Retrofit.create makes an ApiService proxy, and PerActivity keeps one per component instance.
     */
    @PerActivity
    @Provides
    public ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    /**
     * Returns the same view passed to the constructor.
     */
    @PerActivity
    @Provides
    public UCMembersContract.UCMembersView providesView() {
        return view;
    }
}
