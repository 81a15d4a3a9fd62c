/*
 * Builds and holds the dependency graph for two screens, EHandbookActivity and
 * AccountsListActivity, which both receive an AccountsPresenter. initialize wires the providers
 * once. The view and the ApiService are wrapped in DoubleCheck, so every presenter this component
 * makes, for either activity, is built with the same view object and ApiService. Each inject call
 * creates a new presenter, then member injection sets its ApiService, SharedPreferences and
 * Context from this component and the application component.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.module.AccountsModule;
import net.fenvizo.favorapp.di.module.AccountsModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.AccountsModule_ProvidesViewFactory;
import net.fenvizo.favorapp.mvp.presenter.AccountsPresenter;
import net.fenvizo.favorapp.mvp.presenter.AccountsPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.AccountsPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.AccountsContract;
import net.fenvizo.favorapp.ui.activity.AccountsListActivity;
import net.fenvizo.favorapp.ui.activity.AccountsListActivity_MembersInjector;
import net.fenvizo.favorapp.ui.activity.EHandbookActivity;
import net.fenvizo.favorapp.ui.activity.EHandbookActivity_MembersInjector;

import retrofit2.Retrofit;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAccountsComponent implements AccountsComponent {
  private final ApplicationComponent applicationComponent;

  // Cached: the module's view is produced once per component, so injecting both activities through
  // one component gives their two presenters the same view.
  private Provider<AccountsContract.AccountsView> providesViewProvider;

  private Provider<Retrofit> exposeRetrofitProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private DaggerAccountsComponent(
      AccountsModule accountsModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(accountsModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // The view goes in through the constructor; everything else is set by injectAccountsPresenter
  // after construction, so the constructor cannot rely on it.
  private AccountsPresenter getAccountsPresenter() {
    return injectAccountsPresenter(
        AccountsPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final AccountsModule accountsModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.providesViewProvider =
        DoubleCheck.provider(AccountsModule_ProvidesViewFactory.create(accountsModuleParam));
    // Assigned before the ApiService factory on the next line because that factory keeps this
    // provider reference; with the two swapped it would receive null.
    this.exposeRetrofitProvider = new RetrofitProvider(applicationComponentParam);
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            AccountsModule_ProvideApiServiceFactory.create(
                accountsModuleParam, exposeRetrofitProvider));
  }

  @Override
  public void inject(EHandbookActivity activity) {
    injectEHandbookActivity(activity);
  }

  @Override
  public void inject(AccountsListActivity activity) {
    injectAccountsListActivity(activity);
  }

  // The first call creates the ApiService and fetches Retrofit once; SharedPreferences and Context
  // are fetched anew each time, and a null from the application component throws with the given
  // message.
  private AccountsPresenter injectAccountsPresenter(AccountsPresenter instance) {
    AccountsPresenter_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    AccountsPresenter_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    AccountsPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeContext(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // This screen receives only the presenter; it gets no Gson or SharedPreferences from this
  // component.
  private EHandbookActivity injectEHandbookActivity(EHandbookActivity instance) {
    EHandbookActivity_MembersInjector.injectPresenter(instance, getAccountsPresenter());
    return instance;
  }

  // Presenter first, then Gson and SharedPreferences, each checked for null as it is fetched.
  private AccountsListActivity injectAccountsListActivity(AccountsListActivity instance) {
    AccountsListActivity_MembersInjector.injectPresenter(instance, getAccountsPresenter());
    AccountsListActivity_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeGson(),
            "Cannot return null from a non-@Nullable component method"));
    AccountsListActivity_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Uncached bridge from the application component's Retrofit to a Provider; only the ApiService
  // built from it is cached.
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

  // Both setters reject null at once, and build throws if either was never set; each build call
  // returns a component with fresh caches.
  public static final class Builder {
    private AccountsModule accountsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder accountsModule(AccountsModule accountsModule) {
      this.accountsModule = Preconditions.checkNotNull(accountsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public AccountsComponent build() {
      Preconditions.checkBuilderRequirement(accountsModule, AccountsModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerAccountsComponent(accountsModule, applicationComponent);
    }
  }
}
