/*
 * Dagger module for the social media sign-up screen that supplies the view passed in at
 * construction and an ApiService created from the shared Retrofit.
 */
package net.fenvizo.favorapp.di.module

import dagger.Module
import dagger.Provides

import net.fenvizo.favorapp.api.ApiService
import net.fenvizo.favorapp.di.scope.PerActivity
import net.fenvizo.favorapp.mvp.view.SocialMediaSignUpContract

import retrofit2.Retrofit

@Module
class SocialMediaSignUpModule (private val mView: SocialMediaSignUpContract.SocialMediaSignUpView) {

    /**
     * Because of the PerActivity scope, each component instance calls retrofit.create once and
     * reuses the result.
     */
    @PerActivity
    @Provides
    internal fun provideApiService(retrofit: Retrofit): ApiService {
        return retrofit.create(ApiService::class.java)
    }

    @PerActivity
    @Provides
    internal fun providesView(): SocialMediaSignUpContract.SocialMediaSignUpView {
        return mView
    }
}
