/*
 * Supplies the login view to the dependency graph: get calls the module's providesView on every
 * invocation, and nothing is cached at this level.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.fenvizo.favorapp.mvp.view.LoginContract;

public final class LoginModule_ProvidesViewFactory implements Factory<LoginContract.LoginView> {
  private final LoginModule module;

  public LoginModule_ProvidesViewFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public LoginContract.LoginView get() {
    return providesView(module);
  }

  public static LoginModule_ProvidesViewFactory create(LoginModule module) {
    return new LoginModule_ProvidesViewFactory(module);
  }

  /**
   * Static entry point for callers that already hold the module; a null from providesView makes
   * checkNotNull throw a NullPointerException with the message below, so null never reaches an
   * injection site.
   */
  public static LoginContract.LoginView providesView(LoginModule instance) {
    return Preconditions.checkNotNull(
        instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
