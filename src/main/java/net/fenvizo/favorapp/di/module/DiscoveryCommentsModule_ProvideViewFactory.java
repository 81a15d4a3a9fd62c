/*
 * Lets Dagger get the comments screen's view from DiscoveryCommentsModule. It does so either
 * through get() on an instance made by create(), or through the static provideView.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.fenvizo.favorapp.mvp.view.DiscoveryCommentsContract;

/**
 * Factory for the CommentsView held by DiscoveryCommentsModule. Each get() calls the module again and keeps nothing itself.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoveryCommentsModule_ProvideViewFactory implements Factory<DiscoveryCommentsContract.CommentsView> {
  private final DiscoveryCommentsModule module;

  public DiscoveryCommentsModule_ProvideViewFactory(DiscoveryCommentsModule module) {
    this.module = module;
  }

  @Override
  public DiscoveryCommentsContract.CommentsView get() {
    return provideView(module);
  }

  public static DiscoveryCommentsModule_ProvideViewFactory create(DiscoveryCommentsModule module) {
    return new DiscoveryCommentsModule_ProvideViewFactory(module);
  }

  // A module built with a null view makes this throw NullPointerException with the message below,
  // because the binding is not @Nullable.
  public static DiscoveryCommentsContract.CommentsView provideView(DiscoveryCommentsModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
