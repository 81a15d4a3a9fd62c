/*
 * Yields the recipient-details view by forwarding get to the module's providesView, which is
 * called on each request because this factory holds no instance.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.fenvizo.favorapp.mvp.view.RecipientDetailsContract;

public final class RecipientDetailsModule_ProvidesViewFactory implements Factory<RecipientDetailsContract.RecipientDetailsView> {
  private final RecipientDetailsModule module;

  public RecipientDetailsModule_ProvidesViewFactory(RecipientDetailsModule module) {
    this.module = module;
  }

  @Override
  public RecipientDetailsContract.RecipientDetailsView get() {
    return providesView(module);
  }

  public static RecipientDetailsModule_ProvidesViewFactory create(RecipientDetailsModule module) {
    return new RecipientDetailsModule_ProvidesViewFactory(module);
  }

  /**
   * Static form usable without constructing a factory; when the module returns null, checkNotNull
   * throws a NullPointerException with the message below, so the failure shows here rather than
   * later at a use site.
   */
  public static RecipientDetailsContract.RecipientDetailsView providesView(RecipientDetailsModule instance) {
    return Preconditions.checkNotNull(
        instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
