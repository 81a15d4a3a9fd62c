package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.LOBContract;

import retrofit2.Retrofit;

/**
 * Built per activity with the line-of-business list's view. ApiService and the view are cached for that
 * activity's scope.
 */
@Module
public class LOBModule {

    private final LOBContract.LOBListView mView;

    public LOBModule(LOBContract.LOBListView view) {
        this.mView = view;
    }

    @PerActivity
    @Provides
    ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @PerActivity
    @Provides
    LOBContract.LOBListView providesView() {
        return mView;
    }
}
