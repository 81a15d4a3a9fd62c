/*
 * Fills a WebSocketService, and the WebSocketPresenter handed to it, from a WebSocketModule, a
 * RoomModule and an ApplicationComponent. The Builder collects all three, the private constructor
 * stores the application component and runs initialize once to build a graph of providers, and
 * inject then draws from those providers into the service's fields. Every module binding is
 * wrapped in DoubleCheck, so each ApiService, DAO and repository is created at most once per
 * component and shared by the service and its presenter. Values exposed by the application
 * component are fetched again on each request and must not be null.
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
import net.fenvizo.favorapp.mvp.presenter.WebSocketPresenter;
import net.fenvizo.favorapp.mvp.presenter.WebSocketPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.WebSocketPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.WebSocketContract;
import net.fenvizo.favorapp.websocket.WebSocketService;
import net.fenvizo.favorapp.websocket.WebSocketService_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerWebSocketServiceComponent implements WebSocketServiceComponent {
  /**
   * Held so the injection methods can call exposeSharedPreferences, exposeContext and exposeGson
   * directly on each injection instead of going through a provider field.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Adapter over the application component; it does no caching, so every get re-queries
   * exposeExecutor.
   */
  private Provider<Executor> exposeExecutorProvider;

  private Provider<Retrofit> exposeRetrofitProvider;

  /**
   * These provider fields are assigned only inside initialize and are never reassigned, so they
   * are null only during construction; each DoubleCheck-wrapped one keeps the instance from its
   * first get.
   */
  private Provider<ContactsDao> provideContactsDaoProvider;

  private Provider<GroupDao> provideGroupDaoProvider;

  private Provider<MessagesDao> provideMessagesDaoProvider;

  private Provider<GroupMembersDao> provideGroupMembersDaoProvider;

  private Provider<MessagesDataRepository> provideMessagesDataRepositoryProvider;

  private Provider<GroupDataRepository> provideGroupDataRepositoryProvider;

  private Provider<GroupMembersDataRepository> providegroupMembersDataRepositoryProvider;

  private Provider<WebSocketContract.WebSocketView> providesViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<ContactsDataRepository> provideContactsDataRepositoryProvider;

  /**
   * Reached only from Builder.build, which has already verified that all three arguments are
   * non-null.
   */
  private DaggerWebSocketServiceComponent(
      WebSocketModule webSocketModuleParam,
      RoomModule roomModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(webSocketModuleParam, roomModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters: each provider is set before any factory that receives it,
   * e.g. exposeRetrofitProvider before the ApiService factory, and the contacts DAO and executor
   * providers before the contacts repository, since a factory created earlier would capture a null
   * field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final WebSocketModule webSocketModuleParam,
      final RoomModule roomModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // Cached, so every presenter this component builds receives the same view object.
    this.providesViewProvider =
        DoubleCheck.provider(WebSocketModule_ProvidesViewFactory.create(webSocketModuleParam));
    this.exposeRetrofitProvider = new ExposeRetrofitProvider(applicationComponentParam);
    // The ApiService is built from Retrofit only on the first get; later calls return that same
    // instance.
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            WebSocketModule_ProvideApiServiceFactory.create(
                webSocketModuleParam, exposeRetrofitProvider));
    this.provideContactsDaoProvider =
        DoubleCheck.provider(RoomModule_ProvideContactsDaoFactory.create(roomModuleParam));
    // One executor provider is shared by all four repository factories below.
    this.exposeExecutorProvider = new ExposeExecutorProvider(applicationComponentParam);
    this.provideContactsDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideContactsDataRepositoryFactory.create(
                roomModuleParam, provideContactsDaoProvider, exposeExecutorProvider));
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

  /**
   * Not cached: each call creates a fresh presenter around the shared view and then fills its
   * fields, so one presenter is made per inject call on a service.
   */
  private WebSocketPresenter getWebSocketPresenter() {
    return injectWebSocketPresenter(WebSocketPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  @Override
  public void inject(WebSocketService webSocketService) {
    injectWebSocketService(webSocketService);
  }

  /**
   * Members are set on an already constructed presenter. ApiService and the three repositories
   * come from the cached providers, so they are the very instances the service gets.
   * SharedPreferences, Context and Gson come straight from the application component, and
   * checkNotNull throws NullPointerException with the given message if any of them is null.
   */
  private WebSocketPresenter injectWebSocketPresenter(WebSocketPresenter instance) {
    WebSocketPresenter_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    WebSocketPresenter_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    WebSocketPresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(applicationComponent.exposeContext(), "Cannot return null from a non-@Nullable component method"));
    WebSocketPresenter_MembersInjector.injectContactsDataRepository(instance, provideContactsDataRepositoryProvider.get());
    WebSocketPresenter_MembersInjector.injectGroupDataRepository(instance, provideGroupDataRepositoryProvider.get());
    WebSocketPresenter_MembersInjector.injectMessagesDataRepository(instance, provideMessagesDataRepositoryProvider.get());
    WebSocketPresenter_MembersInjector.injectGson(instance, Preconditions.checkNotNull(applicationComponent.exposeGson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The presenter is built in the middle of this sequence, so injecting the same service twice
   * gives it two different presenters while its ApiService and repositories stay the same objects.
   */
  private WebSocketService injectWebSocketService(WebSocketService instance) {
    WebSocketService_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    WebSocketService_MembersInjector.injectPresenter(instance, getWebSocketPresenter());
    WebSocketService_MembersInjector.injectContactsDataRepository(instance, provideContactsDataRepositoryProvider.get());
    WebSocketService_MembersInjector.injectMessagesDataRepository(instance, provideMessagesDataRepositoryProvider.get());
    WebSocketService_MembersInjector.inject_context(instance, Preconditions.checkNotNull(applicationComponent.exposeContext(), "Cannot return null from a non-@Nullable component method"));
    WebSocketService_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    WebSocketService_MembersInjector.injectGroupMembersDataRepository(instance, providegroupMembersDataRepositoryProvider.get());
    WebSocketService_MembersInjector.injectGroupDataRepository(instance, provideGroupDataRepositoryProvider.get());
    return instance;
  }

  /**
   * Bridges the application component's exposeExecutor into a Provider so repository factories can
   * take it; each get calls through again and rejects a null result.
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
   * Same bridging for Retrofit; the ApiService factory calls get only when its own cached provider
   * first needs a value.
   */
  private static class ExposeRetrofitProvider implements Provider<Retrofit> {
    private final ApplicationComponent applicationComponent;

    ExposeRetrofitProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(applicationComponent.exposeRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Each setter rejects null at once; build then checks that every one of the three was actually
   * called.
   */
  public static final class Builder {
    private RoomModule roomModule;

    private ApplicationComponent applicationComponent;

    private WebSocketModule webSocketModule;

    private Builder() {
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

    public WebSocketServiceComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class when a
      // setter was skipped, so the component is never constructed with a null module.
      Preconditions.checkBuilderRequirement(webSocketModule, WebSocketModule.class);
      Preconditions.checkBuilderRequirement(roomModule, RoomModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerWebSocketServiceComponent(webSocketModule, roomModule, applicationComponent);
    }
  }
}
