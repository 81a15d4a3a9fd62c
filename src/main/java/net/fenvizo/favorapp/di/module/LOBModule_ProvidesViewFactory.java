/*
 * Supplies the LOBListView held by LOBModule: each get calls the module's providesView and throws
 * a NullPointerException if it returns null. No value is cached between calls.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.fenvizo.favorapp.mvp.view.LOBContract;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LOBModule_ProvidesViewFactory implements Factory<LOBContract.LOBListView> {
  private final LOBModule module;

  public LOBModule_ProvidesViewFactory(LOBModule module) {
    this.module = module;
  }

  @Override
  public LOBContract.LOBListView get() {
    return providesView(module);
  }

  // Same result as the public constructor.
  public static LOBModule_ProvidesViewFactory create(LOBModule module) {
    return new LOBModule_ProvidesViewFactory(module);
  }

  // Usable without a factory instance.
  public static LOBContract.LOBListView providesView(LOBModule instance) {
    return Preconditions.checkNotNull(instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
