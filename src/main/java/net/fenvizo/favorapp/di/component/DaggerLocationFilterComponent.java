/*
 * Wires the location filter screen: Builder takes the module and the application component,
 * initialize builds cached providers for the view and the API service, and inject sets a presenter
 * on the activity. Each inject call makes a new presenter bound to the one cached view, with an
 * API service created from Retrofit obtained through the application component. Context and shared
 * preferences are fetched from the application component on every injection, and a null from it
 * raises NullPointerException.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.module.LocationFilterModule;
import net.fenvizo.favorapp.di.module.LocationFilterModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.LocationFilterModule_ProvideViewFactory;
import net.fenvizo.favorapp.mvp.presenter.LocationFilterPresenter;
import net.fenvizo.favorapp.mvp.presenter.LocationFilterPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.LocationFilterPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.LocationFilterContract;
import net.fenvizo.favorapp.ui.activity.LocationFilterActivity;
import net.fenvizo.favorapp.ui.activity.LocationFilterActivity_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerLocationFilterComponent implements LocationFilterComponent {
  private Provider<LocationFilterContract.LocationView> provideViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<Retrofit> exposeRetrofitProvider;

  /**
   * Retained so presenter injection can fetch context and shared preferences directly.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Private; only Builder.build() calls it, after checking both arguments.
   */
  private DaggerLocationFilterComponent(LocationFilterModule locationFilterModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(locationFilterModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a fresh presenter per call; only its view and API service are cached, so two presenters
   * from one component share those two objects.
   */
  private LocationFilterPresenter getLocationFilterPresenter() {
    return injectLocationFilterPresenter(LocationFilterPresenter_Factory.newInstance(provideViewProvider.get()));
  }

  /**
   * The Retrofit provider is assigned before the API service factory because create() takes the
   * field's value at that moment; swapping the lines would pass null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final LocationFilterModule locationFilterModuleParam, final ApplicationComponent applicationComponentParam) {
    this.provideViewProvider = DoubleCheck.provider(LocationFilterModule_ProvideViewFactory.create(locationFilterModuleParam));
    this.exposeRetrofitProvider = new ExposeRetrofitProvider(applicationComponentParam);
    this.provideApiServiceProvider = DoubleCheck.provider(LocationFilterModule_ProvideApiServiceFactory.create(locationFilterModuleParam, exposeRetrofitProvider));
  }

  @Override
  public void inject(LocationFilterActivity activity) {
    injectLocationFilterActivity(activity);
  }

  /**
   * A null context or shared preferences makes checkNotNull throw before injection finishes, so
   * the activity never receives a half-filled presenter.
   */
  private LocationFilterPresenter injectLocationFilterPresenter(LocationFilterPresenter instance) {
    LocationFilterPresenter_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    LocationFilterPresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(applicationComponent.exposeContext(), "Cannot return null from a non-@Nullable component method"));
    LocationFilterPresenter_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Calling inject again replaces the activity's presenter with a new one.
   */
  private LocationFilterActivity injectLocationFilterActivity(LocationFilterActivity instance) {
    LocationFilterActivity_MembersInjector.injectPresenter(instance, getLocationFilterPresenter());
    return instance;
  }

  /**
   * Both setters are required; each rejects null right away, and build() rejects a skipped one.
   */
  public static final class Builder {
    private LocationFilterModule locationFilterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder locationFilterModule(LocationFilterModule locationFilterModule) {
      this.locationFilterModule = Preconditions.checkNotNull(locationFilterModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the class of any setter not
     * called.
     */
    public LocationFilterComponent build() {
      Preconditions.checkBuilderRequirement(locationFilterModule, LocationFilterModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerLocationFilterComponent(locationFilterModule, applicationComponent);
    }
  }

  /**
   * No caching here; each get() calls the application component and rejects a null result.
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
