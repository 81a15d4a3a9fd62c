/*
 * Creates ProfilePresenter instances for Dagger. Each get() builds a presenter from the view
 * provider, then writes ApiService, SharedPreferences and Context into its fields through
 * ProfilePresenter_MembersInjector, pulling a value from each provider on every call.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.ProfileContract;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  /**
   * Supplies the only constructor argument; the other three providers feed field injection.
   */
  private final Provider<ProfileContract.ProfileView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public ProfilePresenter_Factory(
      Provider<ProfileContract.ProfileView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfilePresenter get() {
    // Construction must come before injection, since the fields only exist on the new instance,
    // and the presenter is usable only once all three fields are set.
    ProfilePresenter instance = new ProfilePresenter(viewProvider.get());
    ProfilePresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    ProfilePresenter_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    ProfilePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Static entry point that just wraps the four providers; nothing is resolved until get() is
   * called.
   */
  public static ProfilePresenter_Factory create(
      Provider<ProfileContract.ProfileView> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new ProfilePresenter_Factory(
        viewProvider, apiServiceProvider, sharedPreferencesProvider, contextProvider);
  }

  /**
   * Runs the constructor alone, so apiService, sharedPreferences and context stay null until
   * injected separately.
   */
  public static ProfilePresenter newInstance(ProfileContract.ProfileView view) {
    return new ProfilePresenter(view);
  }
}
