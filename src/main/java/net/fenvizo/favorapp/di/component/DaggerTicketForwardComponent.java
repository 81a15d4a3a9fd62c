/*
 * Wires the ticket forward screen. A builder takes a RoomModule and an ApplicationComponent,
 * initialize chains them into cached providers, and inject fills a TicketForwardActivity with a
 * ContactsViewModelFactory and SharedPreferences. The chain feeds ContactsDao and the
 * application's Executor into ContactsDataRepository, which in turn feeds
 * ContactsViewModelFactory. Each DoubleCheck-wrapped object is built once per component instance
 * on first demand, so repeated injections share the same factory.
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
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsViewModelFactoryFactory;
import net.fenvizo.favorapp.ui.activity.TicketForwardActivity;
import net.fenvizo.favorapp.ui.activity.TicketForwardActivity_MembersInjector;
import net.fenvizo.favorapp.vm.ContactsViewModelFactory;

public final class DaggerTicketForwardComponent implements TicketForwardComponent {
  private Provider<ContactsDao> provideContactsDaoProvider;

  /**
   * Not cached itself: each get asks the application component for its Executor. The repository
   * provider that uses it is cached, so it is read once per component.
   */
  private Provider<Executor> exposeExecutorProvider;

  private Provider<ContactsDataRepository> provideContactsDataRepositoryProvider;

  private Provider<ContactsViewModelFactory> provideContactsViewModelFactoryProvider;

  /**
   * Used directly for SharedPreferences, which is looked up on every injection rather than cached.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerTicketForwardComponent(
      RoomModule roomModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(roomModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final RoomModule roomModuleParam, final ApplicationComponent applicationComponentParam) {
    // Providers are assigned in dependency order. The dao and executor come first, then the
    // repository that captures them, then the view model factory that captures the repository.
    // Reordering would pass null providers into the factories.
    this.provideContactsDaoProvider =
        DoubleCheck.provider(RoomModule_ProvideContactsDaoFactory.create(roomModuleParam));
    this.exposeExecutorProvider = new ExposeExecutorProvider(applicationComponentParam);
    this.provideContactsDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideContactsDataRepositoryFactory.create(
                roomModuleParam, provideContactsDaoProvider, exposeExecutorProvider));
    this.provideContactsViewModelFactoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideContactsViewModelFactoryFactory.create(
                roomModuleParam, provideContactsDataRepositoryProvider));
  }

  @Override
  public void inject(TicketForwardActivity ticketForwardActivity) {
    injectTicketForwardActivity(ticketForwardActivity);
  }

  private TicketForwardActivity injectTicketForwardActivity(
      TicketForwardActivity instance) {
    // The first get here triggers the whole chain: dao, executor, repository, then view model
    // factory. Later injections reuse the cached factory.
    TicketForwardActivity_MembersInjector.injectContactsViewModelFactory(
        instance, provideContactsViewModelFactoryProvider.get());
    TicketForwardActivity_MembersInjector.injectSharedPreferences(
        instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private RoomModule roomModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Null is rejected at once with a NullPointerException.
     */
    public Builder roomModule(RoomModule roomModule) {
      this.roomModule = Preconditions.checkNotNull(roomModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if roomModule or applicationComponent was not set.
     */
    public TicketForwardComponent build() {
      Preconditions.checkBuilderRequirement(roomModule, RoomModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerTicketForwardComponent(roomModule, applicationComponent);
    }
  }

  /**
   * Bridges the application component's executor accessor to Provider. It calls the accessor on
   * every get and fails with a NullPointerException on null.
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
}
