/*
 * Supplies a ScannerContract.ScannerView by calling providesView on the held ScannerModule; no
 * other dependency is resolved.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.fenvizo.favorapp.mvp.view.ScannerContract;

public final class ScannerModule_ProvidesViewFactory implements Factory<ScannerContract.ScannerView> {
  private final ScannerModule module;

  public ScannerModule_ProvidesViewFactory(ScannerModule module) {
    this.module = module;
  }

  @Override
  public ScannerContract.ScannerView get() {
    return providesView(module);
  }

  public static ScannerModule_ProvidesViewFactory create(ScannerModule module) {
    return new ScannerModule_ProvidesViewFactory(module);
  }

  public static ScannerContract.ScannerView providesView(ScannerModule instance) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // get() never returns null.
    return Preconditions.checkNotNull(instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
