/*
 * Injects the upcoming and history booking fragments with a contacts repository built from
 * RoomModule's DAO and the parent ApplicationComponent's Executor. The repository provider is
 * cached, so both fragment types injected through one component instance receive the same
 * repository. Builder.build() requires both RoomModule and the parent.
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
import net.fenvizo.favorapp.ui.fragment.BookingHistoryFragment;
import net.fenvizo.favorapp.ui.fragment.BookingHistoryFragment_MembersInjector;
import net.fenvizo.favorapp.ui.fragment.BookingUpcomingFragment;
import net.fenvizo.favorapp.ui.fragment.BookingUpcomingFragment_MembersInjector;

public final class DaggerBookingFragmentsComponent implements BookingFragmentsComponent {
  private Provider<ContactsDao> provideContactsDaoProvider;

  private Provider<Executor> exposeExecutorProvider;

  /**
   * Built on the first inject call from either fragment type, then reused.
   */
  private Provider<ContactsDataRepository> provideContactsDataRepositoryProvider;

  private DaggerBookingFragmentsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The parent is not kept in a field here, because its only use is the executor adapter created
   * below.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideContactsDaoProvider =
        DoubleCheck.provider(
            RoomModule_ProvideContactsDaoFactory.create(builder.roomModule));

    // Must be assigned before the repository factory, which captures this provider object.
    this.exposeExecutorProvider = new ExposeExecutorProvider(builder.applicationComponent);

    this.provideContactsDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideContactsDataRepositoryFactory.create(
                builder.roomModule, provideContactsDaoProvider, exposeExecutorProvider));
  }

  @Override
  public void inject(BookingUpcomingFragment bookingUpcomingFragment) {
    injectBookingUpcomingFragment(bookingUpcomingFragment);
  }

  @Override
  public void inject(BookingHistoryFragment bookingHistoryFragment) {
    injectBookingHistoryFragment(bookingHistoryFragment);
  }

  /**
   * Injection changes the given fragment in place, and the same instance is returned.
   */
  private BookingUpcomingFragment injectBookingUpcomingFragment(BookingUpcomingFragment instance) {
    BookingUpcomingFragment_MembersInjector.injectContactsDataRepository(
        instance, provideContactsDataRepositoryProvider.get());
    return instance;
  }

  private BookingHistoryFragment injectBookingHistoryFragment(BookingHistoryFragment instance) {
    BookingHistoryFragment_MembersInjector.injectContactsDataRepository(
        instance, provideContactsDataRepositoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private RoomModule roomModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * RoomModule is checked before the parent, so a builder missing both reports RoomModule.
     */
    public BookingFragmentsComponent build() {
      if (roomModule == null) {
        throw new IllegalStateException(RoomModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBookingFragmentsComponent(this);
    }

    public Builder roomModule(RoomModule roomModule) {
      this.roomModule = Preconditions.checkNotNull(roomModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Each get() re-queries the parent with a null check. The cached repository provider calls it
   * only once, so the parent is asked once per repository.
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
