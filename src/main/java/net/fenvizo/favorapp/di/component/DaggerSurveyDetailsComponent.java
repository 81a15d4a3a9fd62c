/*
 * Wires the survey details screen. A builder collects a SurveyDetailsModule and an
 * ApplicationComponent, the constructor turns them into cached providers, and inject fills a
 * SurveyDetailsActivity with a freshly built presenter. The presenter gets its view from the
 * module and its ApiService from the module built over the application component's Retrofit. Its
 * Context and SharedPreferences come straight from the application component. View and ApiService
 * are each created once per component instance and shared by every later injection, while the
 * presenter is new on every inject call.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.module.SurveyDetailsModule;
import net.fenvizo.favorapp.di.module.SurveyDetailsModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.SurveyDetailsModule_ProvideViewFactory;
import net.fenvizo.favorapp.mvp.presenter.SurveyDetailsPresenter;
import net.fenvizo.favorapp.mvp.presenter.SurveyDetailsPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.SurveyDetailsPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.SurveyContract;
import net.fenvizo.favorapp.ui.activity.SurveyDetailsActivity;
import net.fenvizo.favorapp.ui.activity.SurveyDetailsActivity_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerSurveyDetailsComponent implements SurveyDetailsComponent {
  /**
   * Wrapped in DoubleCheck, so the module's view is built on the first get and the same view is
   * returned after that.
   */
  private Provider<SurveyContract.SurveyView> provideViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  /**
   * Reads Retrofit from the application component on every get. Its only consumer here is the
   * cached ApiService provider, so in practice it is read at most once per component.
   */
  private Provider<Retrofit> exposeRetrofitProvider;

  /**
   * Kept for the Context and SharedPreferences lookups during presenter injection, which are not
   * cached.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerSurveyDetailsComponent(
      SurveyDetailsModule surveyDetailsModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(surveyDetailsModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on each call, passing the cached view to its constructor before field
   * injection. Two inject calls therefore give two presenters that share one view.
   */
  private SurveyDetailsPresenter getSurveyDetailsPresenter() {
    return injectSurveyDetailsPresenter(
        SurveyDetailsPresenter_Factory.newInstance(provideViewProvider.get()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final SurveyDetailsModule surveyDetailsModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.provideViewProvider =
        DoubleCheck.provider(SurveyDetailsModule_ProvideViewFactory.create(surveyDetailsModuleParam));
    // Must be assigned before the ApiService factory below is created, because that factory
    // captures this provider reference. Assigning it later would hand the factory null.
    this.exposeRetrofitProvider = new ExposeRetrofitProvider(applicationComponentParam);
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            SurveyDetailsModule_ProvideApiServiceFactory.create(
                surveyDetailsModuleParam, exposeRetrofitProvider));
  }

  @Override
  public void inject(SurveyDetailsActivity surveyDetailsActivity) {
    injectSurveyDetailsActivity(surveyDetailsActivity);
  }

  private SurveyDetailsPresenter injectSurveyDetailsPresenter(
      SurveyDetailsPresenter instance) {
    SurveyDetailsPresenter_MembersInjector.injectApiService(
        instance, provideApiServiceProvider.get());
    // Context and SharedPreferences are fetched from the application component on every injection.
    // A null return fails with a NullPointerException carrying the given message.
    SurveyDetailsPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeContext(), "Cannot return null from a non-@Nullable component method"));
    SurveyDetailsPresenter_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SurveyDetailsActivity injectSurveyDetailsActivity(
      SurveyDetailsActivity instance) {
    SurveyDetailsActivity_MembersInjector.injectPresenter(instance, getSurveyDetailsPresenter());
    return instance;
  }

  public static final class Builder {
    private SurveyDetailsModule surveyDetailsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so a missing module surfaces here rather
     * than at build.
     */
    public Builder surveyDetailsModule(SurveyDetailsModule surveyDetailsModule) {
      this.surveyDetailsModule = Preconditions.checkNotNull(surveyDetailsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was never called, since both dependencies are
     * required.
     */
    public SurveyDetailsComponent build() {
      Preconditions.checkBuilderRequirement(surveyDetailsModule, SurveyDetailsModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSurveyDetailsComponent(surveyDetailsModule, applicationComponent);
    }
  }

  /**
   * Adapts the application component's Retrofit accessor to Provider without caching. Each get
   * calls exposeRetrofit again and rejects null.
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
