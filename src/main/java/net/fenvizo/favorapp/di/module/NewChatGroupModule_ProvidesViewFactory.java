/*
 * Yields the new-chat-group view by calling the module's providesView each time get is invoked,
 * since the factory itself stores no view.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.fenvizo.favorapp.mvp.view.NewChatGroupContract;

public final class NewChatGroupModule_ProvidesViewFactory implements Factory<NewChatGroupContract.NewChatGroupView> {
  private final NewChatGroupModule module;

  public NewChatGroupModule_ProvidesViewFactory(NewChatGroupModule module) {
    this.module = module;
  }

  @Override
  public NewChatGroupContract.NewChatGroupView get() {
    return providesView(module);
  }

  public static NewChatGroupModule_ProvidesViewFactory create(NewChatGroupModule module) {
    return new NewChatGroupModule_ProvidesViewFactory(module);
  }

  /**
   * Callable directly with a module instance; a null view makes checkNotNull throw a
   * NullPointerException with the message below before anything receives it.
   */
  public static NewChatGroupContract.NewChatGroupView providesView(NewChatGroupModule instance) {
    return Preconditions.checkNotNull(
        instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
