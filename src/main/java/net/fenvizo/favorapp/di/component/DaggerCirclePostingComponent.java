/*
 * Wires the circle-posting activity. The builder takes a circle posting module and the application
 * component, and initialize caches the view and an API service built from the application
 * component's Retrofit. Inject then sets SharedPreferences and a newly built presenter on a
 * CirclePostActivity. The presenter receives the cached view through its constructor, then the API
 * service, SharedPreferences and Context as members. Application-component values are fetched at
 * each use and rejected if null.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.module.CirclePostingModule;
import net.fenvizo.favorapp.di.module.CirclePostingModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.CirclePostingModule_ProvidesViewFactory;
import net.fenvizo.favorapp.mvp.presenter.CirclePostingPresenter;
import net.fenvizo.favorapp.mvp.presenter.CirclePostingPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.CirclePostingPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.CirclePostingContract;
import net.fenvizo.favorapp.ui.activity.CirclePostActivity;
import net.fenvizo.favorapp.ui.activity.CirclePostActivity_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerCirclePostingComponent implements CirclePostingComponent {
  private Provider<CirclePostingContract.CirclePostingView> providesViewProvider;

  /**
   * Not cached; the API service factory created in initialize is its only consumer.
   */
  private Provider<Retrofit> exposeRetrofitProvider;

  private Provider<ApiService> provideApiServiceProvider;

  /**
   * Read during both presenter and activity injection.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerCirclePostingComponent(
      Builder builder) {
            applicationComponent = builder.applicationComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not stored, so each inject call produces a separate presenter around the same cached view.
   */
  private CirclePostingPresenter getCirclePostingPresenter() {
    return injectCirclePostingPresenter(
        CirclePostingPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  /**
   * The Retrofit provider must be assigned before the API service factory captures it, or that
   * factory would hold null.
   */
  private void initialize(final Builder builder) {

    this.providesViewProvider =
        DoubleCheck.provider(
            CirclePostingModule_ProvidesViewFactory.create(builder.circlePostingModule));

    this.exposeRetrofitProvider = new ExposeRetrofitProvider(builder.applicationComponent);

    this.provideApiServiceProvider =
        DoubleCheck.provider(
            CirclePostingModule_ProvideApiServiceFactory.create(
                builder.circlePostingModule, exposeRetrofitProvider));
  }

  @Override
  public void inject(CirclePostActivity activity) {
    injectCirclePostActivity(activity);
  }

  /**
   * Every presenter from this component receives the same ApiService, since its provider is
   * cached. A null SharedPreferences or Context throws NullPointerException and leaves the
   * presenter partly filled.
   */
  private CirclePostingPresenter injectCirclePostingPresenter(CirclePostingPresenter instance) {
    CirclePostingPresenter_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    CirclePostingPresenter_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    CirclePostingPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeContext(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * SharedPreferences is set before the presenter is built, so if building the presenter throws,
   * the activity keeps SharedPreferences but has no presenter.
   */
  private CirclePostActivity injectCirclePostActivity(CirclePostActivity instance) {
    CirclePostActivity_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    CirclePostActivity_MembersInjector.injectPresenter(instance, getCirclePostingPresenter());
    return instance;
  }

  public static final class Builder {
    private CirclePostingModule circlePostingModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Rejects null at once with NullPointerException, and a second call replaces the first value.
     */
    public Builder circlePostingModule(CirclePostingModule circlePostingModule) {
      this.circlePostingModule = Preconditions.checkNotNull(circlePostingModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if the circle posting module is missing, then checks the
     * application component the same way.
     */
    public CirclePostingComponent build() {
      Preconditions.checkBuilderRequirement(circlePostingModule, CirclePostingModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerCirclePostingComponent(this);
    }
  }

  /**
   * Exposes the application component's Retrofit as a Provider. Each get reads it again and
   * rejects null.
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
}
