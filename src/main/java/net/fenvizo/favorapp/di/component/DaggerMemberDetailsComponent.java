/*
 * Assembles MemberDetailsActivity with a presenter, SharedPreferences and Gson. initialize()
 * caches the view from MemberDetailsModule, plus an ApiService built from the module and a
 * Retrofit adapter over the application component. Each activity injection creates a new presenter
 * around the cached view, then sets its ApiService, SharedPreferences and Context before handing
 * it to the activity. The Builder needs both the module and the application component before
 * build() succeeds.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.module.MemberDetailsModule;
import net.fenvizo.favorapp.di.module.MemberDetailsModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.MemberDetailsModule_ProvidesViewFactory;
import net.fenvizo.favorapp.mvp.presenter.MemberDetailsPresenter;
import net.fenvizo.favorapp.mvp.presenter.MemberDetailsPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.MemberDetailsPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.MemberDetailsContract;
import net.fenvizo.favorapp.ui.activity.MemberDetailsActivity;
import net.fenvizo.favorapp.ui.activity.MemberDetailsActivity_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerMemberDetailsComponent implements MemberDetailsComponent {
  private Provider<MemberDetailsContract.MemberDetailsView> providesViewProvider;

  /**
   * Not cached itself, but the ApiService provider that consumes it is, so later injections reuse
   * the first ApiService.
   */
  private Provider<Retrofit> exposeRetrofitProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private final ApplicationComponent applicationComponent;

  private DaggerMemberDetailsComponent(MemberDetailsModule memberDetailsModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(memberDetailsModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached: each call builds a fresh presenter around the component's single view, then fills
   * its fields through injectMemberDetailsPresenter. Two activity injections therefore get two
   * presenters that share one view and one ApiService.
   */
  private MemberDetailsPresenter getMemberDetailsPresenter() {
    return injectMemberDetailsPresenter(MemberDetailsPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  /**
   * The Retrofit adapter must be assigned before the ApiService factory is created, since the
   * factory takes the field's current value; the view provider is independent of both.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final MemberDetailsModule memberDetailsModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.providesViewProvider = DoubleCheck.provider(MemberDetailsModule_ProvidesViewFactory.create(memberDetailsModuleParam));
    this.exposeRetrofitProvider = new ExposeRetrofitProvider(applicationComponentParam);
    this.provideApiServiceProvider = DoubleCheck.provider(MemberDetailsModule_ProvideApiServiceFactory.create(memberDetailsModuleParam, exposeRetrofitProvider));
  }

  @Override
  public void inject(MemberDetailsActivity memberDetailsActivity) {
    injectMemberDetailsActivity(memberDetailsActivity);
  }

  /**
   * Fields are set after construction, so the presenter's constructor runs before apiService,
   * sharedPreferences and context are in place. A null from the application component for
   * preferences or context throws NullPointerException.
   */
  private MemberDetailsPresenter injectMemberDetailsPresenter(MemberDetailsPresenter instance) {
    MemberDetailsPresenter_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    MemberDetailsPresenter_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    MemberDetailsPresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(applicationComponent.exposeContext(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * SharedPreferences is fetched twice per injection, once for the activity and once inside
   * getMemberDetailsPresenter for its presenter, both from the same application-component method.
   */
  private MemberDetailsActivity injectMemberDetailsActivity(MemberDetailsActivity instance) {
    MemberDetailsActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    MemberDetailsActivity_MembersInjector.injectPresenter(instance, getMemberDetailsPresenter());
    MemberDetailsActivity_MembersInjector.injectGson(instance, Preconditions.checkNotNull(applicationComponent.exposeGson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Adapts exposeRetrofit() to a Provider, failing with NullPointerException if it returns null.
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

  public static final class Builder {
    private MemberDetailsModule memberDetailsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder memberDetailsModule(MemberDetailsModule memberDetailsModule) {
      this.memberDetailsModule = Preconditions.checkNotNull(memberDetailsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * A missing module or component fails with IllegalStateException; the setters already reject
     * null.
     */
    public MemberDetailsComponent build() {
      Preconditions.checkBuilderRequirement(memberDetailsModule, MemberDetailsModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerMemberDetailsComponent(memberDetailsModule, applicationComponent);
    }
  }
}
