/*
 * Provides CirclePostContract.CirclePostView from CirclePostModule. get() hands the stored module
 * to the static provideView, which calls it and throws NullPointerException if the view is null.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.fenvizo.favorapp.mvp.view.CirclePostContract;

public final class CirclePostModule_ProvideViewFactory implements Factory<CirclePostContract.CirclePostView> {
  private final CirclePostModule module;

  public CirclePostModule_ProvideViewFactory(CirclePostModule module) {
    this.module = module;
  }

  @Override
  public CirclePostContract.CirclePostView get() {
    return provideView(module);
  }

  public static CirclePostModule_ProvideViewFactory create(CirclePostModule module) {
    return new CirclePostModule_ProvideViewFactory(module);
  }

  public static CirclePostContract.CirclePostView provideView(CirclePostModule instance) {
    // The check applies the same way to direct static callers and to get().
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
