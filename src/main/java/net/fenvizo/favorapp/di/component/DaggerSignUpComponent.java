/*
 * Wires the sign-up screen. initialize builds cached providers for the sign-up view and for an
 * ApiService made from the application component's Retrofit. inject gives a SignupActivity a new
 * SignUpPresenter plus shared preferences. The presenter is created with the cached view and then
 * receives the ApiService, context and shared preferences. The Builder requires a SignUpModule and
 * an application component.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.module.SignUpModule;
import net.fenvizo.favorapp.di.module.SignUpModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.SignUpModule_ProvidesViewFactory;
import net.fenvizo.favorapp.mvp.presenter.SignUpPresenter;
import net.fenvizo.favorapp.mvp.presenter.SignUpPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.SignUpPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.SignUpContract;
import net.fenvizo.favorapp.ui.activity.SignupActivity;
import net.fenvizo.favorapp.ui.activity.SignupActivity_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerSignUpComponent implements SignUpComponent {
  private Provider<SignUpContract.SignUpView> providesViewProvider;

  private Provider<Retrofit> exposeRetrofitProvider;

  private Provider<ApiService> provideApiServiceProvider;

  /**
   * Read at injection time for context and shared preferences, which are fetched directly on each
   * injection rather than through a provider.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerSignUpComponent(
      SignUpModule signUpModuleParam, ApplicationComponent applicationComponentParam) {

    this.applicationComponent = applicationComponentParam;
    initialize(signUpModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached, so every call makes a new presenter. Each one still gets the same view object and
   * ApiService from the DoubleCheck providers.
   */
  private SignUpPresenter getSignUpPresenter() {
    return injectSignUpPresenter(
        SignUpPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final SignUpModule signUpModuleParam, final ApplicationComponent applicationComponentParam) {

    this.providesViewProvider =
        DoubleCheck.provider(SignUpModule_ProvidesViewFactory.create(signUpModuleParam));
    // The Retrofit provider is created and stored inline as the factory argument. DoubleCheck
    // keeps the first ApiService built, so every presenter from this component shares it.
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            SignUpModule_ProvideApiServiceFactory.create(
                signUpModuleParam,
                exposeRetrofitProvider =
                    new ExposeRetrofitProvider(applicationComponentParam)));
  }

  @Override
  public void inject(SignupActivity activity) {
    injectSignupActivity(activity);
  }

  /**
   * If the application component returns null for context or shared preferences, checkNotNull
   * throws NullPointerException and the presenter keeps only the members already set.
   */
  private SignUpPresenter injectSignUpPresenter(SignUpPresenter instance) {
    SignUpPresenter_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    SignUpPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeContext(),
            "Cannot return null from a non-@Nullable component method"));
    SignUpPresenter_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The presenter is built and fully injected before the activity's shared preferences are set. A
   * failure in the presenter step therefore leaves the activity with neither.
   */
  private SignupActivity injectSignupActivity(SignupActivity instance) {
    SignupActivity_MembersInjector.injectPresenter(instance, getSignUpPresenter());
    SignupActivity_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private SignUpModule signUpModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder signUpModule(SignUpModule signUpModule) {
      this.signUpModule = Preconditions.checkNotNull(signUpModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * The module is checked before the application component, so when both are missing the
     * exception names the module.
     */
    public SignUpComponent build() {
      if (signUpModule == null) {
        throw new IllegalStateException(SignUpModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSignUpComponent(signUpModule, applicationComponent);
    }
  }

  /**
   * Adapts the application component's Retrofit accessor to a Provider. Each get calls the
   * accessor again and rejects null with NullPointerException.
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
