/*
 * Yields the member-details view by forwarding get to the module's providesView, which runs again
 * on each call because this factory keeps no instance of its own.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.fenvizo.favorapp.mvp.view.MemberDetailsContract;

public final class MemberDetailsModule_ProvidesViewFactory implements Factory<MemberDetailsContract.MemberDetailsView> {
  private final MemberDetailsModule module;

  public MemberDetailsModule_ProvidesViewFactory(MemberDetailsModule module) {
    this.module = module;
  }

  @Override
  public MemberDetailsContract.MemberDetailsView get() {
    return providesView(module);
  }

  public static MemberDetailsModule_ProvidesViewFactory create(MemberDetailsModule module) {
    return new MemberDetailsModule_ProvidesViewFactory(module);
  }

  /**
   * Usable without a factory instance; if the module returns null, checkNotNull throws a
   * NullPointerException carrying the message below instead of handing null to the consumer.
   */
  public static MemberDetailsContract.MemberDetailsView providesView(MemberDetailsModule instance) {
    return Preconditions.checkNotNull(
        instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
