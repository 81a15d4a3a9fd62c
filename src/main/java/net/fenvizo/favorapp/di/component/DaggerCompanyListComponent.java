/*
 * Builds the object graph that injects a CompanyMembersActivity, which receives only a presenter.
 * The builder requires a CompanyListModule and a parent ApplicationComponent. initialize turns the
 * module's view and API service methods into cached providers, building the API service from the
 * parent's Retrofit. On each inject a new CompanyListPresenter is made from the cached view and
 * then given the API service plus the parent's SharedPreferences and Context.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.module.CompanyListModule;
import net.fenvizo.favorapp.di.module.CompanyListModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.CompanyListModule_ProvidesViewFactory;
import net.fenvizo.favorapp.mvp.presenter.CompanyListPresenter;
import net.fenvizo.favorapp.mvp.presenter.CompanyListPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.CompanyListPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.CompanyListContract;
import net.fenvizo.favorapp.ui.activity.CompanyMembersActivity;
import net.fenvizo.favorapp.ui.activity.CompanyMembersActivity_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerCompanyListComponent implements CompanyListComponent {
  private Provider<CompanyListContract.CompanyListView> providesViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<Retrofit> exposeRetrofitProvider;

  private final ApplicationComponent applicationComponent;

  /**
   * Stores the parent before initialize runs because the presenter injection reads it directly
   * rather than through a provider.
   */
  private DaggerCompanyListComponent(CompanyListModule companyListModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(companyListModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A fresh presenter per call; its view comes from a cached provider, so all presenters from one
   * component share the same view instance.
   */
  private CompanyListPresenter getCompanyListPresenter() {
    return injectCompanyListPresenter(CompanyListPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CompanyListModule companyListModuleParam, final ApplicationComponent applicationComponentParam) {
    this.providesViewProvider = DoubleCheck.provider(CompanyListModule_ProvidesViewFactory.create(companyListModuleParam));
    this.provideApiServiceProvider = DoubleCheck.provider(CompanyListModule_ProvideApiServiceFactory.create(companyListModuleParam, this.exposeRetrofitProvider = new ExposeRetrofitProvider(applicationComponentParam)));
  }

  @Override
  public void inject(CompanyMembersActivity companyMembersActivity) {
    injectCompanyMembersActivity(companyMembersActivity);
  }

  /**
   * A null from either parent method throws NullPointerException with the given message instead of
   * injecting null into the presenter.
   */
  private CompanyListPresenter injectCompanyListPresenter(CompanyListPresenter instance) {
    CompanyListPresenter_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    CompanyListPresenter_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    CompanyListPresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(applicationComponent.exposeContext(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the presenter field is set; this activity receives no parent values directly, so
   * SharedPreferences and Context exist here only inside the presenter.
   */
  private CompanyMembersActivity injectCompanyMembersActivity(CompanyMembersActivity instance) {
    CompanyMembersActivity_MembersInjector.injectPresenter(instance, getCompanyListPresenter());
    return instance;
  }

  /**
   * Both the module and the parent must be supplied; setters reject null immediately.
   */
  public static final class Builder {
    private CompanyListModule companyListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder companyListModule(CompanyListModule companyListModule) {
      this.companyListModule = Preconditions.checkNotNull(companyListModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the first input that was never set, checking the module
     * before the parent.
     */
    public CompanyListComponent build() {
      Preconditions.checkBuilderRequirement(companyListModule, CompanyListModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerCompanyListComponent(companyListModule, applicationComponent);
    }
  }

  /**
   * Uncached adapter that re-asks the parent for Retrofit and null-checks it on every get().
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
