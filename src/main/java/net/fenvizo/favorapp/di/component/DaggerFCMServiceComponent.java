/*
 * Assembles the object graph for the Firebase messaging service. It takes three modules and an
 * application component, wraps the module factories in memoizing providers once at construction,
 * and then fills a service's fields on each inject call. DAOs and repositories are created lazily
 * on first get and reused for the life of this component. Retrofit, the executor, shared
 * preferences, context and Gson are fetched from the application component each time they are
 * requested. Each injection builds fresh FCM and WebSocket presenters and gives them the same
 * repositories and API service the service itself receives. Instances come only from the Builder,
 * which refuses to build until all four dependencies are set.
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
import net.fenvizo.favorapp.di.module.FCMModule;
import net.fenvizo.favorapp.di.module.FCMModule_ProvidesViewFactory;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupMembersDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideMessagesDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideMessagesDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvidegroupMembersDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.WebSocketModule;
import net.fenvizo.favorapp.di.module.WebSocketModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.WebSocketModule_ProvidesViewFactory;
import net.fenvizo.favorapp.gcm.FireBaseMessagingService;
import net.fenvizo.favorapp.gcm.FireBaseMessagingService_MembersInjector;
import net.fenvizo.favorapp.mvp.presenter.FCMPresenter;
import net.fenvizo.favorapp.mvp.presenter.FCMPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.FCMPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.presenter.WebSocketPresenter;
import net.fenvizo.favorapp.mvp.presenter.WebSocketPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.WebSocketPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.FCMContract;
import net.fenvizo.favorapp.mvp.view.WebSocketContract;

import retrofit2.Retrofit;

public final class DaggerFCMServiceComponent implements FCMServiceComponent {
  /**
   * Wrapped in DoubleCheck, so every FCMPresenter this component builds receives the same view
   * object.
   */
  private Provider<FCMContract.FCMView> providesViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<Retrofit> exposeRetrofitProvider;

  private Provider<ContactsDao> provideContactsDaoProvider;

  /**
   * Not memoized: each get() asks the application component for the executor again, and all four
   * repository factories read from this one provider.
   */
  private Provider<Executor> exposeExecutorProvider;

  private Provider<ContactsDataRepository> provideContactsDataRepositoryProvider;

  private Provider<GroupMembersDao> provideGroupMembersDaoProvider;

  private Provider<GroupMembersDataRepository> providegroupMembersDataRepositoryProvider;

  private Provider<GroupDao> provideGroupDaoProvider;

  private Provider<GroupDataRepository> provideGroupDataRepositoryProvider;

  private Provider<MessagesDao> provideMessagesDaoProvider;

  private Provider<MessagesDataRepository> provideMessagesDataRepositoryProvider;

  private Provider<WebSocketContract.WebSocketView> providesWebSocketViewProvider;

  /**
   * Read directly by the injection methods for shared preferences, context and Gson, instead of
   * going through provider fields.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerFCMServiceComponent(
      FCMModule fCMModuleParam,
      WebSocketModule webSocketModuleParam,
      RoomModule roomModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    // The field is assigned before initialize runs; initialize uses only its parameter, but the
    // inject methods rely on the field being set.
    initialize(fCMModuleParam, webSocketModuleParam, roomModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final FCMModule fCMModuleParam,
      final WebSocketModule webSocketModuleParam,
      final RoomModule roomModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // Order matters here: each repository factory captures the DAO and executor provider objects
    // when it is created, so those fields must be assigned first or the factory would hold null
    // and fail on its first get.
    this.provideContactsDaoProvider =
        DoubleCheck.provider(RoomModule_ProvideContactsDaoFactory.create(roomModuleParam));
    this.exposeExecutorProvider = new ExposeExecutorProvider(applicationComponentParam);
    // DoubleCheck memoizes the repository: the first get builds it from the DAO and executor, and
    // later calls return that same instance, so the service and both presenters share one
    // repository per component.
    this.provideContactsDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideContactsDataRepositoryFactory.create(
                roomModuleParam, provideContactsDaoProvider, exposeExecutorProvider));
    this.provideGroupMembersDaoProvider =
        DoubleCheck.provider(RoomModule_ProvideGroupMembersDaoFactory.create(roomModuleParam));
    this.providegroupMembersDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvidegroupMembersDataRepositoryFactory.create(
                roomModuleParam, provideGroupMembersDaoProvider, exposeExecutorProvider));
    this.provideGroupDaoProvider =
        DoubleCheck.provider(RoomModule_ProvideGroupDaoFactory.create(roomModuleParam));
    this.provideGroupDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideGroupDataRepositoryFactory.create(
                roomModuleParam, provideGroupDaoProvider, exposeExecutorProvider));
    this.providesViewProvider =
        DoubleCheck.provider(FCMModule_ProvidesViewFactory.create(fCMModuleParam));
    this.exposeRetrofitProvider = new ExposeRetrofitProvider(applicationComponentParam);
    // Receives the Retrofit provider rather than a Retrofit value, so Retrofit is requested from
    // the application component only when an ApiService is first needed.
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            WebSocketModule_ProvideApiServiceFactory.create(
                webSocketModuleParam, exposeRetrofitProvider));
    this.provideMessagesDaoProvider =
        DoubleCheck.provider(RoomModule_ProvideMessagesDaoFactory.create(roomModuleParam));
    this.provideMessagesDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideMessagesDataRepositoryFactory.create(
                roomModuleParam, provideMessagesDaoProvider, exposeExecutorProvider));
    this.providesWebSocketViewProvider =
        DoubleCheck.provider(WebSocketModule_ProvidesViewFactory.create(webSocketModuleParam));
  }

  /**
   * Fills the given service's fields in place; calling it twice on the same service replaces its
   * presenters with newly built ones, while the repositories stay the same objects.
   */
  @Override
  public void inject(FireBaseMessagingService fireBaseMessagingService) {
    injectFireBaseMessagingService(fireBaseMessagingService);
  }

  /**
   * Not scoped: every call constructs a new presenter from the shared view and then injects its
   * fields, so each service injection gets its own presenter.
   */
  private FCMPresenter getFCMPresenter() {
    return injectFCMPresenter(FCMPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  private WebSocketPresenter getWebSocketPresenter() {
    return injectWebSocketPresenter(
        WebSocketPresenter_Factory.newInstance(providesWebSocketViewProvider.get()));
  }

  /**
   * Field injection happens after construction, so the presenter's constructor sees only the view;
   * none of the fields set here are available until this method returns.
   */
  private FCMPresenter injectFCMPresenter(FCMPresenter instance) {
    FCMPresenter_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    // The application component is queried on every injection, and a null result throws
    // NullPointerException with the message below rather than leaving the field null.
    FCMPresenter_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    FCMPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeContext(),
            "Cannot return null from a non-@Nullable component method"));
    FCMPresenter_MembersInjector.injectContactsDataRepository(
        instance, provideContactsDataRepositoryProvider.get());
    FCMPresenter_MembersInjector.injectGroupDataRepository(
        instance, provideGroupDataRepositoryProvider.get());
    FCMPresenter_MembersInjector.injectMessagesDataRepository(
        instance, provideMessagesDataRepositoryProvider.get());
    // Only the FCM presenter receives the group members repository; injectWebSocketPresenter sets
    // the other three repositories but not this one.
    FCMPresenter_MembersInjector.injectGroupMembersDataRepository(
        instance, providegroupMembersDataRepositoryProvider.get());
    FCMPresenter_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeGson(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private WebSocketPresenter injectWebSocketPresenter(WebSocketPresenter instance) {
    WebSocketPresenter_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    WebSocketPresenter_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    WebSocketPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeContext(),
            "Cannot return null from a non-@Nullable component method"));
    WebSocketPresenter_MembersInjector.injectContactsDataRepository(
        instance, provideContactsDataRepositoryProvider.get());
    WebSocketPresenter_MembersInjector.injectGroupDataRepository(
        instance, provideGroupDataRepositoryProvider.get());
    WebSocketPresenter_MembersInjector.injectMessagesDataRepository(
        instance, provideMessagesDataRepositoryProvider.get());
    WebSocketPresenter_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeGson(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Example: injecting two services through one component creates four presenters, one FCM and one
   * WebSocket per service, but only one instance of each repository, because repositories come
   * from memoized providers and presenters do not.
   */
  private FireBaseMessagingService injectFireBaseMessagingService(
      FireBaseMessagingService instance) {
    FireBaseMessagingService_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    FireBaseMessagingService_MembersInjector.injectContactsDataRepository(
        instance, provideContactsDataRepositoryProvider.get());
    FireBaseMessagingService_MembersInjector.injectGroupMembersDataRepository(
        instance, providegroupMembersDataRepositoryProvider.get());
    FireBaseMessagingService_MembersInjector.injectGroupDataRepository(
        instance, provideGroupDataRepositoryProvider.get());
    // Presenters are built after the service's own repositories are set; since they pull from the
    // same memoized providers, they receive the identical repository objects just assigned to the
    // service.
    FireBaseMessagingService_MembersInjector.injectPresenter(instance, getFCMPresenter());
    FireBaseMessagingService_MembersInjector.injectWebSocketPresenter(
        instance, getWebSocketPresenter());
    return instance;
  }

  /**
   * Adapts the application component's exposeRetrofit method to the Provider interface, so module
   * factories can take Retrofit like any other dependency.
   */
  private static class ExposeRetrofitProvider implements Provider<Retrofit> {
    private final ApplicationComponent applicationComponent;

    ExposeRetrofitProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Retrofit get() {
      // Same null rule as the inject methods: a null Retrofit surfaces here as a
      // NullPointerException instead of reaching the ApiService factory.
      return Preconditions.checkNotNull(
          applicationComponent.exposeRetrofit(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts exposeExecutor to Provider for the repository factories; it holds no cached value of
   * its own.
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
   * Collects the four dependencies; the setters reject null immediately and return the builder for
   * chaining, so the order of setter calls does not matter.
   */
  public static final class Builder {
    private FCMModule fCMModule;

    private WebSocketModule webSocketModule;

    private RoomModule roomModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder fCMModule(FCMModule fcmModule) {
      this.fCMModule = Preconditions.checkNotNull(fcmModule);
      return this;
    }

    public Builder webSocketModule(WebSocketModule webSocketModule) {
      this.webSocketModule = Preconditions.checkNotNull(webSocketModule);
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
     * For each missing dependency, checkBuilderRequirement throws IllegalStateException naming its
     * class; for example, setting the three modules but not the application component fails on the
     * last check.
     */
    public FCMServiceComponent build() {
      Preconditions.checkBuilderRequirement(fCMModule, FCMModule.class);
      Preconditions.checkBuilderRequirement(webSocketModule, WebSocketModule.class);
      Preconditions.checkBuilderRequirement(roomModule, RoomModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerFCMServiceComponent(
          fCMModule, webSocketModule, roomModule, applicationComponent);
    }
  }
}
