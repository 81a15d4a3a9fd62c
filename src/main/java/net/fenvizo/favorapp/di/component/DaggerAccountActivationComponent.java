/*
 * Builds and holds the dependency graph for PhoneVerificationActivity. build checks that the
 * module and the application component are both present, the constructor wires the providers once
 * through initialize, and each inject call then fills the activity. The view and the ApiService
 * are wrapped in DoubleCheck, so each is created at most once per component and shared by every
 * presenter it builds. Retrofit, Context and SharedPreferences are asked of the application
 * component on each use. Each inject creates a new AccountActivationPresenter.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.module.AccountActivationModule;
import net.fenvizo.favorapp.di.module.AccountActivationModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.AccountActivationModule_ProvidesViewFactory;
import net.fenvizo.favorapp.mvp.presenter.AccountActivationPresenter;
import net.fenvizo.favorapp.mvp.presenter.AccountActivationPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.AccountActivationPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.AccountActivationContract;
import net.fenvizo.favorapp.ui.activity.PhoneVerificationActivity;
import net.fenvizo.favorapp.ui.activity.PhoneVerificationActivity_MembersInjector;

import retrofit2.Retrofit;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAccountActivationComponent implements AccountActivationComponent {
  // Kept because Context and SharedPreferences are not held in providers; they are fetched from
  // here at every injection.
  private final ApplicationComponent applicationComponent;

  private Provider<AccountActivationContract.AccountActivationView> providesViewProvider;

  // Not cached: each get goes back to the application component. Only provideApiServiceProvider
  // caches, so Retrofit is fetched once, when the ApiService is first built.
  private Provider<Retrofit> exposeRetrofitProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private DaggerAccountActivationComponent(
      AccountActivationModule accountActivationModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(accountActivationModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // The view is the only constructor argument; ApiService, Context and SharedPreferences are set
  // afterwards by member injection, so the presenter's constructor cannot use them.
  private AccountActivationPresenter getAccountActivationPresenter() {
    return injectAccountActivationPresenter(
        AccountActivationPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final AccountActivationModule accountActivationModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.providesViewProvider =
        DoubleCheck.provider(
            AccountActivationModule_ProvidesViewFactory.create(accountActivationModuleParam));
    // Must be assigned before the ApiService factory is created on the next line, because the
    // factory keeps the provider reference it is given; reversing the two would hand it null.
    this.exposeRetrofitProvider = new RetrofitProvider(applicationComponentParam);
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            AccountActivationModule_ProvideApiServiceFactory.create(
                accountActivationModuleParam, exposeRetrofitProvider));
  }

  @Override
  public void inject(PhoneVerificationActivity activity) {
    injectPhoneVerificationActivity(activity);
  }

  private AccountActivationPresenter injectAccountActivationPresenter(
      AccountActivationPresenter instance) {
    AccountActivationPresenter_MembersInjector.injectApiService(
        instance, provideApiServiceProvider.get());
    // checkNotNull throws a NullPointerException carrying this message if the application
    // component returns null, so a broken parent fails here instead of later inside the presenter.
    AccountActivationPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeContext(),
            "Cannot return null from a non-@Nullable component method"));
    AccountActivationPresenter_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PhoneVerificationActivity injectPhoneVerificationActivity(
      PhoneVerificationActivity instance) {
    PhoneVerificationActivity_MembersInjector.injectPresenter(instance, getAccountActivationPresenter());
    PhoneVerificationActivity_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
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

  // Each setter rejects null at once; build throws if either value was never set, and may be
  // called again to make a further component with its own cached view and ApiService.
  public static final class Builder {
    private AccountActivationModule accountActivationModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder accountActivationModule(AccountActivationModule accountActivationModule) {
      this.accountActivationModule = Preconditions.checkNotNull(accountActivationModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public AccountActivationComponent build() {
      Preconditions.checkBuilderRequirement(
          accountActivationModule, AccountActivationModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerAccountActivationComponent(accountActivationModule, applicationComponent);
    }
  }
}
