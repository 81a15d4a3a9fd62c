/*
 * Dagger module built around one BookingView; it hands that view and an ApiService from Retrofit
 * to its component, each kept per PerActivity component.
 */
package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.BookingContract;

import retrofit2.Retrofit;

/**
 * Built per screen with its view: the bookings screen's view and ApiService.
 */
@Module
public class BookingModule {

    /**
     * Fixed at construction and returned by providesView.
     */
    private final BookingContract.BookingView view;

    public BookingModule(BookingContract.BookingView view) {
        this.view = view;
    }

    /**
     * Needs a Retrofit bound in the installing component.
     */
    @PerActivity
    @Provides
    public ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    /**
     * Always the constructor's view.
     */
    @PerActivity
    @Provides
    public BookingContract.BookingView providesView() {
        return view;
    }
}
