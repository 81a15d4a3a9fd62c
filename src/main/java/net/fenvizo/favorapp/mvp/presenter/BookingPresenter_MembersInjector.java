/*
 * Fills the apiService, sharedPreferences and context fields of a BookingPresenter that already
 * exists. It does this either through injectMembers with the providers it holds, or through the
 * static setters that BookingPresenter_Factory calls directly. The setters assign the fields from
 * outside the presenter class, so those fields must stay non-private and the class must stay in
 * this package for the code to compile.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;

public final class BookingPresenter_MembersInjector implements MembersInjector<BookingPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public BookingPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<BookingPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new BookingPresenter_MembersInjector(
        apiServiceProvider, sharedPreferencesProvider, contextProvider);
  }

  @Override
  public void injectMembers(BookingPresenter instance) {
    // Each provider is asked once per call, in the same order as in
    // BookingPresenter_Factory.get(); if one throws, the fields set before it stay set.
    injectApiService(instance, apiServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectApiService(BookingPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSharedPreferences(
      BookingPresenter instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContext(BookingPresenter instance, Context context) {
    instance.context = context;
  }
}
