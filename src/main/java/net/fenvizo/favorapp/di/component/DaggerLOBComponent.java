/*
 * Wires the line-of-business screen: Builder takes the module and the application component,
 * initialize builds cached providers for the view and the API service, and inject fills the
 * activity's presenter field. A new presenter is made on each inject call, bound to the single
 * cached view, with an API service built from Retrofit obtained through the application component.
 * Shared preferences and context are read straight from the application component each time, and a
 * null there raises NullPointerException.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.module.LOBModule;
import net.fenvizo.favorapp.di.module.LOBModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.LOBModule_ProvidesViewFactory;
import net.fenvizo.favorapp.mvp.presenter.LineOfBusinessPresenter;
import net.fenvizo.favorapp.mvp.presenter.LineOfBusinessPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.LineOfBusinessPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.LOBContract;
import net.fenvizo.favorapp.ui.activity.LineOfBusinessActivity;
import net.fenvizo.favorapp.ui.activity.LineOfBusinessActivity_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerLOBComponent implements LOBComponent {
  private Provider<ApiService> provideApiServiceProvider;

  private Provider<Retrofit> exposeRetrofitProvider;

  private Provider<LOBContract.LOBListView> providesViewProvider;

  /**
   * Kept so presenter injection can read shared preferences and context on demand.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Private so instances come only from Builder.build(), after both arguments were checked.
   */
  private DaggerLOBComponent(LOBModule lOBModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(lOBModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached: returns a new presenter per call, with every field filled before it is handed out.
   */
  private LineOfBusinessPresenter getLineOfBusinessPresenter() {
    return injectLineOfBusinessPresenter(LineOfBusinessPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  /**
   * The Retrofit provider must be assigned before the API service factory is created, because
   * create() receives the field's current value; reversed, it would get null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final LOBModule lOBModuleParam, final ApplicationComponent applicationComponentParam) {
    this.providesViewProvider = DoubleCheck.provider(LOBModule_ProvidesViewFactory.create(lOBModuleParam));
    this.exposeRetrofitProvider = new ExposeRetrofitProvider(applicationComponentParam);
    this.provideApiServiceProvider = DoubleCheck.provider(LOBModule_ProvideApiServiceFactory.create(lOBModuleParam, exposeRetrofitProvider));
  }

  @Override
  public void inject(LineOfBusinessActivity activity) {
    injectLineOfBusinessActivity(activity);
  }

  /**
   * If shared preferences or context is null, checkNotNull throws midway and the presenter is
   * never handed to the activity.
   */
  private LineOfBusinessPresenter injectLineOfBusinessPresenter(LineOfBusinessPresenter instance) {
    LineOfBusinessPresenter_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    LineOfBusinessPresenter_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    LineOfBusinessPresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(applicationComponent.exposeContext(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private LineOfBusinessActivity injectLineOfBusinessActivity(LineOfBusinessActivity instance) {
    LineOfBusinessActivity_MembersInjector.injectPresenter(instance, getLineOfBusinessPresenter());
    return instance;
  }

  /**
   * Both setters must be called before build(); each rejects null immediately.
   */
  public static final class Builder {
    private LOBModule lOBModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder lOBModule(LOBModule lOBModule) {
      this.lOBModule = Preconditions.checkNotNull(lOBModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was skipped.
     */
    public LOBComponent build() {
      Preconditions.checkBuilderRequirement(lOBModule, LOBModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerLOBComponent(lOBModule, applicationComponent);
    }
  }

  /**
   * Each get() asks the application component again and throws NullPointerException on a null
   * Retrofit.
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
