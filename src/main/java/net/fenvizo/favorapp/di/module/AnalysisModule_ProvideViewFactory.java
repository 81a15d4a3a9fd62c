/*
 * Supplies the analysis view to Dagger by delegating to AnalysisModule.provideView() and rejecting
 * a null result.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.fenvizo.favorapp.mvp.view.AnalysisContract;

public final class AnalysisModule_ProvideViewFactory
    implements Factory<AnalysisContract.AnalysisView> {
  private final AnalysisModule module;

  public AnalysisModule_ProvideViewFactory(AnalysisModule module) {
    this.module = module;
  }

  @Override
  public AnalysisContract.AnalysisView get() {
    return provideView(module);
  }

  public static AnalysisModule_ProvideViewFactory create(AnalysisModule module) {
    return new AnalysisModule_ProvideViewFactory(module);
  }

  /**
   * Both get() and direct callers use this method. It throws NullPointerException with the given
   * message when the module returns null, so a view is never handed out as null.
   */
  public static AnalysisContract.AnalysisView provideView(AnalysisModule instance) {
    return Preconditions.checkNotNull(instance.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
