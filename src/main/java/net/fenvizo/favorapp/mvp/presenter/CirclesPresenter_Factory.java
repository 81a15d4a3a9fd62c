/*
 * Creates CirclesPresenter instances for Dagger. get() first calls the constructor with the view
 * from its provider, then assigns the four field dependencies through the static setters of
 * CirclesPresenter_MembersInjector. Each get() call asks every provider once and returns a new
 * presenter.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.mvp.view.CirclesContract;

public final class CirclesPresenter_Factory implements Factory<CirclesPresenter> {
  private final Provider<CirclesContract.CirclesView> viewProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  public CirclesPresenter_Factory(
      Provider<CirclesContract.CirclesView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
  }

  @Override
  public CirclesPresenter get() {
    // The constructor runs before any field is set, which is why CirclesPresenter must not use its
    // injected fields while it is being constructed.
    CirclesPresenter instance = new CirclesPresenter(viewProvider.get());
    // Fields are assigned in the order api service, context, preferences, repository. All four are
    // set before get() returns, so callers always receive a presenter that is ready to make
    // requests.
    CirclesPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    CirclesPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    CirclesPresenter_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    CirclesPresenter_MembersInjector.injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    return instance;
  }

  /**
   * Only stores the providers. None of them is asked for a value until get() is called.
   */
  public static CirclesPresenter_Factory create(
      Provider<CirclesContract.CirclesView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider) {
    return new CirclesPresenter_Factory(viewProvider, apiServiceProvider, contextProvider, sharedPreferencesProvider, contactsDataRepositoryProvider);
  }

  /**
   * Builds a presenter with just the view. Its injected fields stay null unless the caller injects
   * them, so calling a method such as fetchCircles first would throw a NullPointerException when
   * it reads the preferences.
   */
  public static CirclesPresenter newInstance(CirclesContract.CirclesView view) {
    return new CirclesPresenter(view);
  }
}
