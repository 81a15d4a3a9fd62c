/*
 * Dagger factory for the follow view: get() and the static providesView both ask the stored
 * FollowModule for its view on each call, and the class keeps nothing else.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.fenvizo.favorapp.mvp.view.FollowContract;

public final class FollowModule_ProvidesViewFactory implements Factory<FollowContract.FollowView> {
  private final FollowModule module;

  public FollowModule_ProvidesViewFactory(FollowModule module) {
    this.module = module;
  }

  @Override
  public FollowContract.FollowView get() {
    return providesView(module);
  }

  public static FollowModule_ProvidesViewFactory create(FollowModule module) {
    return new FollowModule_ProvidesViewFactory(module);
  }

  public static FollowContract.FollowView providesView(FollowModule instance) {
    // A null view from the module throws a NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
