/*
 * Produces BookingDetailsPresenter instances. It constructs one around the view from viewProvider,
 * then sets its api service, preferences and context through
 * BookingDetailsPresenter_MembersInjector. Each get() resolves all four providers afresh and
 * returns a new presenter, so two calls yield two independent presenters, each with its own
 * subscription field.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.BookingDetailsContract;

public final class BookingDetailsPresenter_Factory implements Factory<BookingDetailsPresenter> {
  private final Provider<BookingDetailsContract.BookingDetailsView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the providers; none are called until get().
   */
  public BookingDetailsPresenter_Factory(
      Provider<BookingDetailsContract.BookingDetailsView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BookingDetailsPresenter get() {
    // newInstance leaves the three fields null, so the injections that follow must run before the
    // presenter is used. Each writes a different field, so their order does not matter.
    BookingDetailsPresenter instance = newInstance(viewProvider.get());
    BookingDetailsPresenter_MembersInjector.injectApiService(
        instance, apiServiceProvider.get());
    BookingDetailsPresenter_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    BookingDetailsPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Static factory method taking the same providers as the constructor.
   */
  public static BookingDetailsPresenter_Factory create(
      Provider<BookingDetailsContract.BookingDetailsView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new BookingDetailsPresenter_Factory(
        viewProvider, apiServiceProvider, sharedPreferencesProvider, contextProvider);
  }

  /**
   * Constructs the presenter with only its view; the caller must inject the remaining fields.
   */
  public static BookingDetailsPresenter newInstance(
      BookingDetailsContract.BookingDetailsView view) {
    return new BookingDetailsPresenter(view);
  }
}
