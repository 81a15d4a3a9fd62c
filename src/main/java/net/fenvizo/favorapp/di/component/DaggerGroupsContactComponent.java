/*
 * Wires the groups list screen. It builds cached providers for the group, message and contact data
 * access objects, a repository over each, and a view model factory over each repository, then
 * injects the three factories, two of the repositories and the shared preferences into a
 * GroupsListActivity. Only the executor and the shared preferences come from the
 * ApplicationComponent: the executor through an uncached provider, the preferences directly at
 * injection time. The Builder must be given both a RoomModule and an ApplicationComponent before
 * build, and the constructor runs initialize once before any inject call.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.db.dao.ContactsDao;
import net.fenvizo.favorapp.db.dao.GroupDao;
import net.fenvizo.favorapp.db.dao.MessagesDao;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideChatsViewModelFactoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsViewModelFactoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideMessagesDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideMessagesDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideViewModelFactoryFactory;
import net.fenvizo.favorapp.ui.activity.GroupsListActivity;
import net.fenvizo.favorapp.ui.activity.GroupsListActivity_MembersInjector;
import net.fenvizo.favorapp.vm.ChatsViewModelFactory;
import net.fenvizo.favorapp.vm.ContactsViewModelFactory;
import net.fenvizo.favorapp.vm.GroupViewModelFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerGroupsContactComponent implements GroupsContactComponent {
  // Every provider except the executor one is wrapped with DoubleCheck, so each yields a single
  // lazily made instance per component. The group repository injected into the activity is that
  // cached instance, from the same provider the group view model factory is built from.
  private Provider<GroupDao> provideGroupDaoProvider;

  private Provider<Executor> exposeExecutorProvider;

  private Provider<GroupDataRepository> provideGroupDataRepositoryProvider;

  private Provider<GroupViewModelFactory> provideViewModelFactoryProvider;

  private Provider<MessagesDao> provideMessagesDaoProvider;

  private Provider<MessagesDataRepository> provideMessagesDataRepositoryProvider;

  private Provider<ChatsViewModelFactory> provideChatsViewModelFactoryProvider;

  private Provider<ContactsDao> provideContactsDaoProvider;

  private Provider<ContactsDataRepository> provideContactsDataRepositoryProvider;

  private Provider<ContactsViewModelFactory> provideContactsViewModelFactoryProvider;

  // Used only for shared preferences during injection; the executor reaches the repositories
  // through ExposeExecutorProvider instead.
  private final ApplicationComponent applicationComponent;

  // Private, so instances come only from the Builder after both inputs have been checked.
  private DaggerGroupsContactComponent(RoomModule roomModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(roomModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Each provider is assigned after the providers it is given, because the factories receive those
  // provider objects at create time. Data access object and executor come before a repository, and
  // a repository before its view model factory. Example: provideViewModelFactoryProvider needs
  // provideGroupDataRepositoryProvider, which needs provideGroupDaoProvider and
  // exposeExecutorProvider, set on the two lines above it.
  @SuppressWarnings("unchecked")
  private void initialize(final RoomModule roomModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.provideGroupDaoProvider = DoubleCheck.provider(RoomModule_ProvideGroupDaoFactory.create(roomModuleParam));
    // Shared by all three repository providers; each get asks the ApplicationComponent again and
    // throws NullPointerException if it returns null.
    this.exposeExecutorProvider = new ExposeExecutorProvider(applicationComponentParam);
    this.provideGroupDataRepositoryProvider = DoubleCheck.provider(RoomModule_ProvideGroupDataRepositoryFactory.create(roomModuleParam, provideGroupDaoProvider, exposeExecutorProvider));
    this.provideViewModelFactoryProvider = DoubleCheck.provider(RoomModule_ProvideViewModelFactoryFactory.create(roomModuleParam, provideGroupDataRepositoryProvider));
    this.provideMessagesDaoProvider = DoubleCheck.provider(RoomModule_ProvideMessagesDaoFactory.create(roomModuleParam));
    this.provideMessagesDataRepositoryProvider = DoubleCheck.provider(RoomModule_ProvideMessagesDataRepositoryFactory.create(roomModuleParam, provideMessagesDaoProvider, exposeExecutorProvider));
    this.provideChatsViewModelFactoryProvider = DoubleCheck.provider(RoomModule_ProvideChatsViewModelFactoryFactory.create(roomModuleParam, provideMessagesDataRepositoryProvider));
    this.provideContactsDaoProvider = DoubleCheck.provider(RoomModule_ProvideContactsDaoFactory.create(roomModuleParam));
    this.provideContactsDataRepositoryProvider = DoubleCheck.provider(RoomModule_ProvideContactsDataRepositoryFactory.create(roomModuleParam, provideContactsDaoProvider, exposeExecutorProvider));
    this.provideContactsViewModelFactoryProvider = DoubleCheck.provider(RoomModule_ProvideContactsViewModelFactoryFactory.create(roomModuleParam, provideContactsDataRepositoryProvider));
  }

  // Injecting several activities from one component gives them all the same cached factories and
  // repositories.
  @Override
  public void inject(GroupsListActivity activity) {
    injectGroupsListActivity(activity);
  }

  // View model factories are injected first, then repositories, then shared preferences. A null
  // preferences value from the ApplicationComponent stops injection with a NullPointerException
  // after the other five fields are already set.
  private GroupsListActivity injectGroupsListActivity(GroupsListActivity instance) {
    GroupsListActivity_MembersInjector.injectGroupViewModelFactory(instance, provideViewModelFactoryProvider.get());
    GroupsListActivity_MembersInjector.injectChatsViewModelFactory(instance, provideChatsViewModelFactoryProvider.get());
    GroupsListActivity_MembersInjector.injectContactsViewModelFactory(instance, provideContactsViewModelFactoryProvider.get());
    GroupsListActivity_MembersInjector.injectGroupDataRepository(instance, provideGroupDataRepositoryProvider.get());
    GroupsListActivity_MembersInjector.injectContactsDataRepository(instance, provideContactsDataRepositoryProvider.get());
    GroupsListActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Adapts the executor method to a Provider so the repository factories can take it; it caches
  // nothing.
  private static class ExposeExecutorProvider implements Provider<Executor> {
    private final ApplicationComponent applicationComponent;

    ExposeExecutorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Executor get() {
      return Preconditions.checkNotNull(applicationComponent.exposeExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Needs both inputs. Setters reject null at once with NullPointerException, and a repeated call
  // replaces the earlier value.
  public static final class Builder {
    private RoomModule roomModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder roomModule(RoomModule roomModule) {
      this.roomModule = Preconditions.checkNotNull(roomModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException for the first missing input, checking the room module before
     * the application component.
     */
    public GroupsContactComponent build() {
      Preconditions.checkBuilderRequirement(roomModule, RoomModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerGroupsContactComponent(roomModule, applicationComponent);
    }
  }
}
