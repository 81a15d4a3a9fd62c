/*
 * Wires the phone-number social sign-up screen. initialize creates cached providers for the social
 * sign-up view and for an ApiService made from the application component's Retrofit. inject gives
 * a PhoneNumberSocialSignupActivity a newly built SocialMediaSignUpPresenter and nothing else. The
 * presenter takes the cached view at construction, then receives the ApiService, context and
 * shared preferences. The Builder requires a SocialMediaSignUpModule and an application component.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.module.SocialMediaSignUpModule;
import net.fenvizo.favorapp.di.module.SocialMediaSignUpModule_ProvideApiService$app_favorappProductionVersionReleaseFactory;
import net.fenvizo.favorapp.di.module.SocialMediaSignUpModule_ProvidesView$app_favorappProductionVersionReleaseFactory;
import net.fenvizo.favorapp.mvp.presenter.SocialMediaSignUpPresenter;
import net.fenvizo.favorapp.mvp.presenter.SocialMediaSignUpPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.SocialMediaSignUpPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.SocialMediaSignUpContract;
import net.fenvizo.favorapp.ui.activity.PhoneNumberSocialSignupActivity;
import net.fenvizo.favorapp.ui.activity.PhoneNumberSocialSignupActivity_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerSocialMediaSignUpComponent implements SocialMediaSignUpComponent {
  private Provider<Retrofit> exposeRetrofitProvider;

  private Provider<ApiService> provideApiService$app_favorappProductionVersionReleaseProvider;

  private Provider<SocialMediaSignUpContract.SocialMediaSignUpView>
      providesView$app_favorappProductionVersionReleaseProvider;

  /**
   * Kept so presenter injection can fetch context and shared preferences directly. The activity
   * itself receives nothing from it.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerSocialMediaSignUpComponent(
      SocialMediaSignUpModule socialMediaSignUpModuleParam,
      ApplicationComponent applicationComponentParam) {

    this.applicationComponent = applicationComponentParam;
    initialize(socialMediaSignUpModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached, so each call makes a new presenter. Every presenter shares the view and ApiService
   * held by the DoubleCheck providers.
   */
  private SocialMediaSignUpPresenter getSocialMediaSignUpPresenter() {
    return injectSocialMediaSignUpPresenter(
        SocialMediaSignUpPresenter_Factory.newInstance(
            providesView$app_favorappProductionVersionReleaseProvider.get()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final SocialMediaSignUpModule socialMediaSignUpModuleParam,
      final ApplicationComponent applicationComponentParam) {

    // The view provider is set first, but nothing else in initialize reads it, so these two steps
    // do not depend on each other's order.
    this.providesView$app_favorappProductionVersionReleaseProvider =
        DoubleCheck.provider(
            SocialMediaSignUpModule_ProvidesView$app_favorappProductionVersionReleaseFactory
                .create(socialMediaSignUpModuleParam));
    // exposeRetrofitProvider is created and stored inside the argument list. DoubleCheck keeps the
    // first ApiService built, so later gets reuse it.
    this.provideApiService$app_favorappProductionVersionReleaseProvider =
        DoubleCheck.provider(
            SocialMediaSignUpModule_ProvideApiService$app_favorappProductionVersionReleaseFactory
                .create(
                    socialMediaSignUpModuleParam,
                    exposeRetrofitProvider =
                        new ExposeRetrofitProvider(applicationComponentParam)));
  }

  @Override
  public void inject(PhoneNumberSocialSignupActivity activity) {
    injectPhoneNumberSocialSignupActivity(activity);
  }

  /**
   * Injects ApiService, then context, then shared preferences. A null from the application
   * component for either of the last two makes checkNotNull throw NullPointerException with the
   * message shown, and the presenter keeps only the earlier members.
   */
  private SocialMediaSignUpPresenter injectSocialMediaSignUpPresenter(
      SocialMediaSignUpPresenter instance) {
    SocialMediaSignUpPresenter_MembersInjector.injectApiService(
        instance, provideApiService$app_favorappProductionVersionReleaseProvider.get());
    SocialMediaSignUpPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeContext(),
            "Cannot return null from a non-@Nullable component method"));
    SocialMediaSignUpPresenter_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the presenter is injected into this activity. The ApiService, context and shared
   * preferences are set on the presenter, not on the activity.
   */
  private PhoneNumberSocialSignupActivity injectPhoneNumberSocialSignupActivity(
      PhoneNumberSocialSignupActivity instance) {
    PhoneNumberSocialSignupActivity_MembersInjector.injectPresenter(
        instance, getSocialMediaSignUpPresenter());
    return instance;
  }

  public static final class Builder {
    private SocialMediaSignUpModule socialMediaSignUpModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder socialMediaSignUpModule(SocialMediaSignUpModule socialMediaSignUpModule) {
      this.socialMediaSignUpModule = Preconditions.checkNotNull(socialMediaSignUpModule);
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
    public SocialMediaSignUpComponent build() {
      if (socialMediaSignUpModule == null) {
        throw new IllegalStateException(
            SocialMediaSignUpModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSocialMediaSignUpComponent(socialMediaSignUpModule, applicationComponent);
    }
  }

  /**
   * Adapts the application component's Retrofit accessor to a Provider. Each get calls the
   * accessor again and throws NullPointerException on null.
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
