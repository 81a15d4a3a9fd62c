/*
 * Provides a DiscoveryFilterActivity with SharedPreferences, Gson and a DiscoveryFilterPresenter,
 * drawing on a DiscoveryFilterModule and an ApplicationComponent. The Builder requires both
 * inputs. initialize links a cached view provider and a cached ApiService provider fed by the
 * application's Retrofit. Each inject call builds a new presenter around the shared view and then
 * sets the activity's fields.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.module.DiscoveryFilterModule;
import net.fenvizo.favorapp.di.module.DiscoveryFilterModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.DiscoveryFilterModule_ProvidesViewFactory;
import net.fenvizo.favorapp.mvp.presenter.DiscoveryFilterPresenter;
import net.fenvizo.favorapp.mvp.presenter.DiscoveryFilterPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.DiscoveryFilterPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.DiscoveryFilterContract;
import net.fenvizo.favorapp.ui.activity.DiscoveryFilterActivity;
import net.fenvizo.favorapp.ui.activity.DiscoveryFilterActivity_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerDiscoveryFilterComponent implements DiscoveryFilterComponent {
  private Provider<Retrofit> exposeRetrofitProvider;

  private final ApplicationComponent applicationComponent;

  /**
   * Named after the module's providesView method. DoubleCheck caches the view so that every
   * presenter from this component shares it.
   */
  private Provider<DiscoveryFilterContract.DiscoveryFilterView> providesViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private DaggerDiscoveryFilterComponent(
      DiscoveryFilterModule discoveryFilterModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(discoveryFilterModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final DiscoveryFilterModule discoveryFilterModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.providesViewProvider =
        DoubleCheck.provider(
            DiscoveryFilterModule_ProvidesViewFactory.create(discoveryFilterModuleParam));
    // Must precede the ApiService provider, which is created with this field's current value.
    this.exposeRetrofitProvider = new ExposeRetrofitProvider(applicationComponentParam);
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            DiscoveryFilterModule_ProvideApiServiceFactory.create(
                discoveryFilterModuleParam, exposeRetrofitProvider));
  }

  @Override
  public void inject(DiscoveryFilterActivity activity) {
    injectDiscoveryFilterActivity(activity);
  }

  /**
   * A new presenter on every call. Only its view comes through the constructor; the other
   * dependencies are set by injectDiscoveryFilterPresenter afterwards.
   */
  private DiscoveryFilterPresenter getDiscoveryFilterPresenter() {
    return injectDiscoveryFilterPresenter(
        DiscoveryFilterPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  private DiscoveryFilterPresenter injectDiscoveryFilterPresenter(
      DiscoveryFilterPresenter instance) {
    DiscoveryFilterPresenter_MembersInjector.injectApiService(
        instance, provideApiServiceProvider.get());
    // The presenter's constructor therefore cannot rely on SharedPreferences, Context or
    // ApiService, because these are assigned only after it returns.
    DiscoveryFilterPresenter_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    DiscoveryFilterPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(applicationComponent.exposeContext(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private DiscoveryFilterActivity injectDiscoveryFilterActivity(
      DiscoveryFilterActivity instance) {
    // SharedPreferences is set on the activity before the presenter is built. Building the
    // presenter is what first resolves the view and ApiService providers.
    DiscoveryFilterActivity_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    DiscoveryFilterActivity_MembersInjector.injectPresenter(
        instance, getDiscoveryFilterPresenter());
    // Like the other application objects, Gson is checked for null on each injection, and a null
    // stops injection with a NullPointerException.
    DiscoveryFilterActivity_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(applicationComponent.exposeGson(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private static final class ExposeRetrofitProvider implements Provider<Retrofit> {
    private final ApplicationComponent applicationComponent;

    ExposeRetrofitProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Retrofit get() {
      // Not cached itself. The ApiService DoubleCheck calls it only while building its single
      // instance.
      return Preconditions.checkNotNull(applicationComponent.exposeRetrofit(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private DiscoveryFilterModule discoveryFilterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder discoveryFilterModule(DiscoveryFilterModule discoveryFilterModule) {
      this.discoveryFilterModule = Preconditions.checkNotNull(discoveryFilterModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public DiscoveryFilterComponent build() {
      // An unset input fails here with an IllegalStateException naming its class. For example,
      // calling build with only applicationComponent set stops at this check.
      Preconditions.checkBuilderRequirement(discoveryFilterModule, DiscoveryFilterModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerDiscoveryFilterComponent(discoveryFilterModule, applicationComponent);
    }
  }
}
