/*
 * Wires the booking details screen. The activity receives a contacts repository, a group
 * repository, the parent ApplicationComponent's SharedPreferences and a new
 * BookingDetailsPresenter. Both repositories come from RoomModule, each built from its DAO and the
 * parent's Executor. The presenter is built around the view from BookingDetailsModule and then
 * given an ApiService made from the parent's Retrofit plus the parent's SharedPreferences and
 * Context. The DAOs, repositories, view and ApiService are each created once per component
 * instance and reused.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.dao.ContactsDao;
import net.fenvizo.favorapp.db.dao.GroupDao;
import net.fenvizo.favorapp.di.module.BookingDetailsModule;
import net.fenvizo.favorapp.di.module.BookingDetailsModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.BookingDetailsModule_ProvidesViewFactory;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDataRepositoryFactory;
import net.fenvizo.favorapp.mvp.presenter.BookingDetailsPresenter;
import net.fenvizo.favorapp.mvp.presenter.BookingDetailsPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.BookingDetailsPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.BookingDetailsContract;
import net.fenvizo.favorapp.ui.activity.BookingDetailsActivity;
import net.fenvizo.favorapp.ui.activity.BookingDetailsActivity_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerBookingDetailsComponent implements BookingDetailsComponent {
  private Provider<BookingDetailsContract.BookingDetailsView> providesViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<Retrofit> exposeRetrofitProvider;

  private Provider<ContactsDao> provideContactsDaoProvider;

  private Provider<Executor> exposeExecutorProvider;

  private Provider<ContactsDataRepository> provideContactsDataRepositoryProvider;

  private Provider<GroupDao> provideGroupDaoProvider;

  private Provider<GroupDataRepository> provideGroupDataRepositoryProvider;

  /**
   * Used only at inject time, to fetch SharedPreferences and Context from the parent with a null
   * check on each fetch.
   */
  private ApplicationComponent applicationComponent;

  private DaggerBookingDetailsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The DAO and executor providers must be assigned before the repository providers that capture
   * them, and the Retrofit adapter before the ApiService. The Room group and the booking group do
   * not depend on each other.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideContactsDaoProvider =
        DoubleCheck.provider(
            RoomModule_ProvideContactsDaoFactory.create(builder.roomModule));

    // Both repositories share this one adapter, and because the parent caches its Executor, they
    // receive the same Executor.
    this.exposeExecutorProvider = new ExposeExecutorProvider(builder.applicationComponent);

    // Cached per component instance. DaggerBookingFragmentsComponent calls the same RoomModule
    // factories but builds its own repository instance.
    this.provideContactsDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideContactsDataRepositoryFactory.create(
                builder.roomModule, provideContactsDaoProvider, exposeExecutorProvider));

    this.provideGroupDaoProvider =
        DoubleCheck.provider(
            RoomModule_ProvideGroupDaoFactory.create(builder.roomModule));

    this.provideGroupDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideGroupDataRepositoryFactory.create(
                builder.roomModule, provideGroupDaoProvider, exposeExecutorProvider));

    this.providesViewProvider =
        DoubleCheck.provider(
            BookingDetailsModule_ProvidesViewFactory.create(builder.bookingDetailsModule));

    this.exposeRetrofitProvider = new ExposeRetrofitProvider(builder.applicationComponent);

    this.provideApiServiceProvider =
        DoubleCheck.provider(
            BookingDetailsModule_ProvideApiServiceFactory.create(
                builder.bookingDetailsModule, exposeRetrofitProvider));

    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(BookingDetailsActivity bookingDetailsActivity) {
    injectBookingDetailsActivity(bookingDetailsActivity);
  }

  /**
   * Returns a new presenter on each call, sharing the cached view and ApiService with any earlier
   * presenter.
   */
  private BookingDetailsPresenter getBookingDetailsPresenter() {
    return injectBookingDetailsPresenter(
        BookingDetailsPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  /**
   * The ApiService get() here is what first triggers exposeRetrofit() on the parent, so a failure
   * building Retrofit surfaces during activity injection.
   */
  private BookingDetailsPresenter injectBookingDetailsPresenter(BookingDetailsPresenter instance) {
    BookingDetailsPresenter_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    BookingDetailsPresenter_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    BookingDetailsPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeContext(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Both repositories are set before the presenter is built; unlike the booking activity, no Gson
   * is injected here.
   */
  private BookingDetailsActivity injectBookingDetailsActivity(BookingDetailsActivity instance) {
    BookingDetailsActivity_MembersInjector.injectContactsDataRepository(
        instance, provideContactsDataRepositoryProvider.get());
    BookingDetailsActivity_MembersInjector.injectGroupDataRepository(
        instance, provideGroupDataRepositoryProvider.get());
    BookingDetailsActivity_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    BookingDetailsActivity_MembersInjector.injectPresenter(instance, getBookingDetailsPresenter());
    return instance;
  }

  public static final class Builder {
    private BookingDetailsModule bookingDetailsModule;

    private RoomModule roomModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks run in the order details module, RoomModule, parent, so the exception names the first
     * one that is missing.
     */
    public BookingDetailsComponent build() {
      if (bookingDetailsModule == null) {
        throw new IllegalStateException(
            BookingDetailsModule.class.getCanonicalName() + " must be set");
      }
      if (roomModule == null) {
        throw new IllegalStateException(RoomModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBookingDetailsComponent(this);
    }

    public Builder bookingDetailsModule(BookingDetailsModule bookingDetailsModule) {
      this.bookingDetailsModule = Preconditions.checkNotNull(bookingDetailsModule);
      return this;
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
   * Adapts the parent's exposeExecutor() to a Provider, null-checking on each get() and caching
   * nothing itself.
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

  /**
   * This Retrofit adapter is a separate nested class in each component, so editing it here leaves
   * the booking component's copy unchanged.
   */
  private static class ExposeRetrofitProvider implements Provider<Retrofit> {
    private final ApplicationComponent applicationComponent;

    ExposeRetrofitProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(
          applicationComponent.exposeRetrofit(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
