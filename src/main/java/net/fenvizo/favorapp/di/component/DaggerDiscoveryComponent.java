/*
 * Supplies dependencies to a DiscoveryFragment and an AnalysisListActivity from one
 * DiscoveryModule and an ApplicationComponent. The Builder requires both inputs, initialize
 * prepares cached providers for the events view and the ApiService, and each inject method fills
 * its target's fields. Both targets get their presenter from getDiscoveryPresenter, which builds a
 * new one per call. If both are injected from the same component, they receive separate presenters
 * that share one view and one ApiService. SharedPreferences, Gson, Context and Retrofit come from
 * the ApplicationComponent and are checked for null.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.module.DiscoveryModule;
import net.fenvizo.favorapp.di.module.DiscoveryModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.DiscoveryModule_ProvideViewFactory;
import net.fenvizo.favorapp.mvp.presenter.DiscoveryPresenter;
import net.fenvizo.favorapp.mvp.presenter.DiscoveryPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.DiscoveryPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.DiscoveryContract;
import net.fenvizo.favorapp.ui.activity.AnalysisListActivity;
import net.fenvizo.favorapp.ui.activity.AnalysisListActivity_MembersInjector;
import net.fenvizo.favorapp.ui.fragment.DiscoveryFragment;
import net.fenvizo.favorapp.ui.fragment.DiscoveryFragment_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerDiscoveryComponent implements DiscoveryComponent {
  /**
   * Fetches Retrofit from the application component; it is used only as the input of the
   * ApiService factory.
   */
  private Provider<Retrofit> exposeRetrofitProvider;

  private final ApplicationComponent applicationComponent;

  /**
   * Cached by DoubleCheck, so every presenter built by this component wraps the same events view.
   */
  private Provider<DiscoveryContract.EventsView> provideViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private DaggerDiscoveryComponent(
      DiscoveryModule discoveryModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(discoveryModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final DiscoveryModule discoveryModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.provideViewProvider =
        DoubleCheck.provider(DiscoveryModule_ProvideViewFactory.create(discoveryModuleParam));

    // Must be assigned before the ApiService factory is created, since the factory captures this
    // field's value at that moment.
    this.exposeRetrofitProvider = new ExposeRetrofitProvider(applicationComponentParam);
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            DiscoveryModule_ProvideApiServiceFactory.create(
                discoveryModuleParam, exposeRetrofitProvider));
  }

  @Override
  public void inject(DiscoveryFragment fragment) {
    injectDiscoveryFragment(fragment);
  }

  /**
   * Not cached: the fragment and the activity each trigger a separate call, so they hold different
   * presenter objects.
   */
  private DiscoveryPresenter getDiscoveryPresenter() {
    return injectDiscoveryPresenter(
        DiscoveryPresenter_Factory.newInstance(provideViewProvider.get()));
  }

  @Override
  public void inject(AnalysisListActivity activity) {
    injectAnalysisListActivity(activity);
  }

  /**
   * Member injection runs after the constructor, so the presenter's constructor sees only the
   * view. ApiService, Context and SharedPreferences are set afterwards, in that order.
   */
  private DiscoveryPresenter injectDiscoveryPresenter(DiscoveryPresenter instance) {
    DiscoveryPresenter_MembersInjector.injectApiService(
        instance, provideApiServiceProvider.get());
    DiscoveryPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(applicationComponent.exposeContext(),
            "Cannot return null from a non-@Nullable component method"));
    DiscoveryPresenter_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private DiscoveryFragment injectDiscoveryFragment(DiscoveryFragment instance) {
    // The presenter is injected first, so building it resolves the view and ApiService providers.
    // The later injectApiService hands the fragment the same cached ApiService the presenter
    // holds.
    DiscoveryFragment_MembersInjector.injectPresenter(instance, getDiscoveryPresenter());
    DiscoveryFragment_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    DiscoveryFragment_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(applicationComponent.exposeGson(),
            "Cannot return null from a non-@Nullable component method"));
    DiscoveryFragment_MembersInjector.injectApiService(
        instance, provideApiServiceProvider.get());
    return instance;
  }

  /**
   * Only the presenter is set on the activity; it receives none of the fragment's
   * SharedPreferences, Gson or ApiService fields.
   */
  private AnalysisListActivity injectAnalysisListActivity(AnalysisListActivity instance) {
    AnalysisListActivity_MembersInjector.injectPresenter(instance, getDiscoveryPresenter());
    return instance;
  }

  private static final class ExposeRetrofitProvider implements Provider<Retrofit> {
    private final ApplicationComponent applicationComponent;

    ExposeRetrofitProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Retrofit get() {
      // Throws a NullPointerException with this message when the application component yields no
      // Retrofit. The ApiService DoubleCheck asks for it only when it first builds the service.
      return Preconditions.checkNotNull(applicationComponent.exposeRetrofit(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private DiscoveryModule discoveryModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder discoveryModule(DiscoveryModule discoveryModule) {
      this.discoveryModule = Preconditions.checkNotNull(discoveryModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public DiscoveryComponent build() {
      // Missing inputs fail here with an IllegalStateException naming the class, rather than later
      // during injection.
      Preconditions.checkBuilderRequirement(discoveryModule, DiscoveryModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerDiscoveryComponent(discoveryModule, applicationComponent);
    }
  }
}
