/*
 * Supplies two screens, a requests list and a friend-request screen, from one requests module, a
 * Room module and a parent ApplicationComponent. The Builder checks and gathers these inputs, the
 * constructor runs initialize once to build the provider graph, and each inject overload fills its
 * activity from those providers. The view, ApiService, both DAOs and both repositories are wrapped
 * in DoubleCheck, so both activities injected by the same component share those instances. Each
 * inject still builds its own presenter, and SharedPreferences and Context are fetched from the
 * parent per injection.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.dao.ContactsDao;
import net.fenvizo.favorapp.db.dao.GroupDao;
import net.fenvizo.favorapp.di.module.RequestsModule;
import net.fenvizo.favorapp.di.module.RequestsModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.RequestsModule_ProvidesViewFactory;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDataRepositoryFactory;
import net.fenvizo.favorapp.mvp.presenter.RequestsPresenter;
import net.fenvizo.favorapp.mvp.presenter.RequestsPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.RequestsPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.RequestsContract;
import net.fenvizo.favorapp.ui.activity.FriendRequestActivity;
import net.fenvizo.favorapp.ui.activity.FriendRequestActivity_MembersInjector;
import net.fenvizo.favorapp.ui.activity.RequestsActivity;
import net.fenvizo.favorapp.ui.activity.RequestsActivity_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerRequestsComponent implements RequestsComponent {
  private Provider<RequestsContract.RequestsView> providesViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<Retrofit> exposeRetrofitProvider;

  /**
   * Used at injection time for SharedPreferences and Context, which are looked up fresh on each
   * request rather than cached.
   */
  private final ApplicationComponent applicationComponent;

  private Provider<ContactsDao> provideContactsDaoProvider;

  private Provider<Executor> exposeExecutorProvider;

  private Provider<ContactsDataRepository> provideContactsDataRepositoryProvider;

  private Provider<GroupDao> provideGroupDaoProvider;

  private Provider<GroupDataRepository> provideGroupDataRepositoryProvider;

  /**
   * Private; only Builder.build calls it, after confirming all three inputs were set.
   */
  private DaggerRequestsComponent(
      RequestsModule requestsModuleParam,
      RoomModule roomModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(requestsModuleParam, roomModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a separate presenter per call. If both activities are injected, they get two
   * presenters that wrap the same cached view and share one ApiService.
   */
  private RequestsPresenter getRequestsPresenter() {
    return injectRequestsPresenter(RequestsPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  /**
   * Each factory keeps the provider references passed in when it is created, so every DAO and the
   * executor provider must be assigned before the repository that depends on it. Moving a
   * repository line above its DAO line would hand that factory null.
   */
  private void initialize(final RequestsModule requestsModuleParam, final RoomModule roomModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.providesViewProvider = DoubleCheck.provider(RequestsModule_ProvidesViewFactory.create(requestsModuleParam));
    // The Retrofit adapter is not cached itself; the cached ApiService means exposeRetrofit is
    // normally asked for once, on the first ApiService request.
    this.provideApiServiceProvider = DoubleCheck.provider(RequestsModule_ProvideApiServiceFactory.create(requestsModuleParam, this.exposeRetrofitProvider = new ExposeRetrofitProvider(applicationComponentParam)));
    this.provideContactsDaoProvider = DoubleCheck.provider(RoomModule_ProvideContactsDaoFactory.create(roomModuleParam));
    // One uncached executor provider feeds both repository factories, so the parent's
    // exposeExecutor is called once for each repository when it is first built.
    this.exposeExecutorProvider = new ExposeExecutorProvider(applicationComponentParam);
    this.provideContactsDataRepositoryProvider = DoubleCheck.provider(RoomModule_ProvideContactsDataRepositoryFactory.create(roomModuleParam, provideContactsDaoProvider, exposeExecutorProvider));
    this.provideGroupDaoProvider = DoubleCheck.provider(RoomModule_ProvideGroupDaoFactory.create(roomModuleParam));
    this.provideGroupDataRepositoryProvider = DoubleCheck.provider(RoomModule_ProvideGroupDataRepositoryFactory.create(roomModuleParam, provideGroupDaoProvider, exposeExecutorProvider));
  }

  @Override
  public void inject(RequestsActivity activity) {
    injectRequestsActivity(activity);
  }

  @Override
  public void inject(FriendRequestActivity activity) {
    injectFriendRequestActivity(activity);
  }

  private RequestsPresenter injectRequestsPresenter(RequestsPresenter instance) {
    // The ApiService, SharedPreferences and Context are set after the presenter is constructed, so
    // none of them is available inside its constructor.
    RequestsPresenter_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    RequestsPresenter_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    // A null Context from the parent ends injection here with NullPointerException, leaving the
    // presenter only partly filled.
    RequestsPresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(applicationComponent.exposeContext(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The presenter is set first, then SharedPreferences, then the contacts repository; a failure
   * partway leaves the remaining fields unset.
   */
  private RequestsActivity injectRequestsActivity(RequestsActivity instance) {
    RequestsActivity_MembersInjector.injectPresenter(instance, getRequestsPresenter());
    RequestsActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    RequestsActivity_MembersInjector.injectContactsDataRepository(instance, provideContactsDataRepositoryProvider.get());
    return instance;
  }

  /**
   * Same as the requests activity, plus the group repository; both repositories are the single
   * instances this component caches.
   */
  private FriendRequestActivity injectFriendRequestActivity(FriendRequestActivity instance) {
    FriendRequestActivity_MembersInjector.injectPresenter(instance, getRequestsPresenter());
    FriendRequestActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    FriendRequestActivity_MembersInjector.injectContactsDataRepository(instance, provideContactsDataRepositoryProvider.get());
    FriendRequestActivity_MembersInjector.injectGroupDataRepository(instance, provideGroupDataRepositoryProvider.get());
    return instance;
  }

  /**
   * Each setter throws NullPointerException at once for a null argument; repeated calls overwrite.
   */
  public static final class Builder {
    private RequestsModule requestsModule;

    private RoomModule roomModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder requestsModule(RequestsModule requestsModule) {
      this.requestsModule = Preconditions.checkNotNull(requestsModule);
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
     * A missing input makes this throw IllegalStateException, checked in the order requests
     * module, Room module, parent. Each successful build yields a new component whose cached
     * objects are not shared with other builds.
     */
    public RequestsComponent build() {
      Preconditions.checkBuilderRequirement(requestsModule, RequestsModule.class);
      Preconditions.checkBuilderRequirement(roomModule, RoomModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerRequestsComponent(requestsModule, roomModule, applicationComponent);
    }
  }

  /**
   * Wraps the parent's exposeRetrofit as a Provider for the ApiService factory; each get
   * re-queries the parent and rejects null.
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
   * Wraps the parent's exposeExecutor for the two repository factories; each get re-queries the
   * parent and rejects null.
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
}
