/*
 * Builds the presenter for UnitCommitteesActivity from an AccountsUCModule and an
 * ApplicationComponent, and the Builder requires both before it constructs anything. initialize
 * turns the module's factories into cached providers. SharedPreferences, Context and Retrofit are
 * fetched from the ApplicationComponent only when they are needed. Each inject call first sets the
 * activity's preferences, then creates a fresh presenter, fills its ApiService, preferences and
 * context, and hands it to the activity.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.module.AccountsUCModule;
import net.fenvizo.favorapp.di.module.AccountsUCModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.AccountsUCModule_ProvidesViewFactory;
import net.fenvizo.favorapp.mvp.presenter.UCPresenter;
import net.fenvizo.favorapp.mvp.presenter.UCPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.UCPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.UCContract;
import net.fenvizo.favorapp.ui.activity.UnitCommitteesActivity;
import net.fenvizo.favorapp.ui.activity.UnitCommitteesActivity_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerAccountsUCComponent implements AccountsUCComponent {
  /**
   * Wrapped in DoubleCheck, so the module is asked for the view once per component, and every
   * presenter this component builds receives that same view object.
   */
  private Provider<UCContract.UCView> providesViewProvider;

  /**
   * Holds no Retrofit itself; each get call asks the ApplicationComponent at that moment.
   */
  private Provider<Retrofit> exposeRetrofitProvider;

  private Provider<ApiService> provideApiServiceProvider;

  /**
   * Read by the injection methods on every inject call; preferences and context taken from it are
   * not cached here.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerAccountsUCComponent(
      AccountsUCModule accountsUCModuleParam, ApplicationComponent applicationComponentParam) {

    this.applicationComponent = applicationComponentParam;
    // initialize must complete inside the constructor because inject reads the provider fields,
    // which are null until it runs.
    initialize(accountsUCModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private UCPresenter getUCPresenter() {
    // Nothing is cached here. Two inject calls on one component yield two UCPresenter objects that
    // share one view and one ApiService.
    return injectUCPresenter(UCPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final AccountsUCModule accountsUCModuleParam,
      final ApplicationComponent applicationComponentParam) {

    this.providesViewProvider =
        DoubleCheck.provider(
            AccountsUCModule_ProvidesViewFactory.create(accountsUCModuleParam));

    // Assigned before provideApiServiceProvider because the ApiService factory captures this
    // field's current value; swapping the statements would pass it null.
    this.exposeRetrofitProvider =
        new ApplicationComponentExposeRetrofitProvider(applicationComponentParam);

    // Cached like the view, so the module builds the ApiService at most once per component, on the
    // first presenter injection.
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            AccountsUCModule_ProvideApiServiceFactory.create(
                accountsUCModuleParam, exposeRetrofitProvider));
  }

  @Override
  public void inject(UnitCommitteesActivity unitCommitteesActivity) {
    injectUnitCommitteesActivity(unitCommitteesActivity);
  }

  private UCPresenter injectUCPresenter(UCPresenter instance) {
    // These fields are set after the constructor has returned, so the presenter's constructor
    // cannot use the ApiService, preferences or context.
    UCPresenter_MembersInjector.injectApiService(
        instance, provideApiServiceProvider.get());
    UCPresenter_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    UCPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeContext(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private UnitCommitteesActivity injectUnitCommitteesActivity(
      UnitCommitteesActivity instance) {
    // Preferences are set on the activity before its presenter is built, so a failed preferences
    // lookup stops injection before any presenter exists.
    UnitCommitteesActivity_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    UnitCommitteesActivity_MembersInjector.injectPresenter(instance, getUCPresenter());
    return instance;
  }

  public static final class Builder {
    private AccountsUCModule accountsUCModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder accountsUCModule(AccountsUCModule accountsUCModule) {
      // Rejects null at once with a NullPointerException, so build's check only catches a setter
      // that was never called.
      this.accountsUCModule = Preconditions.checkNotNull(accountsUCModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Each call creates a separate component with its own caches, so the view and ApiService are
     * shared only among injections through one built instance.
     */
    public AccountsUCComponent build() {
      if (accountsUCModule == null) {
        throw new IllegalStateException(AccountsUCModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAccountsUCComponent(accountsUCModule, applicationComponent);
    }
  }

  private static class ApplicationComponentExposeRetrofitProvider
      implements Provider<Retrofit> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentExposeRetrofitProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Retrofit get() {
      // Throws NullPointerException if the ApplicationComponent returns null, so the ApiService
      // factory never receives a null Retrofit.
      return Preconditions.checkNotNull(
          applicationComponent.exposeRetrofit(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
