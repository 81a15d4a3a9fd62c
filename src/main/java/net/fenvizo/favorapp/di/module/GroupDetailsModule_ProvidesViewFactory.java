/*
 * Supplies the GroupDetailsView held by GroupDetailsModule: get forwards to the module's
 * providesView and rejects a null result with a NullPointerException. Nothing is cached here, so
 * each get asks the module again.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.fenvizo.favorapp.mvp.view.GroupDetailsContract;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GroupDetailsModule_ProvidesViewFactory implements Factory<GroupDetailsContract.GroupDetailsView> {
  private final GroupDetailsModule module;

  public GroupDetailsModule_ProvidesViewFactory(GroupDetailsModule module) {
    this.module = module;
  }

  @Override
  public GroupDetailsContract.GroupDetailsView get() {
    return providesView(module);
  }

  // Builds the same factory as the public constructor, with the same module.
  public static GroupDetailsModule_ProvidesViewFactory create(GroupDetailsModule module) {
    return new GroupDetailsModule_ProvidesViewFactory(module);
  }

  // Static, so the view can be fetched from a module without a factory instance.
  public static GroupDetailsContract.GroupDetailsView providesView(GroupDetailsModule instance) {
    return Preconditions.checkNotNull(instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
