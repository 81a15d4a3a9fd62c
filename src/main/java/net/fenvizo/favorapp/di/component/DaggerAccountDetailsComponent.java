/*
 * Builds and holds the dependency graph for AccountDetailsActivity from three inputs: the screen's
 * own module, a RoomModule for the contacts and group storage, and an application component for
 * shared objects. initialize wires every provider once. The view, the ApiService, both DAOs and
 * both repositories are wrapped in DoubleCheck and so are created at most once per component,
 * while Retrofit and the Executor are asked of the application component when first needed. Each
 * inject call makes a new AccountDetailsPresenter but hands the activity the same repositories as
 * any earlier call on this component.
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
import net.fenvizo.favorapp.di.module.AccountDetailsModule;
import net.fenvizo.favorapp.di.module.AccountDetailsModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.AccountDetailsModule_ProvidesViewFactory;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDataRepositoryFactory;
import net.fenvizo.favorapp.mvp.presenter.AccountDetailsPresenter;
import net.fenvizo.favorapp.mvp.presenter.AccountDetailsPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.AccountDetailsPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.AccountDetailsContract;
import net.fenvizo.favorapp.ui.activity.AccountDetailsActivity;
import net.fenvizo.favorapp.ui.activity.AccountDetailsActivity_MembersInjector;

import retrofit2.Retrofit;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAccountDetailsComponent implements AccountDetailsComponent {
  // Serves SharedPreferences, Context and Gson at injection time; none of these three is held in a
  // provider, so each inject asks again.
  private final ApplicationComponent applicationComponent;

  private Provider<AccountDetailsContract.AccountDetailsView> providesViewProvider;

  private Provider<Retrofit> exposeRetrofitProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<ContactsDao> provideContactsDaoProvider;

  // One uncached provider shared by both repository factories; since each repository is built only
  // once, the application component's executor is fetched at most twice, once per repository.
  private Provider<Executor> exposeExecutorProvider;

  private Provider<ContactsDataRepository> provideContactsDataRepositoryProvider;

  private Provider<GroupDao> provideGroupDaoProvider;

  private Provider<GroupDataRepository> provideGroupDataRepositoryProvider;

  private DaggerAccountDetailsComponent(
      AccountDetailsModule accountDetailsModuleParam,
      RoomModule roomModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(accountDetailsModuleParam, roomModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private AccountDetailsPresenter getAccountDetailsPresenter() {
    return injectAccountDetailsPresenter(
        AccountDetailsPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final AccountDetailsModule accountDetailsModuleParam,
      final RoomModule roomModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // Order matters in this method: each factory keeps the provider references passed to it, so
    // the Retrofit, DAO and Executor providers are assigned before the ApiService and repository
    // factories that take them; moving a dependency below its user would pass null.
    this.providesViewProvider =
        DoubleCheck.provider(
            AccountDetailsModule_ProvidesViewFactory.create(accountDetailsModuleParam));
    this.exposeRetrofitProvider = new RetrofitProvider(applicationComponentParam);
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            AccountDetailsModule_ProvideApiServiceFactory.create(
                accountDetailsModuleParam, exposeRetrofitProvider));
    this.provideContactsDaoProvider =
        DoubleCheck.provider(RoomModule_ProvideContactsDaoFactory.create(roomModuleParam));
    this.exposeExecutorProvider = new ExecutorProvider(applicationComponentParam);
    // The contacts repository is built from the cached ContactsDao and the shared Executor
    // provider; the group repository below follows the same pattern with GroupDao.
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
  }

  @Override
  public void inject(AccountDetailsActivity activity) {
    injectAccountDetailsActivity(activity);
  }

  // Fills the presenter after construction in the order ApiService, SharedPreferences, Context;
  // the first call triggers the ApiService creation and with it the single Retrofit lookup.
  private AccountDetailsPresenter injectAccountDetailsPresenter(AccountDetailsPresenter instance) {
    AccountDetailsPresenter_MembersInjector.injectApiService(
        instance, provideApiServiceProvider.get());
    AccountDetailsPresenter_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    AccountDetailsPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeContext(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // The activity receives SharedPreferences before its presenter is built, then Gson and the two
  // repositories; a second call with another activity gets a new presenter but the same view,
  // ApiService and repositories.
  private AccountDetailsActivity injectAccountDetailsActivity(AccountDetailsActivity instance) {
    AccountDetailsActivity_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    AccountDetailsActivity_MembersInjector.injectPresenter(instance, getAccountDetailsPresenter());
    AccountDetailsActivity_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeGson(),
            "Cannot return null from a non-@Nullable component method"));
    AccountDetailsActivity_MembersInjector.injectContactsDataRepository(
        instance, provideContactsDataRepositoryProvider.get());
    AccountDetailsActivity_MembersInjector.injectGroupDataRepository(
        instance, provideGroupDataRepositoryProvider.get());
    return instance;
  }

  private static class RetrofitProvider implements Provider<Retrofit> {
    private final ApplicationComponent applicationComponent;

    RetrofitProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(
          applicationComponent.exposeRetrofit(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  // Adapts the application component's executor to a Provider so the repository factories can take
  // it; it does not cache, and it throws with this message if the component returns null.
  private static class ExecutorProvider implements Provider<Executor> {
    private final ApplicationComponent applicationComponent;

    ExecutorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Executor get() {
      return Preconditions.checkNotNull(
          applicationComponent.exposeExecutor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  // Needs all three inputs; each setter rejects null immediately and build refuses to run while
  // any is missing, so a component never starts with a module absent.
  public static final class Builder {
    private AccountDetailsModule accountDetailsModule;

    private RoomModule roomModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder accountDetailsModule(AccountDetailsModule accountDetailsModule) {
      this.accountDetailsModule = Preconditions.checkNotNull(accountDetailsModule);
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
     * Every call makes a separate component with its own DoubleCheck caches, although the module
     * instances passed in are the same ones.
     */
    public AccountDetailsComponent build() {
      Preconditions.checkBuilderRequirement(accountDetailsModule, AccountDetailsModule.class);
      Preconditions.checkBuilderRequirement(roomModule, RoomModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerAccountDetailsComponent(
          accountDetailsModule, roomModule, applicationComponent);
    }
  }
}
