/*
 * Creates a MemberDetailsPresenter by passing the view to its constructor, then setting the API
 * service, shared preferences and context through the static setters of
 * MemberDetailsPresenter_MembersInjector. Providers are stored rather than their values, so each
 * get() call resolves all four afresh and returns a new presenter. create() and the public
 * constructor are equivalent ways to build the factory.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.MemberDetailsContract;

public final class MemberDetailsPresenter_Factory implements Factory<MemberDetailsPresenter> {
  private final Provider<MemberDetailsContract.MemberDetailsView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public MemberDetailsPresenter_Factory(
      Provider<MemberDetailsContract.MemberDetailsView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MemberDetailsPresenter get() {
    // The presenter exists, but its three injected fields stay null until the setters below run.
    // Nothing may call setMMsUserData or uploadPicture before then.
    MemberDetailsPresenter instance = new MemberDetailsPresenter(viewProvider.get());
    MemberDetailsPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    MemberDetailsPresenter_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    MemberDetailsPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static MemberDetailsPresenter_Factory create(
      Provider<MemberDetailsContract.MemberDetailsView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new MemberDetailsPresenter_Factory(viewProvider, apiServiceProvider, sharedPreferencesProvider, contextProvider);
  }

  /**
   * Returns a presenter with only the view set. apiService, sharedPreferences and context stay
   * null until assigned elsewhere.
   */
  public static MemberDetailsPresenter newInstance(MemberDetailsContract.MemberDetailsView view) {
    return new MemberDetailsPresenter(view);
  }
}
