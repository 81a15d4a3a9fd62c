/*
 * Builds the object graph for the settings screen. A Builder collects a settings module, a Room
 * module and an application component, and the private constructor passes them to initialize,
 * which wires cached providers for the API service, the view, four DAOs and four data
 * repositories. inject then fills a SettingsActivity with those objects and with a new
 * SettingsPresenter whose members come from the same providers. Retrofit, the executor, shared
 * preferences and context come from the application component, and each value taken from it is
 * checked for null.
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
import net.fenvizo.favorapp.di.module.SettingsModule;
import net.fenvizo.favorapp.di.module.SettingsModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.SettingsModule_ProvidesViewFactory;
import net.fenvizo.favorapp.mvp.presenter.SettingsPresenter;
import net.fenvizo.favorapp.mvp.presenter.SettingsPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.SettingsPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.SettingsContract;
import net.fenvizo.favorapp.ui.activity.SettingsActivity;
import net.fenvizo.favorapp.ui.activity.SettingsActivity_MembersInjector;

import retrofit2.Retrofit;

/**
 * Each instance is one graph. Providers wrapped by DoubleCheck return the same object on every
 * get, so activities injected through one component share one ApiService and one set of
 * repositories.
 */
public final class DaggerSettingsComponent implements SettingsComponent {
  private Provider<Retrofit> exposeRetrofitProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<SettingsContract.SettingsView> providesViewProvider;

  private Provider<ContactsDao> provideContactsDaoProvider;

  private Provider<ContactsDataRepository> provideContactsDataRepositoryProvider;

  /**
   * Set inside the contacts repository step of initialize and reused by the group members, group
   * and messages steps. It is not wrapped in DoubleCheck, so each get asks the application
   * component again.
   */
  private Provider<Executor> exposeExecutorProvider;

  private Provider<GroupMembersDao> provideGroupMembersDaoProvider;

  private Provider<GroupMembersDataRepository> providegroupMembersDataRepositoryProvider;

  private Provider<GroupDao> provideGroupDaoProvider;

  private Provider<GroupDataRepository> provideGroupDataRepositoryProvider;

  private Provider<MessagesDao> provideMessagesDaoProvider;

  private Provider<MessagesDataRepository> provideMessagesDataRepositoryProvider;

  /**
   * Kept after construction because shared preferences and context are fetched from it directly at
   * injection time, not through a provider.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerSettingsComponent(
      SettingsModule settingsModuleParam,
      RoomModule roomModuleParam,
      ApplicationComponent applicationComponentParam) {

    this.applicationComponent = applicationComponentParam;
    initialize(settingsModuleParam, roomModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached, so every call makes a new presenter. Only its view comes from a DoubleCheck
   * provider, so repeated calls give different presenters bound to the same view object.
   */
  private SettingsPresenter getSettingsPresenter() {
    return injectSettingsPresenter(SettingsPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final SettingsModule settingsModuleParam,
      final RoomModule roomModuleParam,
      final ApplicationComponent applicationComponentParam) {

    // The Retrofit provider is created and stored inline as the factory argument. DoubleCheck
    // keeps the first ApiService built, so later gets reuse it.
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            SettingsModule_ProvideApiServiceFactory.create(
                settingsModuleParam, exposeRetrofitProvider = new ExposeRetrofitProvider(applicationComponentParam)));
    this.providesViewProvider =
        DoubleCheck.provider(SettingsModule_ProvidesViewFactory.create(settingsModuleParam));
    this.provideContactsDaoProvider =
        DoubleCheck.provider(RoomModule_ProvideContactsDaoFactory.create(roomModuleParam));
    // The executor provider is assigned to its field inside this argument list. The three
    // repository steps below read that field, so this step must stay first or they would receive
    // null.
    this.provideContactsDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideContactsDataRepositoryFactory.create(
                roomModuleParam,
                provideContactsDaoProvider,
                exposeExecutorProvider = new ExposeExecutorProvider(applicationComponentParam)));
    // The DAO provider is created and stored in the same expression. DAO and repository are cached
    // separately, so one DAO instance backs this repository for the life of the component.
    this.providegroupMembersDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvidegroupMembersDataRepositoryFactory.create(
                roomModuleParam,
                provideGroupMembersDaoProvider =
                    DoubleCheck.provider(RoomModule_ProvideGroupMembersDaoFactory.create(roomModuleParam)),
                exposeExecutorProvider));
    this.provideGroupDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideGroupDataRepositoryFactory.create(
                roomModuleParam,
                provideGroupDaoProvider =
                    DoubleCheck.provider(RoomModule_ProvideGroupDaoFactory.create(roomModuleParam)),
                exposeExecutorProvider));
    this.provideMessagesDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideMessagesDataRepositoryFactory.create(
                roomModuleParam,
                provideMessagesDaoProvider =
                    DoubleCheck.provider(RoomModule_ProvideMessagesDaoFactory.create(roomModuleParam)),
                exposeExecutorProvider));
  }

  @Override
  public void inject(SettingsActivity activity) {
    injectSettingsActivity(activity);
  }

  /**
   * Injects ApiService, then shared preferences, then context. A null from the application
   * component for either of the last two makes checkNotNull throw a NullPointerException with the
   * given message, and the presenter keeps only the members already set.
   */
  private SettingsPresenter injectSettingsPresenter(SettingsPresenter instance) {
    SettingsPresenter_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    SettingsPresenter_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    SettingsPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeContext(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The activity and the presenter receive the same cached ApiService. The presenter is built
   * before shared preferences and repositories are set, so a failure while building it leaves the
   * activity with only its ApiService.
   */
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    SettingsActivity_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    SettingsActivity_MembersInjector.injectPresenter(instance, getSettingsPresenter());
    SettingsActivity_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    SettingsActivity_MembersInjector.injectContactsDataRepository(
        instance, provideContactsDataRepositoryProvider.get());
    SettingsActivity_MembersInjector.injectGroupMembersDataRepository(
        instance, providegroupMembersDataRepositoryProvider.get());
    SettingsActivity_MembersInjector.injectGroupDataRepository(
        instance, provideGroupDataRepositoryProvider.get());
    SettingsActivity_MembersInjector.injectMessagesDataRepository(
        instance, provideMessagesDataRepositoryProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null at once with checkNotNull and returns the builder for chaining.
   * Calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private SettingsModule settingsModule;

    private RoomModule roomModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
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
     * All three inputs are required. They are checked in the order settings module, Room module,
     * application component, and the first one missing is named in an IllegalStateException.
     */
    public SettingsComponent build() {
      if (settingsModule == null) {
        throw new IllegalStateException(SettingsModule.class.getCanonicalName() + " must be set");
      }
      if (roomModule == null) {
        throw new IllegalStateException(RoomModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsComponent(settingsModule, roomModule, applicationComponent);
    }
  }

  /**
   * Adapts the application component's Retrofit accessor to a Provider for the ApiService factory.
   * Each get calls the accessor again and throws NullPointerException if it returns null.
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
   * Works the same way for the executor, which is shared by the contacts, group members, group and
   * messages repository factories.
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
