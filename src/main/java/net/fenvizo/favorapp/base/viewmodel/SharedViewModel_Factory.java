/*
 * Builds SharedViewModel instances from a BaseRepository Provider: get asks the Provider for a
 * repository and wraps it in a new view model on every call, while newInstance does the same with
 * a repository the caller already holds.
 */
package net.fenvizo.favorapp.base.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fenvizo.favorapp.base.BaseRepository;

/*
 * This class enables injectable <code>ViewModel</code>.
 */
@SuppressWarnings("NullableProblems")
public final class SharedViewModel_Factory implements Factory<SharedViewModel> {
  private final Provider<BaseRepository> commonRepositoryProvider;

  public SharedViewModel_Factory(Provider<BaseRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public SharedViewModel get() {
    return new SharedViewModel(commonRepositoryProvider.get());
  }

  public static SharedViewModel_Factory create(Provider<BaseRepository> commonRepositoryProvider) {
    return new SharedViewModel_Factory(commonRepositoryProvider);
  }

  /**
   * Skips the Provider entirely.
   */
  public static SharedViewModel newInstance(BaseRepository commonRepository) {
    return new SharedViewModel(commonRepository);
  }
}
