/*
 * Builds the object graph for a contacts-selection activity and its NewChatGroupPresenter. The
 * graph pairs a network ApiService with four data repositories, each built over a DAO and the
 * parent's executor, plus a contacts view-model factory. The Builder requires a
 * NewChatGroupModule, a RoomModule and the parent ApplicationComponent. initialize wires the
 * providers in dependency order: DAOs and the executor come before the repositories that take
 * them, and the contacts repository comes before the view-model factory. DoubleCheck-wrapped
 * providers keep one instance per component, so the activity and its presenter share repositories.
 * Preferences, Gson and the string builder are requested from the parent on every injection.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.db.dao.ContactsDao;
import net.fenvizo.favorapp.db.dao.GroupDao;
import net.fenvizo.favorapp.db.dao.GroupMembersDao;
import net.fenvizo.favorapp.db.dao.MessagesDao;
import net.fenvizo.favorapp.di.module.NewChatGroupModule;
import net.fenvizo.favorapp.di.module.NewChatGroupModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.NewChatGroupModule_ProvidesViewFactory;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsViewModelFactoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupMembersDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideMessagesDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideMessagesDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvidegroupMembersDataRepositoryFactory;
import net.fenvizo.favorapp.mvp.presenter.NewChatGroupPresenter;
import net.fenvizo.favorapp.mvp.presenter.NewChatGroupPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.NewChatGroupPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.NewChatGroupContract;
import net.fenvizo.favorapp.ui.activity.ContactsSelectionActivity;
import net.fenvizo.favorapp.ui.activity.ContactsSelectionActivity_MembersInjector;
import net.fenvizo.favorapp.vm.ContactsViewModelFactory;

import retrofit2.Retrofit;

public final class DaggerNewChatGroupComponent implements NewChatGroupComponent {
  private final ApplicationComponent applicationComponent;

  private Provider<Retrofit> exposeRetrofitProvider;

  private Provider<NewChatGroupContract.NewChatGroupView> providesViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  /**
   * Forwards to the parent's executor; the repository factories read it when each memoized
   * repository is first built.
   */
  private Provider<Executor> exposeExecutorProvider;

  private Provider<ContactsDao> provideContactsDaoProvider;

  /**
   * Memoized and built from the memoized contacts repository provider, so the factory given to the
   * activity wraps the same repository instance that the presenter receives.
   */
  private Provider<ContactsViewModelFactory> provideContactsViewModelFactoryProvider;

  private Provider<ContactsDataRepository> provideContactsDataRepositoryProvider;

  private Provider<GroupDao> provideGroupDaoProvider;

  private Provider<GroupDataRepository> provideGroupDataRepositoryProvider;

  private Provider<MessagesDao> provideMessagesDaoProvider;

  private Provider<MessagesDataRepository> provideMessagesDataRepositoryProvider;

  private Provider<GroupMembersDao> provideGroupMembersDaoProvider;

  private Provider<GroupMembersDataRepository> providegroupMembersDataRepositoryProvider;

  private DaggerNewChatGroupComponent(NewChatGroupModule newChatGroupModuleParam,
      RoomModule roomModuleParam, ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
    initialize(newChatGroupModuleParam, roomModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Makes a new presenter per call, constructed with the single cached view and then
   * field-injected.
   */
  private NewChatGroupPresenter getNewChatGroupPresenter() {
    return injectNewChatGroupPresenter(
        NewChatGroupPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final NewChatGroupModule newChatGroupModuleParam,
      final RoomModule roomModuleParam, final ApplicationComponent applicationComponent) {
    // Assigned before the ApiService provider, whose factory stores this provider reference when
    // it is created.
    this.exposeRetrofitProvider = new ExposeRetrofitProvider(applicationComponent);
    this.providesViewProvider =
        DoubleCheck.provider(
            NewChatGroupModule_ProvidesViewFactory.create(newChatGroupModuleParam));
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            NewChatGroupModule_ProvideApiServiceFactory.create(
                newChatGroupModuleParam, exposeRetrofitProvider));
    // Must be assigned before every repository factory below, because each one stores this
    // provider and its DAO provider at creation.
    this.exposeExecutorProvider = new ExposeExecutorProvider(applicationComponent);
    this.provideContactsDaoProvider =
        DoubleCheck.provider(RoomModule_ProvideContactsDaoFactory.create(roomModuleParam));
    this.provideContactsDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideContactsDataRepositoryFactory.create(
                roomModuleParam, provideContactsDaoProvider, exposeExecutorProvider));
    // Comes after the contacts repository provider because it takes that provider as input;
    // reversing the order would leave the factory holding null.
    this.provideContactsViewModelFactoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideContactsViewModelFactoryFactory.create(
                roomModuleParam, provideContactsDataRepositoryProvider));
    this.provideGroupDaoProvider =
        DoubleCheck.provider(RoomModule_ProvideGroupDaoFactory.create(roomModuleParam));
    this.provideGroupDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideGroupDataRepositoryFactory.create(
                roomModuleParam, provideGroupDaoProvider, exposeExecutorProvider));
    this.provideMessagesDaoProvider =
        DoubleCheck.provider(RoomModule_ProvideMessagesDaoFactory.create(roomModuleParam));
    this.provideMessagesDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideMessagesDataRepositoryFactory.create(
                roomModuleParam, provideMessagesDaoProvider, exposeExecutorProvider));
    this.provideGroupMembersDaoProvider =
        DoubleCheck.provider(RoomModule_ProvideGroupMembersDaoFactory.create(roomModuleParam));
    this.providegroupMembersDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvidegroupMembersDataRepositoryFactory.create(
                roomModuleParam, provideGroupMembersDaoProvider, exposeExecutorProvider));
  }

  @Override
  public void inject(ContactsSelectionActivity contactsSelectionActivity) {
    injectContactsSelectionActivity(contactsSelectionActivity);
  }

  /**
   * All four repositories and the ApiService come from memoized providers, so every presenter of
   * this component shares them. Preferences and Gson are requested from the parent each time, and
   * a null from it throws NullPointerException.
   */
  private NewChatGroupPresenter injectNewChatGroupPresenter(NewChatGroupPresenter instance) {
    NewChatGroupPresenter_MembersInjector.injectApiService(
        instance, provideApiServiceProvider.get());
    NewChatGroupPresenter_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    NewChatGroupPresenter_MembersInjector.injectContactsDataRepository(
        instance, provideContactsDataRepositoryProvider.get());
    NewChatGroupPresenter_MembersInjector.injectGroupDataRepository(
        instance, provideGroupDataRepositoryProvider.get());
    NewChatGroupPresenter_MembersInjector.injectMessagesDataRepository(
        instance, provideMessagesDataRepositoryProvider.get());
    NewChatGroupPresenter_MembersInjector.injectGroupMembersDataRepository(
        instance, providegroupMembersDataRepositoryProvider.get());
    NewChatGroupPresenter_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeGson(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Injection runs in the order written. If the parent returns null preferences,
   * NullPointerException is thrown after the view-model factory and the group repository are
   * already set. Each inject builds a new presenter but reuses the memoized repositories.
   */
  private ContactsSelectionActivity injectContactsSelectionActivity(
      ContactsSelectionActivity instance) {
    ContactsSelectionActivity_MembersInjector.injectContactsViewModelFactory(
        instance, provideContactsViewModelFactoryProvider.get());
    // This is the same group repository instance the presenter receives, since the provider is
    // memoized per component.
    ContactsSelectionActivity_MembersInjector.injectGroupDataRepository(
        instance, provideGroupDataRepositoryProvider.get());
    ContactsSelectionActivity_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ContactsSelectionActivity_MembersInjector.injectPresenter(instance, getNewChatGroupPresenter());
    // Taken from the parent on each injection; whether repeated injections get distinct builders
    // depends on the parent, not on this component.
    ContactsSelectionActivity_MembersInjector.injectStringBuilder(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeStringBuilder(),
            "Cannot return null from a non-@Nullable component method"));
    ContactsSelectionActivity_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeGson(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private NewChatGroupModule newChatGroupModule;

    private RoomModule roomModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder newChatGroupModule(NewChatGroupModule newChatGroupModule) {
      this.newChatGroupModule = Preconditions.checkNotNull(newChatGroupModule);
      return this;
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
     * All three inputs must be set; any missing one throws IllegalStateException naming its class,
     * and no component is created.
     */
    public NewChatGroupComponent build() {
      Preconditions.checkBuilderRequirement(newChatGroupModule, NewChatGroupModule.class);
      Preconditions.checkBuilderRequirement(roomModule, RoomModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerNewChatGroupComponent(newChatGroupModule, roomModule, applicationComponent);
    }
  }

  /**
   * Calls the parent's exposeRetrofit on every get and null-checks the result. Caching happens
   * only in the memoized ApiService provider that consumes this adapter.
   */
  private static class ExposeRetrofitProvider implements Provider<Retrofit> {
    private final ApplicationComponent applicationComponent;

    ExposeRetrofitProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(
          applicationComponent.exposeRetrofit(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same null-checked forwarding for the parent's executor, shared by the four repository
   * factories.
   */
  private static class ExposeExecutorProvider implements Provider<Executor> {
    private final ApplicationComponent applicationComponent;

    ExposeExecutorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Executor get() {
      return Preconditions.checkNotNull(
          applicationComponent.exposeExecutor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
