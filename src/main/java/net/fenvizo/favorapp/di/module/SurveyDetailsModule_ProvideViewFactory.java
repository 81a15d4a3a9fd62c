/*
 * Supplies a SurveyContract.SurveyView by calling provideView on the held SurveyDetailsModule,
 * with no other dependency to resolve.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.fenvizo.favorapp.mvp.view.SurveyContract;

public final class SurveyDetailsModule_ProvideViewFactory implements Factory<SurveyContract.SurveyView> {
  private final SurveyDetailsModule module;

  public SurveyDetailsModule_ProvideViewFactory(SurveyDetailsModule module) {
    this.module = module;
  }

  @Override
  public SurveyContract.SurveyView get() {
    return provideView(module);
  }

  public static SurveyDetailsModule_ProvideViewFactory create(SurveyDetailsModule module) {
    return new SurveyDetailsModule_ProvideViewFactory(module);
  }

  public static SurveyContract.SurveyView provideView(SurveyDetailsModule instance) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // callers of get() never receive null.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
