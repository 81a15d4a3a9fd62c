/*
 * Injects a DiscoveryDetailsActivity with a DiscoveryDetailsPresenter assembled from a
 * DiscoveryDetailsModule and an ApplicationComponent. The Builder requires both inputs. initialize
 * links cached providers for the details view and for an ApiService built from the application's
 * Retrofit. Each inject call then builds a new presenter from those providers and assigns it to
 * the activity.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.module.DiscoveryDetailsModule;
import net.fenvizo.favorapp.di.module.DiscoveryDetailsModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.DiscoveryDetailsModule_ProvideViewFactory;
import net.fenvizo.favorapp.mvp.presenter.DiscoveryDetailsPresenter;
import net.fenvizo.favorapp.mvp.presenter.DiscoveryDetailsPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.DiscoveryDetailsPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.DiscoveryDetailsContract;
import net.fenvizo.favorapp.ui.activity.DiscoveryDetailsActivity;
import net.fenvizo.favorapp.ui.activity.DiscoveryDetailsActivity_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerDiscoveryDetailsComponent implements DiscoveryDetailsComponent {
  private Provider<Retrofit> exposeRetrofitProvider;

  private final ApplicationComponent applicationComponent;

  /**
   * Holds the module's view through DoubleCheck, so every presenter created by this component
   * receives the same view object.
   */
  private Provider<DiscoveryDetailsContract.DicoveryDetailsView> provideViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private DaggerDiscoveryDetailsComponent(
      DiscoveryDetailsModule discoveryDetailsModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(discoveryDetailsModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final DiscoveryDetailsModule discoveryDetailsModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.provideViewProvider =
        DoubleCheck.provider(
            DiscoveryDetailsModule_ProvideViewFactory.create(discoveryDetailsModuleParam));
    // Assigned before the ApiService provider because the factory below takes this field's value
    // when it is created; in the reverse order it would receive null.
    this.exposeRetrofitProvider = new ExposeRetrofitProvider(applicationComponentParam);
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            DiscoveryDetailsModule_ProvideApiServiceFactory.create(
                discoveryDetailsModuleParam, exposeRetrofitProvider));
  }

  @Override
  public void inject(DiscoveryDetailsActivity activity) {
    injectDiscoveryDetailsActivity(activity);
  }

  /**
   * Called once per inject. For example, injecting two activities through one component creates
   * two presenters, but both share the cached view and ApiService.
   */
  private DiscoveryDetailsPresenter getDiscoveryDetailsPresenter() {
    return injectDiscoveryDetailsPresenter(
        DiscoveryDetailsPresenter_Factory.newInstance(provideViewProvider.get()));
  }

  private DiscoveryDetailsPresenter injectDiscoveryDetailsPresenter(
      DiscoveryDetailsPresenter instance) {
    DiscoveryDetailsPresenter_MembersInjector.injectApiService(
        instance, provideApiServiceProvider.get());
    // The application component is asked anew on each injection. A null result stops injection
    // with a NullPointerException carrying this message.
    DiscoveryDetailsPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(applicationComponent.exposeContext(),
            "Cannot return null from a non-@Nullable component method"));
    DiscoveryDetailsPresenter_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private DiscoveryDetailsActivity injectDiscoveryDetailsActivity(
      DiscoveryDetailsActivity instance) {
    // The presenter is the only field this component sets on the activity.
    DiscoveryDetailsActivity_MembersInjector.injectPresenter(
        instance, getDiscoveryDetailsPresenter());
    return instance;
  }

  private static final class ExposeRetrofitProvider implements Provider<Retrofit> {
    private final ApplicationComponent applicationComponent;

    ExposeRetrofitProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Retrofit get() {
      // The DoubleCheck around the ApiService means this lookup runs only while that service is
      // first being built.
      return Preconditions.checkNotNull(applicationComponent.exposeRetrofit(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private DiscoveryDetailsModule discoveryDetailsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder discoveryDetailsModule(DiscoveryDetailsModule discoveryDetailsModule) {
      this.discoveryDetailsModule = Preconditions.checkNotNull(discoveryDetailsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public DiscoveryDetailsComponent build() {
      // Each requirement check throws an IllegalStateException when its input was never passed to
      // the Builder; the setters have already rejected null.
      Preconditions.checkBuilderRequirement(discoveryDetailsModule, DiscoveryDetailsModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerDiscoveryDetailsComponent(discoveryDetailsModule, applicationComponent);
    }
  }
}
