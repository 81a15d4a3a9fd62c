/*
 * Wires the booking screen, giving a BookingActivity SharedPreferences and Gson from a parent
 * ApplicationComponent plus a freshly built BookingPresenter. The presenter is built around the
 * view supplied by BookingModule. It then gets an ApiService built from the parent's Retrofit,
 * along with the parent's SharedPreferences and Context. Builder.build() requires both the module
 * and the parent.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.module.BookingModule;
import net.fenvizo.favorapp.di.module.BookingModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.BookingModule_ProvidesViewFactory;
import net.fenvizo.favorapp.mvp.presenter.BookingPresenter;
import net.fenvizo.favorapp.mvp.presenter.BookingPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.BookingPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.BookingContract;
import net.fenvizo.favorapp.ui.activity.BookingActivity;
import net.fenvizo.favorapp.ui.activity.BookingActivity_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerBookingComponent implements BookingComponent {
  private Provider<BookingContract.BookingView> providesViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<Retrofit> exposeRetrofitProvider;

  /**
   * Kept so that injection can reach the parent's SharedPreferences, Context and Gson. Each is
   * fetched on demand at inject time rather than cached here.
   */
  private ApplicationComponent applicationComponent;

  private DaggerBookingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Cached, so every presenter this component creates is handed the same view instance.
    this.providesViewProvider =
        DoubleCheck.provider(BookingModule_ProvidesViewFactory.create(builder.bookingModule));

    // Not cached, so each get() asks the parent, which returns its single Retrofit. This must be
    // assigned before the ApiService provider, which captures it.
    this.exposeRetrofitProvider = new ExposeRetrofitProvider(builder.applicationComponent);

    // The ApiService is built once, on the first presenter injection, and then reused.
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            BookingModule_ProvideApiServiceFactory.create(
                builder.bookingModule, exposeRetrofitProvider));

    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(BookingActivity bookingActivity) {
    injectBookingActivity(bookingActivity);
  }

  /**
   * Builds a new presenter on every call; only the view and ApiService are shared across calls.
   */
  private BookingPresenter getBookingPresenter() {
    return injectBookingPresenter(BookingPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  private BookingPresenter injectBookingPresenter(BookingPresenter instance) {
    BookingPresenter_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    // checkNotNull turns a null from the parent into a NullPointerException carrying this message
    // instead of injecting null.
    BookingPresenter_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    BookingPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeContext(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The presenter is fully constructed and injected before it is assigned to the activity, between
   * the SharedPreferences and Gson steps.
   */
  private BookingActivity injectBookingActivity(BookingActivity instance) {
    BookingActivity_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    BookingActivity_MembersInjector.injectPresenter(instance, getBookingPresenter());
    BookingActivity_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeGson(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private BookingModule bookingModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * The module is checked first, so a builder missing both values reports BookingModule.
     */
    public BookingComponent build() {
      if (bookingModule == null) {
        throw new IllegalStateException(BookingModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBookingComponent(this);
    }

    public Builder bookingModule(BookingModule bookingModule) {
      this.bookingModule = Preconditions.checkNotNull(bookingModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Adapts the parent's exposeRetrofit() to the Provider interface so module factories can depend
   * on it, null-checking on every get().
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
