/*
 * Yields the profile view by delegating get to the module's providesView, invoking it anew on
 * every call without caching.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.fenvizo.favorapp.mvp.view.ProfileContract;

public final class ProfileModule_ProvidesViewFactory implements Factory<ProfileContract.ProfileView> {
  private final ProfileModule module;

  public ProfileModule_ProvidesViewFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public ProfileContract.ProfileView get() {
    return providesView(module);
  }

  public static ProfileModule_ProvidesViewFactory create(ProfileModule module) {
    return new ProfileModule_ProvidesViewFactory(module);
  }

  /**
   * Static variant for callers holding the module; a null view is rejected by checkNotNull with a
   * NullPointerException.
   */
  public static ProfileContract.ProfileView providesView(ProfileModule instance) {
    return Preconditions.checkNotNull(
        instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
