/*
 * Fills the two injected fields of DaggerActivity: injectMembers takes one value from each
 * Provider, the fragment DispatchingAndroidInjector first and then the ViewModelProvider.Factory,
 * and assigns them through the static inject methods, which can also be called directly with
 * ready-made values. Providers are stored, not resolved, at construction, so each injectMembers
 * call asks them again.
 */
package net.fenvizo.favorapp.base;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/*
 * Injects the {@link DispatchingAndroidInjector} and the {@link ViewModelProvider.Factory}
 * into {@link DaggerActivity}.
 */
@SuppressWarnings("NullableProblems")
public final class DaggerActivity_MembersInjector implements MembersInjector<DaggerActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DaggerActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DaggerActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DaggerActivity_MembersInjector(dispatchingAndroidInjectorProvider, viewModelFactoryProvider);
  }

  /**
   * Whether repeated calls yield the same objects depends on how each Provider is bound.
   */
  @Override
  public void injectMembers(DaggerActivity instance) {
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectDispatchingAndroidInjector(
      DaggerActivity instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    // Writes the field directly, so DaggerActivity must keep it non-private and visible within
    // this package.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectViewModelFactory(DaggerActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
