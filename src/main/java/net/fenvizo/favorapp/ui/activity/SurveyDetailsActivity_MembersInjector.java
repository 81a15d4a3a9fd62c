/*
 * Sets the presenter field of a SurveyDetailsActivity from a provider. create builds the injector,
 * and injectMembers takes one presenter per call. The static injectPresenter lets other code
 * assign the field directly.
 */
package net.fenvizo.favorapp.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.fenvizo.favorapp.mvp.presenter.SurveyDetailsPresenter;

public final class SurveyDetailsActivity_MembersInjector implements MembersInjector<SurveyDetailsActivity> {

  private final Provider<SurveyDetailsPresenter> presenterProvider;

  public SurveyDetailsActivity_MembersInjector(Provider<SurveyDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SurveyDetailsActivity> create(
      Provider<SurveyDetailsPresenter> presenterProvider) {
    return new SurveyDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SurveyDetailsActivity instance) {
    // Whether each call gets a new presenter depends on the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SurveyDetailsActivity instance, SurveyDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
