/*
 * Fills ContactsSelectionActivity's injected fields from one Provider per field. The component
 * supplies the providers through the constructor or create; injectMembers then calls get() on each
 * and writes the value straight into the activity's package-visible field, in a fixed order. The
 * static inject methods each set one field and can be called on their own. Whether two activities
 * share an instance depends on how each provider is scoped in the component, not on this class.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.mvp.presenter.NewChatGroupPresenter;
import net.fenvizo.favorapp.vm.ContactsViewModelFactory;

/**
 * A {@link MembersInjector} for {@link ContactsSelectionActivity}.
 */
public final class ContactsSelectionActivity_MembersInjector implements MembersInjector<ContactsSelectionActivity> {
  /**
   * Each provider is kept and queried only inside injectMembers, so values are fetched at
   * injection time, not when this injector is built.
   */
  private final Provider<ContactsViewModelFactory> contactsViewModelFactoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<NewChatGroupPresenter> presenterProvider;

  private final Provider<StringBuilder> stringBuilderProvider;

  private final Provider<Gson> gsonProvider;

  public ContactsSelectionActivity_MembersInjector(
      Provider<ContactsViewModelFactory> contactsViewModelFactoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NewChatGroupPresenter> presenterProvider,
      Provider<StringBuilder> stringBuilderProvider,
      Provider<Gson> gsonProvider) {
    this.contactsViewModelFactoryProvider = contactsViewModelFactoryProvider;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
    this.stringBuilderProvider = stringBuilderProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Static factory with the same argument order as the constructor; the order is by field, and a
   * mix-up between providers of the same type would not be caught by the compiler.
   */
  public static MembersInjector<ContactsSelectionActivity> create(
      Provider<ContactsViewModelFactory> contactsViewModelFactoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NewChatGroupPresenter> presenterProvider,
      Provider<StringBuilder> stringBuilderProvider,
      Provider<Gson> gsonProvider) {
    return new ContactsSelectionActivity_MembersInjector(contactsViewModelFactoryProvider, groupDataRepositoryProvider, sharedPreferencesProvider, presenterProvider, stringBuilderProvider, gsonProvider);
  }

  /**
   * Must run before the activity touches any of these fields; onViewReady reads sharedPreferences,
   * gson, stringBuilder, presenter and the view model factory.
   */
  @Override
  public void injectMembers(ContactsSelectionActivity instance) {
    injectContactsViewModelFactory(instance, contactsViewModelFactoryProvider.get());
    injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // The StringBuilder comes from the graph, so the Done handler's builder is whatever this
    // provider returns.
    injectStringBuilder(instance, stringBuilderProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectContactsViewModelFactory(ContactsSelectionActivity instance,
      ContactsViewModelFactory contactsViewModelFactory) {
    instance.contactsViewModelFactory = contactsViewModelFactory;
  }

  public static void injectGroupDataRepository(ContactsSelectionActivity instance,
      GroupDataRepository groupDataRepository) {
    instance.groupDataRepository = groupDataRepository;
  }

  public static void injectSharedPreferences(ContactsSelectionActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectPresenter(ContactsSelectionActivity instance,
      NewChatGroupPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectStringBuilder(ContactsSelectionActivity instance,
      StringBuilder stringBuilder) {
    instance.stringBuilder = stringBuilder;
  }

  /**
   * Gson is used by the activity to serialise the selected members for the presenter and for the
   * result intent.
   */
  public static void injectGson(ContactsSelectionActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
