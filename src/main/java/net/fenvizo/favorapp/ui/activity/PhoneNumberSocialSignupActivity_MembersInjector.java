/*
 * Dagger members injector for the signup activity. It holds a provider of
 * SocialMediaSignUpPresenter, and injectMembers takes one presenter from it and stores it in the
 * activity's presenter field. The static injectPresenter does that assignment for a presenter
 * obtained elsewhere.
 */
package net.fenvizo.favorapp.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.mvp.presenter.SocialMediaSignUpPresenter;

public final class PhoneNumberSocialSignupActivity_MembersInjector implements MembersInjector<PhoneNumberSocialSignupActivity> {
  private final Provider<SocialMediaSignUpPresenter> presenterProvider;

  public PhoneNumberSocialSignupActivity_MembersInjector(
      Provider<SocialMediaSignUpPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PhoneNumberSocialSignupActivity> create(
      Provider<SocialMediaSignUpPresenter> presenterProvider) {
    return new PhoneNumberSocialSignupActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PhoneNumberSocialSignupActivity instance) {
    // The provider is called on every injection, so whether activities share a presenter depends
    // on that provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PhoneNumberSocialSignupActivity instance,
      SocialMediaSignUpPresenter presenter) {
    instance.presenter = presenter;
  }
}
