/*
 * Supplies a SocialMediaSignUpContract.SocialMediaSignUpView by calling
 * providesView$app_favorappProductionVersionRelease on the held SocialMediaSignUpModule. No other
 * dependency is resolved first. get() and the static helper share one path, so the null check
 * applies to both.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.fenvizo.favorapp.mvp.view.SocialMediaSignUpContract;

public final class SocialMediaSignUpModule_ProvidesView$app_favorappProductionVersionReleaseFactory implements Factory<SocialMediaSignUpContract.SocialMediaSignUpView> {
  private final SocialMediaSignUpModule module;

  public SocialMediaSignUpModule_ProvidesView$app_favorappProductionVersionReleaseFactory(
      SocialMediaSignUpModule module) {
    this.module = module;
  }

  @Override
  public SocialMediaSignUpContract.SocialMediaSignUpView get() {
    return providesView$app_favorappProductionVersionRelease(module);
  }

  public static SocialMediaSignUpModule_ProvidesView$app_favorappProductionVersionReleaseFactory create(
      SocialMediaSignUpModule module) {
    return new SocialMediaSignUpModule_ProvidesView$app_favorappProductionVersionReleaseFactory(module);
  }

  public static SocialMediaSignUpContract.SocialMediaSignUpView providesView$app_favorappProductionVersionRelease(
      SocialMediaSignUpModule instance) {
    // A null from the module is turned into a NullPointerException carrying this message, so get()
    // never returns null.
    return Preconditions.checkNotNull(instance.providesView$app_favorappProductionVersionRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
