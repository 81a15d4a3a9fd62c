/*
 * Supplies CircleCommentsContract.CommentsView from CircleCommentsModule. get() forwards to the
 * static provideView, which calls the module's provideView and turns a null into
 * NullPointerException with the message shown.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.fenvizo.favorapp.mvp.view.CircleCommentsContract;

public final class CircleCommentsModule_ProvideViewFactory implements Factory<CircleCommentsContract.CommentsView> {
  private final CircleCommentsModule module;

  public CircleCommentsModule_ProvideViewFactory(CircleCommentsModule module) {
    this.module = module;
  }

  @Override
  public CircleCommentsContract.CommentsView get() {
    // Each call goes back to the module, because nothing is memoized in this factory.
    return provideView(module);
  }

  public static CircleCommentsModule_ProvideViewFactory create(CircleCommentsModule module) {
    return new CircleCommentsModule_ProvideViewFactory(module);
  }

  public static CircleCommentsContract.CommentsView provideView(CircleCommentsModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
