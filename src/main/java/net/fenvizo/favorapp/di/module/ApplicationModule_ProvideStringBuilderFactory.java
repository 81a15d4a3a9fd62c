/*
 * Binds a StringBuilder from ApplicationModule. get() calls the module through the static
 * provideStringBuilder on every request, so the module method, not this class, decides whether
 * callers share one builder.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideStringBuilderFactory implements Factory<StringBuilder> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideStringBuilderFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public StringBuilder get() {
    return provideStringBuilder(module);
  }

  public static ApplicationModule_ProvideStringBuilderFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideStringBuilderFactory(module);
  }

  public static StringBuilder provideStringBuilder(ApplicationModule instance) {
    // A null return is turned into a NullPointerException.
    return Preconditions.checkNotNull(instance.provideStringBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
