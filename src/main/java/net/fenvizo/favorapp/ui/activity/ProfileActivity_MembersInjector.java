/*
 * Dagger members injector that fills a ProfileActivity's presenter, sharedPreferences and gson
 * fields from three providers. The injector only keeps the providers; injectMembers takes one
 * value from each at call time and hands it to a static setter that assigns the activity's field
 * directly, and those setters can also be called on their own, one field at a time.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;
import com.google.gson.Gson;
import net.fenvizo.favorapp.mvp.presenter.ProfilePresenter;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<ProfilePresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public ProfileActivity_MembersInjector(Provider<ProfilePresenter> presenterProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ProfileActivity> create(Provider<ProfilePresenter> presenterProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    return new ProfileActivity_MembersInjector(presenterProvider, sharedPreferencesProvider, gsonProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    // Nothing is cached between calls: each injected activity gets whatever its provider returns
    // at that moment.
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectPresenter(ProfileActivity instance, ProfilePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPreferences(ProfileActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectGson(ProfileActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
