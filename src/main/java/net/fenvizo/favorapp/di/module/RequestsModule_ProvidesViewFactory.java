/*
 * Yields the requests view by delegating get to the module's providesView, repeated on each call
 * with nothing cached here.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.fenvizo.favorapp.mvp.view.RequestsContract;

public final class RequestsModule_ProvidesViewFactory implements Factory<RequestsContract.RequestsView> {
  private final RequestsModule module;

  public RequestsModule_ProvidesViewFactory(RequestsModule module) {
    this.module = module;
  }

  @Override
  public RequestsContract.RequestsView get() {
    return providesView(module);
  }

  public static RequestsModule_ProvidesViewFactory create(RequestsModule module) {
    return new RequestsModule_ProvidesViewFactory(module);
  }

  /**
   * Static entry point taking the module directly; a null view causes checkNotNull to throw a
   * NullPointerException with the message below.
   */
  public static RequestsContract.RequestsView providesView(RequestsModule instance) {
    return Preconditions.checkNotNull(
        instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
