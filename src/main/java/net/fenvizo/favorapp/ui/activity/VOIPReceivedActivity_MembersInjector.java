/*
 * Fills the four @Inject fields of VOIPReceivedActivity from Dagger Providers. The constructor, or
 * create, only stores the providers. injectMembers then calls get() on each one in turn
 * (presenter, repository, preferences, Gson) and passes each value to a static setter that writes
 * the field directly. The setters can reach those fields because they are package-private and this
 * class lives in the activity's package.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.mvp.presenter.VOIPCallPresenter;

public final class VOIPReceivedActivity_MembersInjector implements MembersInjector<VOIPReceivedActivity> {
  private final Provider<VOIPCallPresenter> presenterProvider;

  private final Provider<MessagesDataRepository> messagesDataRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The providers are kept unresolved, so nothing is created until injectMembers runs.
   */
  public VOIPReceivedActivity_MembersInjector(Provider<VOIPCallPresenter> presenterProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    this.presenterProvider = presenterProvider;
    this.messagesDataRepositoryProvider = messagesDataRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<VOIPReceivedActivity> create(
      Provider<VOIPCallPresenter> presenterProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    return new VOIPReceivedActivity_MembersInjector(presenterProvider, messagesDataRepositoryProvider, sharedPreferencesProvider, gsonProvider);
  }

  @Override
  public void injectMembers(VOIPReceivedActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectMessagesDataRepository(instance, messagesDataRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectPresenter(VOIPReceivedActivity instance, VOIPCallPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMessagesDataRepository(VOIPReceivedActivity instance,
      MessagesDataRepository messagesDataRepository) {
    instance.messagesDataRepository = messagesDataRepository;
  }

  public static void injectSharedPreferences(VOIPReceivedActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectGson(VOIPReceivedActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
