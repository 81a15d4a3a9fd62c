/*
 * Builds a CirclesFilterComponent whose constructor sets up both providers directly, without a
 * separate initialize step. Each inject call makes a new presenter from the cached view and
 * ApiService plus fresh preferences and context. It then sets the activity's presenter,
 * preferences and StringBuilder. Build requires both the module and the application component.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.module.CirclePostModule;
import net.fenvizo.favorapp.di.module.CirclePostModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.CirclePostModule_ProvideViewFactory;
import net.fenvizo.favorapp.mvp.presenter.CirclesFilterPresenter;
import net.fenvizo.favorapp.mvp.presenter.CirclesFilterPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.CirclePostContract;
import net.fenvizo.favorapp.ui.activity.CirclesFilterActivity;
import net.fenvizo.favorapp.ui.activity.CirclesFilterActivity_MembersInjector;

/**
 * Wires the circles filter and publish screen and its presenter. The view and ApiService are
 * cached, one each per component instance; the rest is read from the application component.
 */
public final class DaggerCirclesFilterComponent implements CirclesFilterComponent {
  private Provider<CirclePostContract.CirclePostView> provideViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  /**
   * Queried on every injection for preferences, context and the StringBuilder; none of those are
   * cached in this class.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerCirclesFilterComponent(CirclePostModule circlePostModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    // DoubleCheck makes the module's view method run once, on first get(), and returns that view
    // afterwards.
    this.provideViewProvider = DoubleCheck.provider(CirclePostModule_ProvideViewFactory.create(circlePostModuleParam));
    // The lambda defers exposeRetrofit() until the ApiService factory asks for Retrofit, and turns
    // a null into NullPointerException.
    this.provideApiServiceProvider = DoubleCheck.provider(CirclePostModule_ProvideApiServiceFactory.create(circlePostModuleParam,
        () -> Preconditions.checkNotNull(applicationComponentParam.exposeRetrofit(), "Cannot return null from a non-@Nullable component method")));
  }

  public static Builder builder() {
    return new Builder();
  }

  private CirclesFilterPresenter getCirclesFilterPresenter() {
    // Built with new directly, so each call yields a separate presenter sharing the one view; its
    // constructor runs before any of the three fields below are set.
    CirclesFilterPresenter instance = new CirclesFilterPresenter(provideViewProvider.get());
    CirclesFilterPresenter_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    CirclesFilterPresenter_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    CirclesFilterPresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(applicationComponent.exposeContext(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(CirclesFilterActivity activity) {
    // The presenter is created first, so a failure creating the view or ApiService leaves the
    // activity's preferences and StringBuilder unset.
    CirclesFilterActivity_MembersInjector.injectPresenter(activity, getCirclesFilterPresenter());
    CirclesFilterActivity_MembersInjector.injectSharedPreferences(activity, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    // Whatever exposeStringBuilder() returns at this moment is stored; whether activities share it
    // depends on the application component.
    CirclesFilterActivity_MembersInjector.injectStringBuilder(activity, Preconditions.checkNotNull(applicationComponent.exposeStringBuilder(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Setters reject null immediately with NullPointerException and return the builder; a second
   * call replaces the first value.
   */
  public static final class Builder {
    private CirclePostModule circlePostModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder circlePostModule(CirclePostModule circlePostModule) {
      this.circlePostModule = Preconditions.checkNotNull(circlePostModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Both inputs are required; build() throws IllegalStateException naming the first unset.
     */
    public CirclesFilterComponent build() {
      Preconditions.checkBuilderRequirement(circlePostModule, CirclePostModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerCirclesFilterComponent(circlePostModule, applicationComponent);
    }
  }
}
