/*
 * Dagger module built around one BookingDetailsView; it supplies that view and a Retrofit-created
 * ApiService, each cached once per PerActivity component.
 */
package net.fenvizo.favorapp.di.module;

import dagger.Module;
import dagger.Provides;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.mvp.view.BookingDetailsContract;

import retrofit2.Retrofit;

/**
 * Built per screen with its view: the booking details screen's view and ApiService.
 */
@Module
public class BookingDetailsModule {

    /**
     * Set by the caller at construction and returned by providesView.
     */
    private final BookingDetailsContract.BookingDetailsView view;

    public BookingDetailsModule(BookingDetailsContract.BookingDetailsView view) {
        this.view = view;
    }

    /**
     * Retrofit.create builds the ApiService proxy, and PerActivity keeps a single one per
     * component.
     */
    @PerActivity
    @Provides
    public ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    /**
     * Returns the constructor's view on every call.
     */
    @PerActivity
    @Provides
    public BookingDetailsContract.BookingDetailsView providesView() {
        return view;
    }
}
