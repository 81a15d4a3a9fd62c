/*
 * Dagger module for the circles-contacts screen that supplies the view passed in at construction
 * and an ApiService built from the app-wide Retrofit.
 */
package net.fenvizo.favorapp.di.module

import dagger.Module
import dagger.Provides

import net.fenvizo.favorapp.api.ApiService
import net.fenvizo.favorapp.di.scope.PerActivity
import net.fenvizo.favorapp.mvp.view.ICirclesContactsContract

import retrofit2.Retrofit

@Module
class CirclesContactsModule(private val mView: ICirclesContactsContract.ICirclesContactsView) {

    /**
     * Scoped per activity component, so retrofit.create runs once for each component instance.
     */
    @PerActivity
    @Provides
    internal fun provideApiService(retrofit: Retrofit): ApiService {
        return retrofit.create(ApiService::class.java)
    }

    @PerActivity
    @Provides
    internal fun providesView(): ICirclesContactsContract.ICirclesContactsView {
        return mView
    }
}
