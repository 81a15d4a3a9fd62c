/*
 * Wires the contacts screens: Builder collects two modules and the application component, the
 * constructor builds a graph of providers once, and the two inject methods fill an activity's
 * fields. DAOs, repositories, the view and the API service are each wrapped in DoubleCheck, so one
 * component instance hands out a single cached instance of each, shared by the activities and
 * their presenters. Executor, Retrofit, shared preferences and context are asked of the
 * application component on every use, and a null from it raises NullPointerException. Each inject
 * call builds a new presenter.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.db.dao.ContactsDao;
import net.fenvizo.favorapp.db.dao.GroupDao;
import net.fenvizo.favorapp.db.dao.MessagesDao;
import net.fenvizo.favorapp.di.module.IndividualContactsModule;
import net.fenvizo.favorapp.di.module.IndividualContactsModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.IndividualContactsModule_ProvidesViewFactory;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsViewModelFactoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideMessagesDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideMessagesDataRepositoryFactory;
import net.fenvizo.favorapp.mvp.presenter.IndividualContactsPresenter;
import net.fenvizo.favorapp.mvp.presenter.IndividualContactsPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.IndividualContactsPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.IndividualContactsContract;
import net.fenvizo.favorapp.ui.activity.IndividualContactsActivity;
import net.fenvizo.favorapp.ui.activity.IndividualContactsActivity_MembersInjector;
import net.fenvizo.favorapp.ui.activity.SearchByFavorIDActivity;
import net.fenvizo.favorapp.ui.activity.SearchByFavorIDActivity_MembersInjector;
import net.fenvizo.favorapp.vm.ContactsViewModelFactory;

import retrofit2.Retrofit;

public final class DaggerIndividualContactComponent implements IndividualContactComponent {
  private Provider<ContactsViewModelFactory> provideContactsViewModelFactoryProvider;

  private Provider<ContactsDataRepository> provideContactsDataRepositoryProvider;

  private Provider<ContactsDao> provideContactsDaoProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() calls the application component again; all three
   * repository providers receive this one provider object.
   */
  private Provider<Executor> exposeExecutorProvider;

  private Provider<GroupDataRepository> provideGroupDataRepositoryProvider;

  private Provider<GroupDao> provideGroupDaoProvider;

  private Provider<IndividualContactsContract.RequestsView> providesViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  /**
   * Like the executor provider, this one does not cache; caching happens only in the DoubleCheck
   * around the API service that consumes it.
   */
  private Provider<Retrofit> exposeRetrofitProvider;

  private Provider<MessagesDataRepository> provideMessagesDataRepositoryProvider;

  private Provider<MessagesDao> provideMessagesDaoProvider;

  /**
   * Kept after construction because presenter and activity injection read shared preferences and
   * context from it directly, not through a provider field.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Private so instances come only from Builder.build(), which has already rejected any missing
   * argument.
   */
  private DaggerIndividualContactComponent(IndividualContactsModule individualContactsModuleParam, RoomModule roomModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(individualContactsModuleParam, roomModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached: each call creates a fresh presenter and fills its fields, but the view handed to
   * it comes from a DoubleCheck provider, so every presenter from this component gets the same
   * view object.
   */
  private IndividualContactsPresenter getIndividualContactsPresenter() {
    return injectIndividualContactsPresenter(IndividualContactsPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  /**
   * Order matters: each create() receives the current value of the provider fields passed to it,
   * so the DAO providers and the executor provider must be assigned before the repositories that
   * take them, and the Retrofit provider before the API service; reordering would pass null into a
   * factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final IndividualContactsModule individualContactsModuleParam, final RoomModule roomModuleParam, final ApplicationComponent applicationComponentParam) {
    this.provideContactsDaoProvider = DoubleCheck.provider(RoomModule_ProvideContactsDaoFactory.create(roomModuleParam));
    this.exposeExecutorProvider = new ExposeExecutorProvider(applicationComponentParam);
    // DoubleCheck keeps the result of the first get() and returns it on every later call, so both
    // activities and the presenter share one contacts repository per component.
    this.provideContactsDataRepositoryProvider = DoubleCheck.provider(RoomModule_ProvideContactsDataRepositoryFactory.create(roomModuleParam, provideContactsDaoProvider, exposeExecutorProvider));
    this.provideContactsViewModelFactoryProvider = DoubleCheck.provider(RoomModule_ProvideContactsViewModelFactoryFactory.create(roomModuleParam, provideContactsDataRepositoryProvider));
    this.provideGroupDaoProvider = DoubleCheck.provider(RoomModule_ProvideGroupDaoFactory.create(roomModuleParam));
    this.provideGroupDataRepositoryProvider = DoubleCheck.provider(RoomModule_ProvideGroupDataRepositoryFactory.create(roomModuleParam, provideGroupDaoProvider, exposeExecutorProvider));
    // Cached as well, which is why all presenters built here are bound to one view.
    this.providesViewProvider = DoubleCheck.provider(IndividualContactsModule_ProvidesViewFactory.create(individualContactsModuleParam));
    this.exposeRetrofitProvider = new ExposeRetrofitProvider(applicationComponentParam);
    this.provideApiServiceProvider = DoubleCheck.provider(IndividualContactsModule_ProvideApiServiceFactory.create(individualContactsModuleParam, exposeRetrofitProvider));
    this.provideMessagesDaoProvider = DoubleCheck.provider(RoomModule_ProvideMessagesDaoFactory.create(roomModuleParam));
    this.provideMessagesDataRepositoryProvider = DoubleCheck.provider(RoomModule_ProvideMessagesDataRepositoryFactory.create(roomModuleParam, provideMessagesDaoProvider, exposeExecutorProvider));
  }

  /**
   * Calling this twice on one activity reuses the cached repositories and view-model factory but
   * builds and sets a second presenter.
   */
  @Override
  public void inject(IndividualContactsActivity activity) {
    injectIndividualContactsActivity(activity);
  }

  @Override
  public void inject(SearchByFavorIDActivity activity) {
    injectSearchByFavorIDActivity(activity);
  }

  /**
   * Fields are filled in this order; if shared preferences or context comes back null,
   * checkNotNull throws and the presenter is never returned.
   */
  private IndividualContactsPresenter injectIndividualContactsPresenter(IndividualContactsPresenter instance) {
    IndividualContactsPresenter_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    IndividualContactsPresenter_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    IndividualContactsPresenter_MembersInjector.injectMessagesDataRepository(instance, provideMessagesDataRepositoryProvider.get());
    IndividualContactsPresenter_MembersInjector.injectGroupDataRepository(instance, provideGroupDataRepositoryProvider.get());
    IndividualContactsPresenter_MembersInjector.injectContactsDataRepository(instance, provideContactsDataRepositoryProvider.get());
    IndividualContactsPresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(applicationComponent.exposeContext(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The group and contacts repositories set here are the same objects set into the presenter on
   * the last step, because both read the same cached providers.
   */
  private IndividualContactsActivity injectIndividualContactsActivity(IndividualContactsActivity instance) {
    IndividualContactsActivity_MembersInjector.injectContactsViewModelFactory(instance, provideContactsViewModelFactoryProvider.get());
    IndividualContactsActivity_MembersInjector.injectGroupDataRepository(instance, provideGroupDataRepositoryProvider.get());
    IndividualContactsActivity_MembersInjector.injectContactsDataRepository(instance, provideContactsDataRepositoryProvider.get());
    IndividualContactsActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    IndividualContactsActivity_MembersInjector.injectPresenter(instance, getIndividualContactsPresenter());
    return instance;
  }

  /**
   * Gets its own new presenter but the same cached contacts repository as
   * IndividualContactsActivity injections from this component.
   */
  private SearchByFavorIDActivity injectSearchByFavorIDActivity(SearchByFavorIDActivity instance) {
    SearchByFavorIDActivity_MembersInjector.injectPresenter(instance, getIndividualContactsPresenter());
    SearchByFavorIDActivity_MembersInjector.injectContactsDataRepository(instance, provideContactsDataRepositoryProvider.get());
    return instance;
  }

  /**
   * All three setters must be called before build(); each setter rejects null at once, and calling
   * one twice keeps the later value.
   */
  public static final class Builder {
    private IndividualContactsModule individualContactsModule;

    private RoomModule roomModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder individualContactsModule(IndividualContactsModule individualContactsModule) {
      this.individualContactsModule = Preconditions.checkNotNull(individualContactsModule);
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
     * checkBuilderRequirement throws IllegalStateException naming the missing class when a setter
     * was skipped, so a partly configured component is never constructed.
     */
    public IndividualContactComponent build() {
      Preconditions.checkBuilderRequirement(individualContactsModule, IndividualContactsModule.class);
      Preconditions.checkBuilderRequirement(roomModule, RoomModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerIndividualContactComponent(individualContactsModule, roomModule, applicationComponent);
    }
  }

  /**
   * Adapts the application component's executor accessor to the Provider type the repository
   * factories take, checking for null on every get().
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
   * Same pattern as the executor provider, for the Retrofit instance the API service factory
   * needs.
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
}
