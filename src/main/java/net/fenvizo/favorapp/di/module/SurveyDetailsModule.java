/*
 * Gives a survey details component its view and an ApiService, both scoped PerActivity so
 * everything injected from one component shares the same two instances.
 */
package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.SurveyContract;

import retrofit2.Retrofit;

/**
 * Built per screen with its view: the survey details screen's view and ApiService.
 */
@Module
public class SurveyDetailsModule {

    private final SurveyContract.SurveyView view;

    public SurveyDetailsModule(SurveyContract.SurveyView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    public ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    /**
     * Named provideView here rather than providesView as in the sibling modules; Dagger keys the
     * binding by its return type, so the name does not change what is injected.
     */
    @PerActivity
    @Provides
    public SurveyContract.SurveyView provideView() {
        return view;
    }
}
