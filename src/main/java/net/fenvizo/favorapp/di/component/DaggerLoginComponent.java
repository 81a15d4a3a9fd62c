/*
 * Wires the login screen: Builder takes the module and the application component, initialize
 * builds cached providers for the view and the API service, and inject sets a presenter and shared
 * preferences on the activity. Each inject call builds a new presenter bound to the single cached
 * view, with an API service created from Retrofit obtained through the application component.
 * Shared preferences, context and Gson are read from the application component at each injection,
 * and a null from it raises NullPointerException.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.module.LoginModule;
import net.fenvizo.favorapp.di.module.LoginModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.LoginModule_ProvidesViewFactory;
import net.fenvizo.favorapp.mvp.presenter.LoginPresenter;
import net.fenvizo.favorapp.mvp.presenter.LoginPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.LoginPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.LoginContract;
import net.fenvizo.favorapp.ui.activity.LoginActivity;
import net.fenvizo.favorapp.ui.activity.LoginActivity_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerLoginComponent implements LoginComponent {
  private Provider<LoginContract.LoginView> providesViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<Retrofit> exposeRetrofitProvider;

  /**
   * Kept because the presenter and activity read shared preferences, context and Gson from it
   * directly.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Private; reached only through Builder.build(), which has checked both arguments.
   */
  private DaggerLoginComponent(LoginModule loginModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(loginModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached: each call returns a new presenter with its four fields already set.
   */
  private LoginPresenter getLoginPresenter() {
    return injectLoginPresenter(LoginPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  /**
   * The Retrofit provider must exist before the API service factory is created, since create()
   * captures the field's current value; reversed, it would receive null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final LoginModule loginModuleParam, final ApplicationComponent applicationComponentParam) {
    this.providesViewProvider = DoubleCheck.provider(LoginModule_ProvidesViewFactory.create(loginModuleParam));
    this.exposeRetrofitProvider = new ExposeRetrofitProvider(applicationComponentParam);
    this.provideApiServiceProvider = DoubleCheck.provider(LoginModule_ProvideApiServiceFactory.create(loginModuleParam, exposeRetrofitProvider));
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  /**
   * Four fields in order; a null from any application-component accessor throws and stops
   * injection before the presenter is returned.
   */
  private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
    LoginPresenter_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    LoginPresenter_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    LoginPresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(applicationComponent.exposeContext(), "Cannot return null from a non-@Nullable component method"));
    LoginPresenter_MembersInjector.injectGson(instance, Preconditions.checkNotNull(applicationComponent.exposeGson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The presenter is built first, so a failure inside it leaves the activity's shared preferences
   * unset as well.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectLoginPresenter(instance, getLoginPresenter());
    LoginActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Both setters must be called before build(); each rejects null immediately.
   */
  public static final class Builder {
    private LoginModule loginModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming whichever requirement was not set.
     */
    public LoginComponent build() {
      Preconditions.checkBuilderRequirement(loginModule, LoginModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerLoginComponent(loginModule, applicationComponent);
    }
  }

  /**
   * Each get() goes back to the application component and throws NullPointerException if it
   * returns null.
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
