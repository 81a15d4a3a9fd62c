/*
 * Builds BookingPresenter objects for Dagger in two steps: the view from viewProvider goes to the
 * constructor, then the API service, shared preferences and context are written into the new
 * presenter's fields through the static setters of BookingPresenter_MembersInjector. The four
 * providers are stored at construction and asked for a value again on every get() call, so whether
 * presenters share those objects is decided by the providers, not here.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.BookingContract;

public final class BookingPresenter_Factory implements Factory<BookingPresenter> {
  private final Provider<BookingContract.BookingView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public BookingPresenter_Factory(
      Provider<BookingContract.BookingView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BookingPresenter get() {
    // The constructor runs before any field is set, so BookingPresenter's constructor sees
    // apiService, sharedPreferences and context unset and must not use them.
    BookingPresenter instance = new BookingPresenter(viewProvider.get());
    BookingPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    BookingPresenter_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BookingPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static BookingPresenter_Factory create(
      Provider<BookingContract.BookingView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new BookingPresenter_Factory(
        viewProvider, apiServiceProvider, sharedPreferencesProvider, contextProvider);
  }

  /**
   * Runs only the constructor; none of the three fields is set here, so the caller must inject
   * them before the presenter is used.
   */
  public static BookingPresenter newInstance(BookingContract.BookingView view) {
    return new BookingPresenter(view);
  }
}
