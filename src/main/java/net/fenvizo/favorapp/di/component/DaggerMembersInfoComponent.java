/*
 * Wires a members-info fragment and its presenter from one MembersInfoModule and a parent
 * ApplicationComponent. The Builder checks that both inputs were set. The constructor then runs
 * initialize once to build the provider graph, and each inject call draws from that graph. The
 * view and the ApiService are memoized per component instance, while shared preferences and
 * context are requested from the parent on every injection and null-checked. Every fragment
 * injected this way receives a newly constructed presenter, built around the one cached view.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.module.MembersInfoModule;
import net.fenvizo.favorapp.di.module.MembersInfoModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.MembersInfoModule_ProvidesViewFactory;
import net.fenvizo.favorapp.mvp.presenter.MembersInfoPresenter;
import net.fenvizo.favorapp.mvp.presenter.MembersInfoPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.MembersInfoPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.MembersInfoContract;
import net.fenvizo.favorapp.ui.fragment.MembersInfoFragment;
import net.fenvizo.favorapp.ui.fragment.MembersInfoFragment_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerMembersInfoComponent implements MembersInfoComponent {
  /**
   * Parent component that supplies preferences, context and Retrofit; it is queried at injection
   * time rather than read once at construction.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Wrapped in DoubleCheck, so every presenter built by this component instance is constructed
   * with the same view object.
   */
  private Provider<MembersInfoContract.MemberInfoView> providesViewProvider;

  private Provider<Retrofit> exposeRetrofitProvider;

  /**
   * Memoized: built from the module and Retrofit on the first get, then reused by every later
   * presenter of this component.
   */
  private Provider<ApiService> provideApiServiceProvider;

  private DaggerMembersInfoComponent(MembersInfoModule membersInfoModuleParam,
      ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
    initialize(membersInfoModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new presenter on each call, with no caching here, and then fills its fields through
   * injectMembersInfoPresenter.
   */
  private MembersInfoPresenter getMembersInfoPresenter() {
    return injectMembersInfoPresenter(
        MembersInfoPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final MembersInfoModule membersInfoModuleParam,
      final ApplicationComponent applicationComponent) {
    this.providesViewProvider =
        DoubleCheck.provider(MembersInfoModule_ProvidesViewFactory.create(membersInfoModuleParam));
    this.exposeRetrofitProvider = new ExposeRetrofitProvider(applicationComponent);
    // This assignment must follow the Retrofit adapter's, because the factory stores the provider
    // reference it is given and would hold null otherwise.
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            MembersInfoModule_ProvideApiServiceFactory.create(
                membersInfoModuleParam, exposeRetrofitProvider));
  }

  @Override
  public void inject(MembersInfoFragment membersInfoFragment) {
    injectMembersInfoFragment(membersInfoFragment);
  }

  /**
   * The ApiService comes from the memoized provider, so presenters share it. Preferences and
   * context are asked of the parent each time, and a null result throws NullPointerException with
   * the given message.
   */
  private MembersInfoPresenter injectMembersInfoPresenter(MembersInfoPresenter instance) {
    MembersInfoPresenter_MembersInjector.injectApiService(
        instance, provideApiServiceProvider.get());
    MembersInfoPresenter_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    MembersInfoPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeContext(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Preferences are set first, then a new presenter from getMembersInfoPresenter. Injecting the
   * same fragment twice replaces its presenter with a second instance.
   */
  private MembersInfoFragment injectMembersInfoFragment(MembersInfoFragment instance) {
    MembersInfoFragment_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    MembersInfoFragment_MembersInjector.injectPresenter(instance, getMembersInfoPresenter());
    return instance;
  }

  public static final class Builder {
    private MembersInfoModule membersInfoModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder membersInfoModule(MembersInfoModule membersInfoModule) {
      this.membersInfoModule = Preconditions.checkNotNull(membersInfoModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * A missing module or parent makes checkBuilderRequirement throw IllegalStateException before
     * any provider is built.
     */
    public MembersInfoComponent build() {
      Preconditions.checkBuilderRequirement(membersInfoModule, MembersInfoModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerMembersInfoComponent(membersInfoModule, applicationComponent);
    }
  }

  /**
   * Adapts the parent's exposeRetrofit to a Provider so the module factory can take it. It does no
   * caching of its own, and it null-checks each result.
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
