/*
 * Wires the share-contact screen. initialize builds a cached contacts DAO and a cached contacts
 * repository fed by that DAO and by the application component's executor, and inject hands the
 * repository to a ShareContactActivity. The Builder needs a Room module and an application
 * component before build succeeds.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.dao.ContactsDao;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDataRepositoryFactory;
import net.fenvizo.favorapp.ui.activity.ShareContactActivity;
import net.fenvizo.favorapp.ui.activity.ShareContactActivity_MembersInjector;

public final class DaggerShareContactComponent implements ShareContactComponent {
  private Provider<ContactsDao> provideContactsDaoProvider;

  private Provider<ContactsDataRepository> provideContactsDataRepositoryProvider;

  /**
   * Assigned inside the repository step of initialize. It is not cached, so each get asks the
   * application component for the executor again and throws NullPointerException on null.
   */
  private Provider<Executor> exposeExecutorProvider;

  private DaggerShareContactComponent(
      RoomModule roomModuleParam, ApplicationComponent applicationComponentParam) {

    initialize(roomModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final RoomModule roomModuleParam, final ApplicationComponent applicationComponentParam) {

    // The DAO provider must be set first because the repository step below passes this field. In
    // the reverse order the repository factory would receive null.
    this.provideContactsDaoProvider =
        DoubleCheck.provider(RoomModule_ProvideContactsDaoFactory.create(roomModuleParam));
    this.provideContactsDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideContactsDataRepositoryFactory.create(
                roomModuleParam,
                provideContactsDaoProvider,
                exposeExecutorProvider =
                    new ExposeExecutorProvider(applicationComponentParam)));
  }

  @Override
  public void inject(ShareContactActivity activity) {
    injectShareContactActivity(activity);
  }

  /**
   * Activities injected through one component get the same repository, because its provider is
   * wrapped in DoubleCheck.
   */
  private ShareContactActivity injectShareContactActivity(ShareContactActivity instance) {
    ShareContactActivity_MembersInjector.injectContactsDataRepository(
        instance, provideContactsDataRepositoryProvider.get());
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
     * The Room module is checked before the application component, so when both are missing the
     * exception names the Room module.
     */
    public ShareContactComponent build() {
      if (roomModule == null) {
        throw new IllegalStateException(RoomModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerShareContactComponent(roomModule, applicationComponent);
    }
  }

  /**
   * Adapts the application component's executor accessor to a Provider for the repository factory.
   */
  private static class ExposeExecutorProvider implements Provider<Executor> {
    private final ApplicationComponent applicationComponent;

    ExposeExecutorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Executor get() {
      return Preconditions.checkNotNull(
          applicationComponent.exposeExecutor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
