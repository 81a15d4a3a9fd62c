/*
 * Yields the members-info view by delegating get to the module's providesView on each call, with
 * no caching held by this factory.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.fenvizo.favorapp.mvp.view.MembersInfoContract;

public final class MembersInfoModule_ProvidesViewFactory implements Factory<MembersInfoContract.MemberInfoView> {
  private final MembersInfoModule module;

  public MembersInfoModule_ProvidesViewFactory(MembersInfoModule module) {
    this.module = module;
  }

  @Override
  public MembersInfoContract.MemberInfoView get() {
    return providesView(module);
  }

  public static MembersInfoModule_ProvidesViewFactory create(MembersInfoModule module) {
    return new MembersInfoModule_ProvidesViewFactory(module);
  }

  /**
   * Static form usable without a factory; a null result from the module becomes a
   * NullPointerException with the message below rather than an injected null.
   */
  public static MembersInfoContract.MemberInfoView providesView(MembersInfoModule instance) {
    return Preconditions.checkNotNull(
        instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
