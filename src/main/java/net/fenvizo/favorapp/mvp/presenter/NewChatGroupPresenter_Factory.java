/*
 * Builds NewChatGroupPresenter instances for Dagger from eight providers. get() passes the view
 * provider's value to the constructor, then fills the seven field dependencies through the static
 * setters of NewChatGroupPresenter_MembersInjector. Each get() call therefore returns a new, fully
 * wired presenter. create() is a static shortcut to the constructor, while newInstance() builds a
 * presenter from its view alone and leaves every injected field null.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.mvp.view.NewChatGroupContract;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewChatGroupPresenter_Factory implements Factory<NewChatGroupPresenter> {
  // Only this provider feeds the constructor; the other seven feed fields after construction.
  private final Provider<NewChatGroupContract.NewChatGroupView> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ContactsDataRepository> contactsDataRepositoryProvider;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  private final Provider<MessagesDataRepository> messagesDataRepositoryProvider;

  private final Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  // Only stores the providers and calls none of them, so each dependency is looked up on every
  // get() and not once here.
  public NewChatGroupPresenter_Factory(Provider<NewChatGroupContract.NewChatGroupView> viewProvider,
      Provider<ApiService> apiServiceProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contactsDataRepositoryProvider = contactsDataRepositoryProvider;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
    this.messagesDataRepositoryProvider = messagesDataRepositoryProvider;
    this.groupMembersDataRepositoryProvider = groupMembersDataRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public NewChatGroupPresenter get() {
    // The presenter must exist before its fields can be assigned, so construction comes first.
    // Whether the values are shared between calls depends on the scope of each provider.
    NewChatGroupPresenter instance = new NewChatGroupPresenter(viewProvider.get());
    NewChatGroupPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    NewChatGroupPresenter_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    NewChatGroupPresenter_MembersInjector.injectContactsDataRepository(instance, contactsDataRepositoryProvider.get());
    NewChatGroupPresenter_MembersInjector.injectGroupDataRepository(instance, groupDataRepositoryProvider.get());
    NewChatGroupPresenter_MembersInjector.injectMessagesDataRepository(instance, messagesDataRepositoryProvider.get());
    NewChatGroupPresenter_MembersInjector.injectGroupMembersDataRepository(instance, groupMembersDataRepositoryProvider.get());
    NewChatGroupPresenter_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  // Takes the providers in the same order as the constructor; the view comes first and Gson last.
  public static NewChatGroupPresenter_Factory create(
      Provider<NewChatGroupContract.NewChatGroupView> viewProvider,
      Provider<ApiService> apiServiceProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContactsDataRepository> contactsDataRepositoryProvider,
      Provider<GroupDataRepository> groupDataRepositoryProvider,
      Provider<MessagesDataRepository> messagesDataRepositoryProvider,
      Provider<GroupMembersDataRepository> groupMembersDataRepositoryProvider,
      Provider<Gson> gsonProvider) {
    return new NewChatGroupPresenter_Factory(viewProvider, apiServiceProvider, sharedPreferencesProvider, contactsDataRepositoryProvider, groupDataRepositoryProvider, messagesDataRepositoryProvider, groupMembersDataRepositoryProvider, gsonProvider);
  }

  // The result has only its view set. A caller must still inject its fields, for example through
  // NewChatGroupPresenter_MembersInjector, before createChatGroup can run.
  public static NewChatGroupPresenter newInstance(NewChatGroupContract.NewChatGroupView view) {
    return new NewChatGroupPresenter(view);
  }
}
