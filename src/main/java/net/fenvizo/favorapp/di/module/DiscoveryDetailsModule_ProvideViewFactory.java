/*
 * Gives Dagger the event details view stored in DiscoveryDetailsModule. It does so through get()
 * on an instance from create(), or through the static provideView that the component can call
 * directly.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.fenvizo.favorapp.mvp.view.DiscoveryDetailsContract;

/**
 * Factory for the DicoveryDetailsView held by DiscoveryDetailsModule. Each get() calls the module again and keeps nothing itself.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoveryDetailsModule_ProvideViewFactory implements Factory<DiscoveryDetailsContract.DicoveryDetailsView> {
  private final DiscoveryDetailsModule module;

  public DiscoveryDetailsModule_ProvideViewFactory(DiscoveryDetailsModule module) {
    this.module = module;
  }

  @Override
  public DiscoveryDetailsContract.DicoveryDetailsView get() {
    return provideView(module);
  }

  public static DiscoveryDetailsModule_ProvideViewFactory create(DiscoveryDetailsModule module) {
    return new DiscoveryDetailsModule_ProvideViewFactory(module);
  }

  // If the module was built with a null view, this throws NullPointerException with the message
  // below instead of passing null on.
  public static DiscoveryDetailsContract.DicoveryDetailsView provideView(DiscoveryDetailsModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
