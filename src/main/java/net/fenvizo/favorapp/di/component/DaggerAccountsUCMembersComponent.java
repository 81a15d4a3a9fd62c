/*
 * Builds the presenter for UnitCommitteesMembersActivity from an AccountsUCMembersModule plus an
 * ApplicationComponent, and the Builder must be given both. initialize turns the module's view and
 * ApiService factories into cached providers. Retrofit, SharedPreferences and Context come from
 * the ApplicationComponent when they are requested. An inject call creates a new presenter, fills
 * its ApiService, preferences and context in that order, and sets it as the activity's only
 * injected member.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.module.AccountsUCMembersModule;
import net.fenvizo.favorapp.di.module.AccountsUCMembersModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.AccountsUCMembersModule_ProvidesViewFactory;
import net.fenvizo.favorapp.mvp.presenter.UCMembersPresenter;
import net.fenvizo.favorapp.mvp.presenter.UCMembersPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.UCMembersPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.UCMembersContract;
import net.fenvizo.favorapp.ui.activity.UnitCommitteesMembersActivity;
import net.fenvizo.favorapp.ui.activity.UnitCommitteesMembersActivity_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerAccountsUCMembersComponent implements AccountsUCMembersComponent {
  /**
   * Cached through DoubleCheck, so every presenter made by this component instance is constructed
   * with the same view object.
   */
  private Provider<UCMembersContract.UCMembersView> providesViewProvider;

  /**
   * Forwards each get call to the ApplicationComponent, so Retrofit is resolved only when the
   * ApiService is first built.
   */
  private Provider<Retrofit> exposeRetrofitProvider;

  private Provider<ApiService> provideApiServiceProvider;

  /**
   * Kept for injectUCMembersPresenter, which asks it for preferences and context on each
   * injection.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerAccountsUCMembersComponent(
      AccountsUCMembersModule accountsUCMembersModuleParam,
      ApplicationComponent applicationComponentParam) {

    this.applicationComponent = applicationComponentParam;
    // Must run before any inject call, since the injection methods dereference the provider fields
    // it assigns.
    initialize(accountsUCMembersModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private UCMembersPresenter getUCMembersPresenter() {
    // Each call produces a new presenter, so the activity's presenter is never reused by a later
    // injection, although the view inside it is.
    return injectUCMembersPresenter(
        UCMembersPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final AccountsUCMembersModule accountsUCMembersModuleParam,
      final ApplicationComponent applicationComponentParam) {

    this.providesViewProvider =
        DoubleCheck.provider(AccountsUCMembersModule_ProvidesViewFactory.create(
            accountsUCMembersModuleParam));

    // Must be assigned before the ApiService factory is created, because that factory captures the
    // provider reference passed to it; a later assignment would leave the factory holding null.
    this.exposeRetrofitProvider =
        new ApplicationComponentExposeRetrofitProvider(applicationComponentParam);

    // DoubleCheck makes the module build the ApiService at most once per component, however many
    // activities are injected.
    this.provideApiServiceProvider =
        DoubleCheck.provider(AccountsUCMembersModule_ProvideApiServiceFactory.create(
            accountsUCMembersModuleParam, exposeRetrofitProvider));
  }

  @Override
  public void inject(UnitCommitteesMembersActivity unitCommitteesMembersActivity) {
    injectUnitCommitteesMembersActivity(unitCommitteesMembersActivity);
  }

  private UCMembersPresenter injectUCMembersPresenter(UCMembersPresenter instance) {
    // Runs after the presenter's constructor, so none of these three members is available while
    // the presenter is being constructed.
    UCMembersPresenter_MembersInjector.injectApiService(
        instance, provideApiServiceProvider.get());
    // checkNotNull turns a null from the ApplicationComponent into a NullPointerException,
    // stopping injection before the context is set.
    UCMembersPresenter_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    UCMembersPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeContext(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private UnitCommitteesMembersActivity injectUnitCommitteesMembersActivity(
      UnitCommitteesMembersActivity instance) {
    // Unlike the committees activity, this activity receives only the presenter, with no
    // preferences of its own.
    UnitCommitteesMembersActivity_MembersInjector.injectPresenter(instance, getUCMembersPresenter());
    return instance;
  }

  public static final class Builder {
    private AccountsUCMembersModule accountsUCMembersModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder accountsUCMembersModule(AccountsUCMembersModule accountsUCMembersModule) {
      // A null module fails here with NullPointerException rather than later in build.
      this.accountsUCMembersModule = Preconditions.checkNotNull(accountsUCMembersModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Returns a brand-new component each time, with fresh caches for the view and ApiService.
     */
    public AccountsUCMembersComponent build() {
      // An argument that was never set produces an IllegalStateException naming the missing type.
      if (accountsUCMembersModule == null) {
        throw new IllegalStateException(
            AccountsUCMembersModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAccountsUCMembersComponent(accountsUCMembersModule, applicationComponent);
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
      // A null Retrofit fails here with a NullPointerException instead of reaching the ApiService
      // factory.
      return Preconditions.checkNotNull(
          applicationComponent.exposeRetrofit(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
