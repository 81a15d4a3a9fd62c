/*
 * Assembles the objects the chats screen needs. A builder collects a chats module, a room module
 * and the application component. The constructor stores the application component and creates
 * every provider once in initialize, and inject then fills a ChatsFragment's fields. DAOs,
 * repositories, view model factories, the view and the API service come from providers cached by
 * DoubleCheck, so repeated gets on one component return one instance. Executor, Retrofit,
 * SharedPreferences, StringBuilder, Context and Gson are read from the application component at
 * each use and checked for null. A ChatsPresenter is built and member-injected during fragment
 * injection, then handed to the fragment.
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
import net.fenvizo.favorapp.di.module.ChatsModule;
import net.fenvizo.favorapp.di.module.ChatsModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.ChatsModule_ProvidesViewFactory;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideChatsViewModelFactoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupMembersDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideMessagesDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideMessagesDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideViewModelFactoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvidegroupMembersDataRepositoryFactory;
import net.fenvizo.favorapp.mvp.presenter.ChatsPresenter;
import net.fenvizo.favorapp.mvp.presenter.ChatsPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.ChatsPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.ChatsContract;
import net.fenvizo.favorapp.ui.fragment.ChatsFragment;
import net.fenvizo.favorapp.ui.fragment.ChatsFragment_MembersInjector;
import net.fenvizo.favorapp.vm.ChatsViewModelFactory;
import net.fenvizo.favorapp.vm.GroupViewModelFactory;

import retrofit2.Retrofit;

public final class DaggerChatsComponent implements ChatsComponent {
  /**
   * Cached source of the chats view, passed to each new presenter's constructor.
   */
  private Provider<ChatsContract.ChatsView> providesViewProvider;

  /**
   * Not cached: each get asks the application component for its Retrofit again.
   */
  private Provider<Retrofit> exposeRetrofitProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<GroupDao> provideGroupDaoProvider;

  /**
   * Not cached, and shared by all four repository providers created in initialize, so each
   * repository receives the executor the application component returns when that repository is
   * first built.
   */
  private Provider<Executor> exposeExecutorProvider;

  private Provider<GroupDataRepository> provideGroupDataRepositoryProvider;

  private Provider<GroupViewModelFactory> provideViewModelFactoryProvider;

  private Provider<MessagesDao> provideMessagesDaoProvider;

  private Provider<MessagesDataRepository> provideMessagesDataRepositoryProvider;

  private Provider<ChatsViewModelFactory> provideChatsViewModelFactoryProvider;

  private Provider<ContactsDataRepository> provideContactsDataRepositoryProvider;

  private Provider<ContactsDao> provideContactsDaoProvider;

  private Provider<GroupMembersDataRepository> providegroupMembersDataRepositoryProvider;

  private Provider<GroupMembersDao> provideGroupMembersDaoProvider;

  /**
   * Kept after construction because presenter and fragment injection read SharedPreferences,
   * StringBuilder, Context and Gson from it on every injection rather than through stored
   * providers.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerChatsComponent(
      Builder builder) {
            // Assigned before initialize runs, although initialize itself reads the application
            // component from the builder.
            applicationComponent = builder.applicationComponent;
    initialize(builder);
  }

  /**
   * Set all three dependencies on the returned builder and call build; if any is missing, build
   * throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing stores the result, so each call yields a separate presenter. It is built around the
   * cached view and then filled by injectChatsPresenter, and fragment injection calls it once per
   * inject.
   */
  private ChatsPresenter getChatsPresenter() {
    return injectChatsPresenter(ChatsPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  /**
   * The order of assignments is required because each factory captures the provider fields passed
   * to it when it is created. A DAO or the executor provider must be assigned before the
   * repository that uses it, and a repository before the view model factory built on it; moving an
   * assignment later would hand a null provider to its dependent.
   */
  private void initialize(final Builder builder) {

    this.provideGroupDaoProvider =
        DoubleCheck.provider(RoomModule_ProvideGroupDaoFactory.create(builder.roomModule));

    this.exposeExecutorProvider = new ExposeExecutorProvider(builder.applicationComponent);

    this.provideGroupDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideGroupDataRepositoryFactory.create(
                builder.roomModule, provideGroupDaoProvider, exposeExecutorProvider));

    this.provideViewModelFactoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideViewModelFactoryFactory.create(
                builder.roomModule, provideGroupDataRepositoryProvider));

    this.provideMessagesDaoProvider =
        DoubleCheck.provider(RoomModule_ProvideMessagesDaoFactory.create(builder.roomModule));

    this.provideMessagesDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideMessagesDataRepositoryFactory.create(
                builder.roomModule, provideMessagesDaoProvider, exposeExecutorProvider));

    this.provideChatsViewModelFactoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideChatsViewModelFactoryFactory.create(
                builder.roomModule, provideMessagesDataRepositoryProvider));

    this.provideContactsDaoProvider =
        DoubleCheck.provider(RoomModule_ProvideContactsDaoFactory.create(builder.roomModule));

    this.provideContactsDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideContactsDataRepositoryFactory.create(
                builder.roomModule, provideContactsDaoProvider, exposeExecutorProvider));

    this.provideGroupMembersDaoProvider =
        DoubleCheck.provider(RoomModule_ProvideGroupMembersDaoFactory.create(builder.roomModule));

    this.providegroupMembersDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvidegroupMembersDataRepositoryFactory.create(
                builder.roomModule, provideGroupMembersDaoProvider, exposeExecutorProvider));

    // The view and API service come from the chats module and are used only by the presenter, not
    // by the fragment directly.
    this.providesViewProvider =
        DoubleCheck.provider(ChatsModule_ProvidesViewFactory.create(builder.chatsModule));

    this.exposeRetrofitProvider = new ExposeRetrofitProvider(builder.applicationComponent);

    // Captures exposeRetrofitProvider, so that provider must already be assigned.
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            ChatsModule_ProvideApiServiceFactory.create(
                builder.chatsModule, exposeRetrofitProvider));
  }

  @Override
  public void inject(ChatsFragment fragment) {
    injectChatsFragment(fragment);
  }

  /**
   * The three repositories set here are the same instances the fragment receives, since both read
   * the same cached providers. A null from any application-component getter throws
   * NullPointerException with the quoted message and leaves the presenter partly filled.
   */
  private ChatsPresenter injectChatsPresenter(ChatsPresenter instance) {
    ChatsPresenter_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    ChatsPresenter_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ChatsPresenter_MembersInjector.injectStringBuilder(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeStringBuilder(),
            "Cannot return null from a non-@Nullable component method"));
    ChatsPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeContext(),
            "Cannot return null from a non-@Nullable component method"));
    ChatsPresenter_MembersInjector.injectContactsDataRepository(
        instance, provideContactsDataRepositoryProvider.get());
    ChatsPresenter_MembersInjector.injectGroupDataRepository(
        instance, provideGroupDataRepositoryProvider.get());
    ChatsPresenter_MembersInjector.injectMessagesDataRepository(
        instance, provideMessagesDataRepositoryProvider.get());
    ChatsPresenter_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeGson(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The contacts and local data repository fields both receive the ContactsDataRepository from one
   * cached provider, so within one component they hold the same object. The presenter is created
   * partway through, after the repositories are set and before SharedPreferences is. If that
   * creation throws, the later fields stay unset.
   */
  private ChatsFragment injectChatsFragment(ChatsFragment instance) {
    ChatsFragment_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeGson(),
            "Cannot return null from a non-@Nullable component method"));
    ChatsFragment_MembersInjector.injectGroupViewModelFactory(
        instance, provideViewModelFactoryProvider.get());
    ChatsFragment_MembersInjector.injectChatsViewModelFactory(
        instance, provideChatsViewModelFactoryProvider.get());
    ChatsFragment_MembersInjector.injectContactsDataRepository(
        instance, provideContactsDataRepositoryProvider.get());
    ChatsFragment_MembersInjector.injectLocalDataRepository(
        instance, provideContactsDataRepositoryProvider.get());
    ChatsFragment_MembersInjector.injectMessagesDataRepository(
        instance, provideMessagesDataRepositoryProvider.get());
    ChatsFragment_MembersInjector.injectGroupMembersDataRepository(
        instance, providegroupMembersDataRepositoryProvider.get());
    ChatsFragment_MembersInjector.injectGroupDataRepository(
        instance, provideGroupDataRepositoryProvider.get());
    ChatsFragment_MembersInjector.injectChatPresenter(instance, getChatsPresenter());
    ChatsFragment_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the three inputs. Each setter rejects null at once with NullPointerException, and
   * calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private ChatsModule chatsModule;

    private RoomModule roomModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder chatsModule(ChatsModule chatsModule) {
      this.chatsModule = Preconditions.checkNotNull(chatsModule);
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
     * Throws IllegalStateException for the first missing dependency, checked in the order chats
     * module, room module, application component.
     */
    public ChatsComponent build() {
      Preconditions.checkBuilderRequirement(chatsModule, ChatsModule.class);
      Preconditions.checkBuilderRequirement(roomModule, RoomModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerChatsComponent(this);
    }
  }

  /**
   * Adapts the application component's executor getter to a Provider so factories can take it like
   * any other binding. Each get reads the getter again and throws NullPointerException on null.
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

  /**
   * Gives Retrofit the same adapter shape, for use by the API service factory. It rejects null on
   * every get.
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
}
