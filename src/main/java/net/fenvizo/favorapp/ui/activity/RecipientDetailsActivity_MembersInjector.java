/*
 * Fills a RecipientDetailsActivity's Gson, presenter and contacts repository fields from three
 * providers. The constructor and create only store the providers. Each injectMembers call asks
 * every provider for a value at that moment and assigns it. The static inject methods assign a
 * single field directly, so the activity's fields must be visible from this package.
 */
package net.fenvizo.favorapp.ui.activity;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.mvp.presenter.RecipientDetailsPresenter;

public final class RecipientDetailsActivity_MembersInjector
    implements MembersInjector<RecipientDetailsActivity> {
  private final Provider<Gson> gsonProvider;

  private final Provider<RecipientDetailsPresenter> presenterProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  public RecipientDetailsActivity_MembersInjector(Provider<Gson> gsonProvider,
      Provider<RecipientDetailsPresenter> presenterProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider) {
    this.gsonProvider = gsonProvider;
    this.presenterProvider = presenterProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
  }

  public static MembersInjector<RecipientDetailsActivity> create(Provider<Gson> gsonProvider,
      Provider<RecipientDetailsPresenter> presenterProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider) {
    return new RecipientDetailsActivity_MembersInjector(gsonProvider, presenterProvider, contactsDataRepositoryProvider);
  }

  @Override
  public void injectMembers(RecipientDetailsActivity instance) {
    injectGson(instance, gsonProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
  }

  public static void injectGson(RecipientDetailsActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectPresenter(RecipientDetailsActivity instance,
      RecipientDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectContactsDataRepository(RecipientDetailsActivity instance,
      ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }
}
