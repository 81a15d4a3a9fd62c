/*
 * Fills SearchByFavorIDActivity's presenter and contacts repository from two stored providers.
 * injectMembers takes one value from each provider, presenter first, and passes it to the matching
 * static setter, which assigns the field. create is a static shortcut for the constructor.
 */
package net.fenvizo.favorapp.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.mvp.presenter.IndividualContactsPresenter;

/**
 * Sets SearchByFavorIDActivity's injected fields directly, so they stay non-private.
 */
public final class SearchByFavorIDActivity_MembersInjector implements MembersInjector<SearchByFavorIDActivity> {
  /**
   * Providers are stored rather than values, so each injectMembers call takes values from them
   * under whatever scope they carry.
   */
  private final Provider<IndividualContactsPresenter> presenterProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  public SearchByFavorIDActivity_MembersInjector(Provider<IndividualContactsPresenter> presenterProvider, Provider<ContactsDataRepository> contactsDataRepositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
  }

  public static MembersInjector<SearchByFavorIDActivity> create(Provider<IndividualContactsPresenter> presenterProvider, Provider<ContactsDataRepository> contactsDataRepositoryProvider) {
    return new SearchByFavorIDActivity_MembersInjector(presenterProvider, contactsDataRepositoryProvider);
  }

  @Override
  public void injectMembers(SearchByFavorIDActivity instance) {
    // If the repository provider throws, the presenter field is already set; if the presenter
    // provider throws, neither field is set.
    injectPresenter(instance, presenterProvider.get());
    injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
  }

  public static void injectPresenter(SearchByFavorIDActivity instance, IndividualContactsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectContactsDataRepository(SearchByFavorIDActivity instance, ContactsDataRepository contactsDataRepository) {
    instance.contactsDataRepository = contactsDataRepository;
  }
}
