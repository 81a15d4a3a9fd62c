/*
 * Builds the objects for the follow screen. It wraps FollowModule's view and API service factories
 * in memoizing providers, then on each inject call creates a new FollowPresenter and sets it,
 * along with shared preferences, on the activity. Retrofit, shared preferences and context are
 * obtained from the application component each time they are requested, and a null from any of
 * them throws. The Builder requires both the module and the application component before it
 * builds.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.module.FollowModule;
import net.fenvizo.favorapp.di.module.FollowModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.FollowModule_ProvidesViewFactory;
import net.fenvizo.favorapp.mvp.presenter.FollowPresenter;
import net.fenvizo.favorapp.mvp.presenter.FollowPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.FollowPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.FollowContract;
import net.fenvizo.favorapp.ui.activity.FollowActivity;
import net.fenvizo.favorapp.ui.activity.FollowActivity_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerFollowComponent implements FollowComponent {
  private Provider<FollowContract.FollowView> providesViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<Retrofit> exposeRetrofitProvider;

  /**
   * Used directly by the injection methods for shared preferences and context; Retrofit is reached
   * through ExposeRetrofitProvider instead.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerFollowComponent(
      FollowModule followModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(followModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final FollowModule followModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // Memoized per component, so every presenter this component creates shares one view and one
    // ApiService instance.
    this.providesViewProvider =
        DoubleCheck.provider(FollowModule_ProvidesViewFactory.create(followModuleParam));
    this.exposeRetrofitProvider = new ExposeRetrofitProvider(applicationComponentParam);
    // Receives the Retrofit provider rather than a value, so the application component is asked
    // for Retrofit only when the ApiService is first requested.
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            FollowModule_ProvideApiServiceFactory.create(
                followModuleParam, exposeRetrofitProvider));
  }

  @Override
  public void inject(FollowActivity activity) {
    injectFollowActivity(activity);
  }

  /**
   * Builds a new presenter on each call: injecting two activities through one component yields two
   * presenters that share the same view and ApiService.
   */
  private FollowPresenter getFollowPresenter() {
    return injectFollowPresenter(
        FollowPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  private FollowPresenter injectFollowPresenter(FollowPresenter instance) {
    FollowPresenter_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    FollowPresenter_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    FollowPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeContext(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * getFollowPresenter finishes field injection before returning, so the activity receives a fully
   * populated presenter; shared preferences are then fetched again from the application component
   * for the activity itself.
   */
  private FollowActivity injectFollowActivity(FollowActivity instance) {
    FollowActivity_MembersInjector.injectPresenter(instance, getFollowPresenter());
    FollowActivity_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Adapts exposeRetrofit to Provider and turns a null result into a NullPointerException carrying
   * the message below.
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

  public static final class Builder {
    private FollowModule followModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder followModule(FollowModule followModule) {
      this.followModule = Preconditions.checkNotNull(followModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either dependency was never set; null arguments were already
     * rejected by the setters.
     */
    public FollowComponent build() {
      Preconditions.checkBuilderRequirement(followModule, FollowModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerFollowComponent(followModule, applicationComponent);
    }
  }
}
