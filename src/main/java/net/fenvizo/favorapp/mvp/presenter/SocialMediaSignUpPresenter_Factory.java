/*
 * Builds SocialMediaSignUpPresenter instances from a view provider plus providers for the API
 * service, context and shared preferences. get() constructs the presenter with the view, then
 * hands the other three values to SocialMediaSignUpPresenter_MembersInjector's static setters.
 * Every get() call queries all four providers again. create only wraps the providers, and
 * newInstance runs the constructor alone, so a presenter made that way has none of the three
 * fields set.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.mvp.view.SocialMediaSignUpContract;

public final class SocialMediaSignUpPresenter_Factory
    implements Factory<SocialMediaSignUpPresenter> {
  private final Provider<SocialMediaSignUpContract.SocialMediaSignUpView> mViewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SocialMediaSignUpPresenter_Factory(
      Provider<SocialMediaSignUpContract.SocialMediaSignUpView> mViewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.mViewProvider = mViewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SocialMediaSignUpPresenter get() {
    // Construction comes first and the fields are assigned afterwards, so the constructor itself
    // sees apiService, context and sharedPreferences as null.
    SocialMediaSignUpPresenter instance = new SocialMediaSignUpPresenter(mViewProvider.get());
    SocialMediaSignUpPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    SocialMediaSignUpPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    SocialMediaSignUpPresenter_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    return instance;
  }

  public static SocialMediaSignUpPresenter_Factory create(
      Provider<SocialMediaSignUpContract.SocialMediaSignUpView> mViewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SocialMediaSignUpPresenter_Factory(
        mViewProvider, apiServiceProvider, contextProvider, sharedPreferencesProvider);
  }

  /**
   * The returned presenter keeps apiService, context and sharedPreferences unset until
   * injectMembers or the three static setters run on it.
   */
  public static SocialMediaSignUpPresenter newInstance(
      SocialMediaSignUpContract.SocialMediaSignUpView view) {
    return new SocialMediaSignUpPresenter(view);
  }
}
