/*
 * Exposes the filter screen's view held in DiscoveryFilterModule to Dagger. It does so via get()
 * on an instance made by create(), or via the static providesView, which the component may call
 * without an instance.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.fenvizo.favorapp.mvp.view.DiscoveryFilterContract;

/**
 * Factory for the DiscoveryFilterView held by DiscoveryFilterModule. Each get() calls the module again and keeps nothing itself.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoveryFilterModule_ProvidesViewFactory implements Factory<DiscoveryFilterContract.DiscoveryFilterView> {
  private final DiscoveryFilterModule module;

  public DiscoveryFilterModule_ProvidesViewFactory(DiscoveryFilterModule module) {
    this.module = module;
  }

  @Override
  public DiscoveryFilterContract.DiscoveryFilterView get() {
    return providesView(module);
  }

  public static DiscoveryFilterModule_ProvidesViewFactory create(DiscoveryFilterModule module) {
    return new DiscoveryFilterModule_ProvidesViewFactory(module);
  }

  // Throws NullPointerException with the message below when the module holds a null view, because
  // the binding is not @Nullable.
  public static DiscoveryFilterContract.DiscoveryFilterView providesView(DiscoveryFilterModule instance) {
    return Preconditions.checkNotNull(instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
