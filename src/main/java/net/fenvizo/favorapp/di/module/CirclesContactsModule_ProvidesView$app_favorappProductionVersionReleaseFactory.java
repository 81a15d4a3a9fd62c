/*
 * Dagger factory that yields the ICirclesContactsView from a CirclesContactsModule. Each get()
 * calls the module's providesView$app_favorappProductionVersionRelease again and caches nothing
 * here. A null result fails at once with NullPointerException, so the module must hold a non-null
 * view.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.fenvizo.favorapp.mvp.view.ICirclesContactsContract;

/**
 * Supplies the circles-contacts view held by CirclesContactsModule through its internal
 * providesView$app_favorappProductionVersionRelease.
 */
public final class CirclesContactsModule_ProvidesView$app_favorappProductionVersionReleaseFactory implements Factory<ICirclesContactsContract.ICirclesContactsView> {
  /**
   * The module every get() delegates to.
   */
  private final CirclesContactsModule module;

  public CirclesContactsModule_ProvidesView$app_favorappProductionVersionReleaseFactory(CirclesContactsModule module) {
    this.module = module;
  }

  @Override
  public ICirclesContactsContract.ICirclesContactsView get() {
    // Goes through the static method, so get() and direct callers share the null check.
    return providesView$app_favorappProductionVersionRelease(module);
  }

  /**
   * Equivalent to the constructor.
   */
  public static CirclesContactsModule_ProvidesView$app_favorappProductionVersionReleaseFactory create(CirclesContactsModule module) {
    return new CirclesContactsModule_ProvidesView$app_favorappProductionVersionReleaseFactory(module);
  }

  /**
   * Static path for callers that already hold the module instance.
   */
  public static ICirclesContactsContract.ICirclesContactsView providesView$app_favorappProductionVersionRelease(CirclesContactsModule instance) {
    // checkNotNull throws NullPointerException with this message when the module's method returns
    // null.
    return Preconditions.checkNotNull(instance.providesView$app_favorappProductionVersionRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
