/*
 * Fills the three @Inject fields of a BookingActivity from Dagger providers. The constructor, or
 * create, keeps the providers. injectMembers asks each provider for a value and assigns it through
 * the static inject methods, in the order presenter, preferences, then Gson. These methods write
 * the activity's package-private fields directly, so this class must stay in the activity's
 * package.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;
import com.google.gson.Gson;
import dagger.MembersInjector;
import javax.inject.Provider;
import net.fenvizo.favorapp.mvp.presenter.BookingPresenter;

/**
 * Dagger injector for BookingActivity: sets its presenter, sharedPreferences, gson from their providers.
 */
public final class BookingActivity_MembersInjector implements MembersInjector<BookingActivity> {
  private final Provider<BookingPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public BookingActivity_MembersInjector(Provider<BookingPresenter> presenterProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<BookingActivity> create(Provider<BookingPresenter> presenterProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    return new BookingActivity_MembersInjector(presenterProvider, sharedPreferencesProvider, gsonProvider);
  }

  @Override
  public void injectMembers(BookingActivity instance) {
    // Each get() runs at injection time, so a provider that is not scoped hands this activity a
    // fresh instance.
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectPresenter(BookingActivity instance, BookingPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPreferences(BookingActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectGson(BookingActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
