/*
 * Supplies the LocationView held by LocationFilterModule through the module's provideView, named
 * here in the singular unlike the other view factories. Each get calls the module again and throws
 * a NullPointerException on a null view.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.fenvizo.favorapp.mvp.view.LocationFilterContract;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationFilterModule_ProvideViewFactory implements Factory<LocationFilterContract.LocationView> {
  private final LocationFilterModule module;

  public LocationFilterModule_ProvideViewFactory(LocationFilterModule module) {
    this.module = module;
  }

  @Override
  public LocationFilterContract.LocationView get() {
    return provideView(module);
  }

  // Builds the same factory as the public constructor.
  public static LocationFilterModule_ProvideViewFactory create(LocationFilterModule module) {
    return new LocationFilterModule_ProvideViewFactory(module);
  }

  // Static, so the view can be obtained from a module without a factory.
  public static LocationFilterContract.LocationView provideView(LocationFilterModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
