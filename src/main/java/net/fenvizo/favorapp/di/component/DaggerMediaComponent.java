/*
 * Builds one messages repository per component from a RoomModule and an ApplicationComponent, and
 * injects it into MediaListFragment and DocumentsFragment. build() checks both inputs.
 * initialize() then creates a cached DAO provider, an uncached executor adapter, and a cached
 * repository provider fed by the two. Because the repository provider is cached, fragments
 * injected through the same component share one repository. DocumentsFragment also receives a Gson
 * read from the application component on each injection.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.db.dao.MessagesDao;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideMessagesDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideMessagesDataRepositoryFactory;
import net.fenvizo.favorapp.ui.fragment.DocumentsFragment;
import net.fenvizo.favorapp.ui.fragment.DocumentsFragment_MembersInjector;
import net.fenvizo.favorapp.ui.fragment.MediaListFragment;
import net.fenvizo.favorapp.ui.fragment.MediaListFragment_MembersInjector;

public final class DaggerMediaComponent implements MediaComponent {
  private Provider<MessagesDao> provideMessagesDaoProvider;

  /**
   * Each get() goes back to the application component; only the repository built from it is
   * cached.
   */
  private Provider<Executor> exposeExecutorProvider;

  private Provider<MessagesDataRepository> provideMessagesDataRepositoryProvider;

  /**
   * Retained for the Gson lookup in injectDocumentsFragment.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerMediaComponent(RoomModule roomModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(roomModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the repository factory takes the current values of the DAO and executor
   * provider fields, so both must be assigned before it or it would receive null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final RoomModule roomModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.provideMessagesDaoProvider = DoubleCheck.provider(RoomModule_ProvideMessagesDaoFactory.create(roomModuleParam));
    this.exposeExecutorProvider = new ExposeExecutorProvider(applicationComponentParam);
    this.provideMessagesDataRepositoryProvider = DoubleCheck.provider(RoomModule_ProvideMessagesDataRepositoryFactory.create(roomModuleParam, provideMessagesDaoProvider, exposeExecutorProvider));
  }

  @Override
  public void inject(MediaListFragment mediaListFragment) {
    injectMediaListFragment(mediaListFragment);
  }

  @Override
  public void inject(DocumentsFragment documentsFragment) {
    injectDocumentsFragment(documentsFragment);
  }

  /**
   * Only the repository is injected; the first get() on this component builds it, and later calls
   * return the same object.
   */
  private MediaListFragment injectMediaListFragment(MediaListFragment instance) {
    MediaListFragment_MembersInjector.injectMessagesDataRepository(instance, provideMessagesDataRepositoryProvider.get());
    return instance;
  }

  private DocumentsFragment injectDocumentsFragment(DocumentsFragment instance) {
    DocumentsFragment_MembersInjector.injectMessagesDataRepository(instance, provideMessagesDataRepositoryProvider.get());
    // Gson is requested on every injection; a null from exposeGson() throws NullPointerException.
    DocumentsFragment_MembersInjector.injectGson(instance, Preconditions.checkNotNull(applicationComponent.exposeGson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Adapts exposeExecutor() to a Provider; a null result fails with NullPointerException on every
   * get().
   */
  private static class ExposeExecutorProvider implements Provider<Executor> {
    private final ApplicationComponent applicationComponent;

    ExposeExecutorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Executor get() {
      return Preconditions.checkNotNull(applicationComponent.exposeExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private RoomModule roomModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder roomModule(RoomModule roomModule) {
      this.roomModule = Preconditions.checkNotNull(roomModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Both setters are required; a missing one throws IllegalStateException naming the module or
     * component class.
     */
    public MediaComponent build() {
      Preconditions.checkBuilderRequirement(roomModule, RoomModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerMediaComponent(roomModule, applicationComponent);
    }
  }
}
