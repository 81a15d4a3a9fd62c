/*
 * Supplies the RequestsView held by IndividualContactsModule: get calls the module's providesView
 * each time and turns a null result into a NullPointerException. Nothing is stored here besides
 * the module.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.fenvizo.favorapp.mvp.view.IndividualContactsContract;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IndividualContactsModule_ProvidesViewFactory implements Factory<IndividualContactsContract.RequestsView> {
  private final IndividualContactsModule module;

  public IndividualContactsModule_ProvidesViewFactory(IndividualContactsModule module) {
    this.module = module;
  }

  @Override
  public IndividualContactsContract.RequestsView get() {
    return providesView(module);
  }

  // Equivalent to the public constructor; it exists so callers can build the factory through a
  // static method.
  public static IndividualContactsModule_ProvidesViewFactory create(IndividualContactsModule module) {
    return new IndividualContactsModule_ProvidesViewFactory(module);
  }

  // Static, so the view can be read from a module without creating a factory.
  public static IndividualContactsContract.RequestsView providesView(
      IndividualContactsModule instance) {
    return Preconditions.checkNotNull(instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
