/*
 * Supplies a SettingsContract.SettingsView by calling providesView on the held SettingsModule,
 * with nothing else to resolve.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.fenvizo.favorapp.mvp.view.SettingsContract;

public final class SettingsModule_ProvidesViewFactory implements Factory<SettingsContract.SettingsView> {
  private final SettingsModule module;

  public SettingsModule_ProvidesViewFactory(SettingsModule module) {
    this.module = module;
  }

  @Override
  public SettingsContract.SettingsView get() {
    return providesView(module);
  }

  public static SettingsModule_ProvidesViewFactory create(SettingsModule module) {
    return new SettingsModule_ProvidesViewFactory(module);
  }

  public static SettingsContract.SettingsView providesView(SettingsModule instance) {
    // A null returned by the module becomes a NullPointerException carrying this message, so
    // callers of get() never see null.
    return Preconditions.checkNotNull(instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
