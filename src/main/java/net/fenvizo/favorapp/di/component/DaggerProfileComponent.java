/*
 * Wires a profile activity and an account-settings activity, both of which receive a
 * ProfilePresenter, from a ProfileModule and the parent ApplicationComponent. The constructor runs
 * initialize once, caching the module's view and the ApiService per component instance. Each
 * inject builds a fresh presenter around that cached view. Preferences, context and Gson are
 * pulled from the parent on each injection, and a null value from it throws NullPointerException.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.module.ProfileModule;
import net.fenvizo.favorapp.di.module.ProfileModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.ProfileModule_ProvidesViewFactory;
import net.fenvizo.favorapp.mvp.presenter.ProfilePresenter;
import net.fenvizo.favorapp.mvp.presenter.ProfilePresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.ProfilePresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.ProfileContract;
import net.fenvizo.favorapp.ui.activity.ProfileActivity;
import net.fenvizo.favorapp.ui.activity.ProfileActivity_MembersInjector;
import net.fenvizo.favorapp.ui.activity.SettingsAccountActivity;
import net.fenvizo.favorapp.ui.activity.SettingsAccountActivity_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerProfileComponent implements ProfileComponent {
  private final ApplicationComponent applicationComponent;

  private Provider<Retrofit> exposeRetrofitProvider;

  /**
   * Memoized, so presenters made for both activity types through one component are constructed
   * with the same view object.
   */
  private Provider<ProfileContract.ProfileView> providesViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private DaggerProfileComponent(ProfileModule profileModuleParam,
      ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
    initialize(profileModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new presenter per call. Injecting both activities from one component yields two
   * presenters that share the view and the ApiService.
   */
  private ProfilePresenter getProfilePresenter() {
    return injectProfilePresenter(
        ProfilePresenter_Factory.newInstance(providesViewProvider.get()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ProfileModule profileModuleParam,
      final ApplicationComponent applicationComponent) {
    this.providesViewProvider =
        DoubleCheck.provider(ProfileModule_ProvidesViewFactory.create(profileModuleParam));
    this.exposeRetrofitProvider = new ExposeRetrofitProvider(applicationComponent);
    // Created after the Retrofit adapter, because this factory stores that provider reference;
    // Retrofit is first read when the ApiService is first requested.
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            ProfileModule_ProvideApiServiceFactory.create(
                profileModuleParam, exposeRetrofitProvider));
  }

  @Override
  public void inject(ProfileActivity profileActivity) {
    injectProfileActivity(profileActivity);
  }

  @Override
  public void inject(SettingsAccountActivity settingsAccountActivity) {
    injectSettingsAccountActivity(settingsAccountActivity);
  }

  /**
   * Sets three fields: the ApiService from the cached provider, plus preferences and context,
   * which are read from the parent and null-checked.
   */
  private ProfilePresenter injectProfilePresenter(ProfilePresenter instance) {
    ProfilePresenter_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    ProfilePresenter_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ProfilePresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeContext(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The presenter is built first here. If the parent returns null preferences or context while the
   * presenter is being built, the exception comes before the activity's own preferences and Gson
   * are set.
   */
  private ProfileActivity injectProfileActivity(ProfileActivity instance) {
    ProfileActivity_MembersInjector.injectPresenter(instance, getProfilePresenter());
    ProfileActivity_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ProfileActivity_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeGson(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The order is the reverse of the profile activity's: preferences are set before the presenter
   * is built and injected.
   */
  private SettingsAccountActivity injectSettingsAccountActivity(
      SettingsAccountActivity instance) {
    SettingsAccountActivity_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    SettingsAccountActivity_MembersInjector.injectPresenter(instance, getProfilePresenter());
    return instance;
  }

  public static final class Builder {
    private ProfileModule profileModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder profileModule(ProfileModule profileModule) {
      this.profileModule = Preconditions.checkNotNull(profileModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Both inputs are required; a missing one makes build throw IllegalStateException.
     */
    public ProfileComponent build() {
      Preconditions.checkBuilderRequirement(profileModule, ProfileModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerProfileComponent(profileModule, applicationComponent);
    }
  }

  /**
   * Calls the parent's exposeRetrofit on every get and null-checks the result. It is reached only
   * when the memoized ApiService is first built.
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
