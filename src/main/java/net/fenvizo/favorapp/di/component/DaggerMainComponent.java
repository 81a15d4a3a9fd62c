/*
 * Builds one contacts, group-members, group and messages repository per component, plus a chats
 * view-model factory, and hands them to MainActivity and WhiteLabelMainActivity. The Builder
 * collects a RoomModule and an ApplicationComponent, and build() checks that both are set. The
 * constructor then runs initialize(), which chains module factories into cached providers. Each
 * repository factory receives its DAO provider and an executor adapter that reads from the
 * application component. Both inject methods pull from the same providers, so both activity types
 * injected through one component share the same repository and factory objects.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.db.dao.ContactsDao;
import net.fenvizo.favorapp.db.dao.GroupDao;
import net.fenvizo.favorapp.db.dao.GroupMembersDao;
import net.fenvizo.favorapp.db.dao.MessagesDao;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideChatsViewModelFactoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupMembersDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideMessagesDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideMessagesDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvidegroupMembersDataRepositoryFactory;
import net.fenvizo.favorapp.ui.activity.MainActivity;
import net.fenvizo.favorapp.ui.activity.MainActivity_MembersInjector;
import net.fenvizo.favorapp.vm.ChatsViewModelFactory;
import net.fenvizo.favorapp.whitelabel.WhiteLabelMainActivity;
import net.fenvizo.favorapp.whitelabel.WhiteLabelMainActivity_MembersInjector;

public final class DaggerMainComponent implements MainComponent {
  private Provider<ContactsDao> provideContactsDaoProvider;

  /**
   * Not wrapped in DoubleCheck, so every get() asks the application component for its executor
   * again; caching happens only in the repository providers that consume it.
   */
  private Provider<Executor> exposeExecutorProvider;

  private Provider<ContactsDataRepository> provideContactsDataRepositoryProvider;

  private Provider<GroupMembersDao> provideGroupMembersDaoProvider;

  private Provider<GroupMembersDataRepository> providegroupMembersDataRepositoryProvider;

  private Provider<GroupDao> provideGroupDaoProvider;

  private Provider<GroupDataRepository> provideGroupDataRepositoryProvider;

  private Provider<MessagesDao> provideMessagesDaoProvider;

  private Provider<MessagesDataRepository> provideMessagesDataRepositoryProvider;

  private Provider<ChatsViewModelFactory> provideChatsViewModelFactoryProvider;

  /**
   * Kept after construction because SharedPreferences is read from it on every injection rather
   * than through a stored provider.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Private, so it is only reached through Builder.build(), after both arguments have been checked
   * for null.
   */
  private DaggerMainComponent(RoomModule roomModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(roomModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each factory's create() takes the provider fields as they are at
   * that moment, so a DAO or executor provider must be assigned before the repository factory that
   * uses it. For example, the contacts repository factory reads provideContactsDaoProvider and
   * exposeExecutorProvider, which are set on the two lines before it; moving it up would pass
   * null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final RoomModule roomModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // DoubleCheck.provider caches the first result, so the DAO is built at most once per component
    // and every later get() returns that object.
    this.provideContactsDaoProvider = DoubleCheck.provider(RoomModule_ProvideContactsDaoFactory.create(roomModuleParam));
    this.exposeExecutorProvider = new ExposeExecutorProvider(applicationComponentParam);
    this.provideContactsDataRepositoryProvider = DoubleCheck.provider(RoomModule_ProvideContactsDataRepositoryFactory.create(roomModuleParam, provideContactsDaoProvider, exposeExecutorProvider));
    this.provideGroupMembersDaoProvider = DoubleCheck.provider(RoomModule_ProvideGroupMembersDaoFactory.create(roomModuleParam));
    this.providegroupMembersDataRepositoryProvider = DoubleCheck.provider(RoomModule_ProvidegroupMembersDataRepositoryFactory.create(roomModuleParam, provideGroupMembersDaoProvider, exposeExecutorProvider));
    this.provideGroupDaoProvider = DoubleCheck.provider(RoomModule_ProvideGroupDaoFactory.create(roomModuleParam));
    this.provideGroupDataRepositoryProvider = DoubleCheck.provider(RoomModule_ProvideGroupDataRepositoryFactory.create(roomModuleParam, provideGroupDaoProvider, exposeExecutorProvider));
    this.provideMessagesDaoProvider = DoubleCheck.provider(RoomModule_ProvideMessagesDaoFactory.create(roomModuleParam));
    this.provideMessagesDataRepositoryProvider = DoubleCheck.provider(RoomModule_ProvideMessagesDataRepositoryFactory.create(roomModuleParam, provideMessagesDaoProvider, exposeExecutorProvider));
    // Depends on the messages repository provider, so it has to stay after the line that assigns
    // it.
    this.provideChatsViewModelFactoryProvider = DoubleCheck.provider(RoomModule_ProvideChatsViewModelFactoryFactory.create(roomModuleParam, provideMessagesDataRepositoryProvider));
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(WhiteLabelMainActivity whiteLabelMainActivity) {
    injectWhiteLabelMainActivity(whiteLabelMainActivity);
  }

  /**
   * SharedPreferences comes straight from the application component on each call, and a null there
   * throws NullPointerException with the given message. The repositories and view-model factory
   * come from cached providers, so a later injection receives the same instances.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectContactsDataRepository(instance, provideContactsDataRepositoryProvider.get());
    MainActivity_MembersInjector.injectGroupMembersDataRepository(instance, providegroupMembersDataRepositoryProvider.get());
    MainActivity_MembersInjector.injectGroupDataRepository(instance, provideGroupDataRepositoryProvider.get());
    MainActivity_MembersInjector.injectMessagesDataRepository(instance, provideMessagesDataRepositoryProvider.get());
    MainActivity_MembersInjector.injectChatsViewModelFactory(instance, provideChatsViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Injects the same six members in the same order as injectMainActivity, so the two activity
   * types see identical objects when injected through one component.
   */
  private WhiteLabelMainActivity injectWhiteLabelMainActivity(WhiteLabelMainActivity instance) {
    WhiteLabelMainActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    WhiteLabelMainActivity_MembersInjector.injectContactsDataRepository(instance, provideContactsDataRepositoryProvider.get());
    WhiteLabelMainActivity_MembersInjector.injectGroupMembersDataRepository(instance, providegroupMembersDataRepositoryProvider.get());
    WhiteLabelMainActivity_MembersInjector.injectGroupDataRepository(instance, provideGroupDataRepositoryProvider.get());
    WhiteLabelMainActivity_MembersInjector.injectMessagesDataRepository(instance, provideMessagesDataRepositoryProvider.get());
    WhiteLabelMainActivity_MembersInjector.injectChatsViewModelFactory(instance, provideChatsViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Adapts exposeExecutor() to a Provider so the factories can take it like any other dependency;
   * the null check runs on every get().
   */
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

  /**
   * Both setters must be called before build(); calling a setter again replaces the earlier value.
   */
  public static final class Builder {
    private RoomModule roomModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder roomModule(RoomModule roomModule) {
      // A null argument fails here with NullPointerException rather than later in build().
      this.roomModule = Preconditions.checkNotNull(roomModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public MainComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class when its setter was
      // never called.
      Preconditions.checkBuilderRequirement(roomModule, RoomModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerMainComponent(roomModule, applicationComponent);
    }
  }
}
