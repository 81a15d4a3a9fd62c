/*
 * Builds an object graph that fills a ChatMediaUploadService with a messages repository and shared
 * preferences. The Builder collects a RoomModule and an ApplicationComponent. The constructor
 * wires the providers once through initialize, and inject then pulls values from those providers
 * into the service. The repository comes from the room module, built from its DAO and an executor
 * taken from the application component, and is cached per component instance. Shared preferences
 * are read from the application component again on every injection.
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
import net.fenvizo.favorapp.services.ChatMediaUploadService;
import net.fenvizo.favorapp.services.ChatMediaUploadService_MembersInjector;

public final class DaggerChatMediaUploadServiceComponent implements ChatMediaUploadServiceComponent {
  private final ApplicationComponent applicationComponent;

  private Provider<MessagesDao> provideMessagesDaoProvider;

  private Provider<Executor> exposeExecutorProvider;

  private Provider<MessagesDataRepository> provideMessagesDataRepositoryProvider;

  /**
   * Only reachable through Builder.build, which has already rejected missing inputs, so both
   * arguments are non-null here.
   */
  private DaggerChatMediaUploadServiceComponent(
      RoomModule roomModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(roomModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final RoomModule roomModuleParam, final ApplicationComponent applicationComponentParam) {
    // The DAO and executor providers are assigned first because the repository factory receives
    // them as arguments, and a later assignment would hand it null fields. DoubleCheck creates
    // each wrapped value on the first get() and reuses it afterwards, so injecting two services
    // through one component gives both the same repository.
    this.provideMessagesDaoProvider =
        DoubleCheck.provider(RoomModule_ProvideMessagesDaoFactory.create(roomModuleParam));
    this.exposeExecutorProvider = new ExposeExecutorProvider(applicationComponentParam);
    this.provideMessagesDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideMessagesDataRepositoryFactory.create(
                roomModuleParam, provideMessagesDaoProvider, exposeExecutorProvider));
  }

  @Override
  public void inject(ChatMediaUploadService service) {
    injectChatMediaUploadService(service);
  }

  private ChatMediaUploadService injectChatMediaUploadService(ChatMediaUploadService instance) {
    ChatMediaUploadService_MembersInjector.injectMessagesDataRepository(
        instance, provideMessagesDataRepositoryProvider.get());
    // Not cached: each injection asks the application component again. A null result throws
    // NullPointerException after the repository has already been set on the service.
    ChatMediaUploadService_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private RoomModule roomModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder roomModule(RoomModule roomModule) {
      this.roomModule = Preconditions.checkNotNull(roomModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * The setters already refuse null, so these checks only catch a setter that was never called.
     * Each call builds a fresh component with its own cached repository.
     */
    public ChatMediaUploadServiceComponent build() {
      if (roomModule == null) {
        throw new IllegalStateException(RoomModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChatMediaUploadServiceComponent(roomModule, applicationComponent);
    }
  }

  private static class ExposeExecutorProvider implements Provider<Executor> {
    private final ApplicationComponent applicationComponent;

    ExposeExecutorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Executor get() {
      // Not cached by this class, so the application component is read on each get(). A null
      // executor throws NullPointerException instead of reaching the repository.
      return Preconditions.checkNotNull(
          applicationComponent.exposeExecutor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
