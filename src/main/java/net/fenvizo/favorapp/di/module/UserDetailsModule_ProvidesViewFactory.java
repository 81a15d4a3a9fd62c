/*
 * Lets a component obtain the UserDetailsView on demand: get() forwards to the static
 * providesView, which calls the module and rejects a null result. The static form can also be
 * called with a module alone, without a factory instance.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.fenvizo.favorapp.mvp.view.UserDetailsContract;

/**
 * Factory for the UserDetailsView held by UserDetailsModule. Each get() calls the module again.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserDetailsModule_ProvidesViewFactory implements Factory<UserDetailsContract.UserDetailsView> {
  private final UserDetailsModule module;

  public UserDetailsModule_ProvidesViewFactory(UserDetailsModule module) {
    this.module = module;
  }

  @Override
  public UserDetailsContract.UserDetailsView get() {
    return providesView(module);
  }

  public static UserDetailsModule_ProvidesViewFactory create(UserDetailsModule module) {
    return new UserDetailsModule_ProvidesViewFactory(module);
  }

  public static UserDetailsContract.UserDetailsView providesView(UserDetailsModule instance) {
    // checkNotNull throws NullPointerException with this message when the module returns a null
    // view, for example one built with a null constructor argument.
    return Preconditions.checkNotNull(instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
