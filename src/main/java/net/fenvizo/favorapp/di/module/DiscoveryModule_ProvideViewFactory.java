/*
 * Exposes the EventsView stored in DiscoveryModule to Dagger. It does so through get() on an
 * instance from create(), or through the static provideView, which needs no factory instance.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.fenvizo.favorapp.mvp.view.DiscoveryContract;

/**
 * Factory for the EventsView held by DiscoveryModule. Each get() calls the module again and keeps nothing itself.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoveryModule_ProvideViewFactory implements Factory<DiscoveryContract.EventsView> {
  private final DiscoveryModule module;

  public DiscoveryModule_ProvideViewFactory(DiscoveryModule module) {
    this.module = module;
  }

  @Override
  public DiscoveryContract.EventsView get() {
    return provideView(module);
  }

  public static DiscoveryModule_ProvideViewFactory create(DiscoveryModule module) {
    return new DiscoveryModule_ProvideViewFactory(module);
  }

  // A null view in the module becomes a NullPointerException here with the message below, rather
  // than a null handed to the screen's presenter.
  public static DiscoveryContract.EventsView provideView(DiscoveryModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
