/*
 * Wires the user profile details screen from a UserDetailsModule, a RoomModule and an
 * ApplicationComponent collected by the builder. initialize links providers so that the contacts
 * and group repositories each sit on their own dao plus the shared application Executor. The
 * ApiService sits on the module plus the application's Retrofit. inject fills a
 * UserProfileDetailsActivity with Gson, both repositories, SharedPreferences and a new
 * UserDetailsPresenter, which in turn receives the ApiService, SharedPreferences and Context.
 * Providers wrapped in DoubleCheck build their object once per component instance, while
 * application-level values are fetched from the application component on each use.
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
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.UserDetailsModule;
import net.fenvizo.favorapp.di.module.UserDetailsModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.UserDetailsModule_ProvidesViewFactory;
import net.fenvizo.favorapp.mvp.presenter.UserDetailsPresenter;
import net.fenvizo.favorapp.mvp.presenter.UserDetailsPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.UserDetailsPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.UserDetailsContract;
import net.fenvizo.favorapp.ui.activity.UserProfileDetailsActivity;
import net.fenvizo.favorapp.ui.activity.UserProfileDetailsActivity_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerUserProfileDetailsComponent implements UserProfileDetailsComponent {
  /**
   * Cached, so the same view object is passed to every presenter this component creates.
   */
  private Provider<UserDetailsContract.UserDetailsView> providesViewProvider;

  private Provider<Retrofit> exposeRetrofitProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<ContactsDao> provideContactsDaoProvider;

  /**
   * One bridge instance is shared by both repository factories. It is uncached, but both
   * repositories are cached, so it is read at most twice per component.
   */
  private Provider<Executor> exposeExecutorProvider;

  private Provider<ContactsDataRepository> provideContactsDataRepositoryProvider;

  private Provider<GroupDao> provideGroupDaoProvider;

  private Provider<GroupDataRepository> provideGroupDataRepositoryProvider;

  /**
   * Source of Gson, SharedPreferences and Context. These are looked up on every injection and
   * checked against null.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerUserProfileDetailsComponent(
      UserDetailsModule userDetailsModuleParam,
      RoomModule roomModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(userDetailsModuleParam, roomModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call constructs a new presenter around the cached view and then injects its fields.
   * Nothing caches the presenter itself.
   */
  private UserDetailsPresenter getUserDetailsPresenter() {
    return injectUserDetailsPresenter(UserDetailsPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final UserDetailsModule userDetailsModuleParam,
      final RoomModule roomModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // Each provider must be assigned before a later factory captures it. So the daos and the
    // executor precede the repositories, and the Retrofit bridge precedes the ApiService provider.
    this.provideContactsDaoProvider =
        DoubleCheck.provider(RoomModule_ProvideContactsDaoFactory.create(roomModuleParam));
    this.exposeExecutorProvider = new ExposeExecutorProvider(applicationComponentParam);
    this.provideContactsDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideContactsDataRepositoryFactory.create(
                roomModuleParam, provideContactsDaoProvider, exposeExecutorProvider));
    this.provideGroupDaoProvider =
        DoubleCheck.provider(RoomModule_ProvideGroupDaoFactory.create(roomModuleParam));
    // Reuses exposeExecutorProvider from the contacts repository rather than creating a second
    // bridge.
    this.provideGroupDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideGroupDataRepositoryFactory.create(
                roomModuleParam, provideGroupDaoProvider, exposeExecutorProvider));
    this.providesViewProvider =
        DoubleCheck.provider(UserDetailsModule_ProvidesViewFactory.create(userDetailsModuleParam));
    this.exposeRetrofitProvider = new ExposeRetrofitProvider(applicationComponentParam);
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            UserDetailsModule_ProvideApiServiceFactory.create(
                userDetailsModuleParam, exposeRetrofitProvider));
  }

  @Override
  public void inject(UserProfileDetailsActivity userProfileDetailsActivity) {
    injectUserProfileDetailsActivity(userProfileDetailsActivity);
  }

  /**
   * ApiService comes from the cached provider. SharedPreferences and Context are fetched fresh
   * from the application component, and a null return throws a NullPointerException with the given
   * message.
   */
  private UserDetailsPresenter injectUserDetailsPresenter(
      UserDetailsPresenter instance) {
    UserDetailsPresenter_MembersInjector.injectApiService(
        instance, provideApiServiceProvider.get());
    UserDetailsPresenter_MembersInjector.injectSharedPreferences(
        instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    UserDetailsPresenter_MembersInjector.injectContext(
        instance, Preconditions.checkNotNull(applicationComponent.exposeContext(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fields are filled in this order, and the presenter is built last. A failure while creating the
   * ApiService or reading Retrofit therefore leaves Gson, the repositories and SharedPreferences
   * already set on the activity.
   */
  private UserProfileDetailsActivity injectUserProfileDetailsActivity(
      UserProfileDetailsActivity instance) {
    UserProfileDetailsActivity_MembersInjector.injectGson(
        instance, Preconditions.checkNotNull(applicationComponent.exposeGson(), "Cannot return null from a non-@Nullable component method"));
    UserProfileDetailsActivity_MembersInjector.injectContactsDataRepository(
        instance, provideContactsDataRepositoryProvider.get());
    UserProfileDetailsActivity_MembersInjector.injectGroupDataRepository(
        instance, provideGroupDataRepositoryProvider.get());
    UserProfileDetailsActivity_MembersInjector.injectSharedPreferences(
        instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    UserProfileDetailsActivity_MembersInjector.injectPresenter(
        instance, getUserDetailsPresenter());
    return instance;
  }

  public static final class Builder {
    private UserDetailsModule userDetailsModule;

    private RoomModule roomModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Setters reject null at once with a NullPointerException. Calling one twice keeps the last
     * value.
     */
    public Builder userDetailsModule(UserDetailsModule userDetailsModule) {
      this.userDetailsModule = Preconditions.checkNotNull(userDetailsModule);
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
     * Throws IllegalStateException naming the first missing class, checked in the order: user
     * details module, room module, application component.
     */
    public UserProfileDetailsComponent build() {
      Preconditions.checkBuilderRequirement(userDetailsModule, UserDetailsModule.class);
      Preconditions.checkBuilderRequirement(roomModule, RoomModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerUserProfileDetailsComponent(
          userDetailsModule, roomModule, applicationComponent);
    }
  }

  /**
   * Uncached bridge from exposeRetrofit to Provider. Caching happens in the ApiService provider
   * that wraps it.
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
   * Uncached bridge from exposeExecutor to Provider, shared by both repository factories.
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
