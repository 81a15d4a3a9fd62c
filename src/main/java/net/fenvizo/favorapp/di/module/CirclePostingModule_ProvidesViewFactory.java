/*
 * Exposes CirclePostingContract.CirclePostingView from CirclePostingModule. get() forwards through
 * the static providesView, which calls the module and turns a null view into NullPointerException.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.fenvizo.favorapp.mvp.view.CirclePostingContract;

public final class CirclePostingModule_ProvidesViewFactory implements Factory<CirclePostingContract.CirclePostingView> {
  /**
   * The only state. Because the static method dereferences the module, get() fails with
   * NullPointerException if the factory was built with a null module.
   */
  private final CirclePostingModule module;

  public CirclePostingModule_ProvidesViewFactory(CirclePostingModule module) {
    this.module = module;
  }

  @Override
  public CirclePostingContract.CirclePostingView get() {
    return providesView(module);
  }

  public static CirclePostingModule_ProvidesViewFactory create(CirclePostingModule module) {
    return new CirclePostingModule_ProvidesViewFactory(module);
  }

  public static CirclePostingContract.CirclePostingView providesView(CirclePostingModule instance) {
    return Preconditions.checkNotNull(instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
