/*
 * Fills the three injected fields of MemberDetailsActivity (its SharedPreferences, presenter and
 * Gson) from Dagger providers. create or the constructor stores the providers. Each injectMembers
 * call then asks every provider for one value and hands it to the matching static setter, which
 * writes straight into the activity's field. The static setters can also be called alone to set
 * one field without a provider.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.mvp.presenter.MemberDetailsPresenter;

public final class MemberDetailsActivity_MembersInjector implements MembersInjector<MemberDetailsActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MemberDetailsPresenter> presenterProvider;

  private final Provider<Gson> gsonProvider;

  public MemberDetailsActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MemberDetailsPresenter> presenterProvider, Provider<Gson> gsonProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<MemberDetailsActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MemberDetailsPresenter> presenterProvider, Provider<Gson> gsonProvider) {
    return new MemberDetailsActivity_MembersInjector(sharedPreferencesProvider, presenterProvider, gsonProvider);
  }

  @Override
  public void injectMembers(MemberDetailsActivity instance) {
    // Every provider is queried on each call, so injecting the same activity twice replaces all
    // three fields with whatever the providers return at that moment.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Assigns the field directly, with no null check, so passing null leaves the activity's field
   * null.
   */
  public static void injectSharedPreferences(MemberDetailsActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectPresenter(MemberDetailsActivity instance,
      MemberDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectGson(MemberDetailsActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
