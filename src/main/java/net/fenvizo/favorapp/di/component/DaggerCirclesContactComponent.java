/*
 * Builds a CirclesContactComponent. Builder.build() checks its three inputs and calls the private
 * constructor, which keeps the application component and runs initialize to set up four cached
 * providers. Module methods run lazily, on the first get() of each provider. inject hands off to
 * injectCirclesContactsActivity, which creates a new presenter through getCirclesContactsPresenter
 * and then sets the activity's preferences. Repeated injections by one instance therefore share
 * the view, ApiService and repository, but each gets a new presenter. Two static nested providers
 * read Retrofit and the Executor from the application component on demand.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.dao.ContactsDao;
import net.fenvizo.favorapp.di.module.CirclesContactsModule;
import net.fenvizo.favorapp.di.module.CirclesContactsModule_ProvideApiService$app_favorappProductionVersionReleaseFactory;
import net.fenvizo.favorapp.di.module.CirclesContactsModule_ProvidesView$app_favorappProductionVersionReleaseFactory;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDataRepositoryFactory;
import net.fenvizo.favorapp.mvp.presenter.CirclesContactsPresenter;
import net.fenvizo.favorapp.mvp.presenter.CirclesContactsPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.CirclesContactsPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.ICirclesContactsContract;
import net.fenvizo.favorapp.ui.activity.CirclesContactsActivity;
import net.fenvizo.favorapp.ui.activity.CirclesContactsActivity_MembersInjector;

import retrofit2.Retrofit;

/**
 * Wires the circles contact switches screen, in the form of its committed siblings. The view, API
 * service, contacts DAO and repository are created once per component; preferences, context,
 * Retrofit and the executor come from the application component.
 */
public final class DaggerCirclesContactComponent implements CirclesContactComponent {
  /**
   * DoubleCheck-cached: one view per component instance, created by the module on first get().
   */
  private Provider<ICirclesContactsContract.ICirclesContactsView> providesViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<ContactsDao> provideContactsDaoProvider;

  private Provider<ContactsDataRepository> provideContactsDataRepositoryProvider;

  /**
   * Read again on every presenter or activity injection for context and preferences; nothing from
   * it is cached here.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerCirclesContactComponent(CirclesContactsModule circlesContactsModuleParam,
      RoomModule roomModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(circlesContactsModuleParam, roomModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private CirclesContactsPresenter getCirclesContactsPresenter() {
    // The view goes into the constructor; the other presenter fields are set afterwards, so they
    // are still unset while the constructor runs.
    return injectCirclesContactsPresenter(CirclesContactsPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  private void initialize(final CirclesContactsModule circlesContactsModuleParam,
      final RoomModule roomModuleParam, final ApplicationComponent applicationComponentParam) {
    this.providesViewProvider = DoubleCheck.provider(CirclesContactsModule_ProvidesView$app_favorappProductionVersionReleaseFactory.create(circlesContactsModuleParam));
    this.provideApiServiceProvider = DoubleCheck.provider(CirclesContactsModule_ProvideApiService$app_favorappProductionVersionReleaseFactory.create(circlesContactsModuleParam, new ExposeRetrofitProvider(applicationComponentParam)));
    this.provideContactsDaoProvider = DoubleCheck.provider(RoomModule_ProvideContactsDaoFactory.create(roomModuleParam));
    // The repository factory receives the cached DAO provider, so it is built against this
    // component's single DAO.
    this.provideContactsDataRepositoryProvider = DoubleCheck.provider(RoomModule_ProvideContactsDataRepositoryFactory.create(roomModuleParam, provideContactsDaoProvider, new ExposeExecutorProvider(applicationComponentParam)));
  }

  @Override
  public void inject(CirclesContactsActivity activity) {
    // The returned instance is the same activity and is discarded.
    injectCirclesContactsActivity(activity);
  }

  private CirclesContactsPresenter injectCirclesContactsPresenter(CirclesContactsPresenter instance) {
    // Order matters on failure: if creating the ApiService throws, the repository and later fields
    // are never reached for this presenter.
    CirclesContactsPresenter_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    CirclesContactsPresenter_MembersInjector.injectContactsDataRepository(instance, provideContactsDataRepositoryProvider.get());
    CirclesContactsPresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(applicationComponent.exposeContext(), "Cannot return null from a non-@Nullable component method"));
    CirclesContactsPresenter_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private CirclesContactsActivity injectCirclesContactsActivity(CirclesContactsActivity instance) {
    // The presenter is built before preferences are set, so any failure while creating its
    // dependencies leaves the activity with neither field.
    CirclesContactsActivity_MembersInjector.injectPresenter(instance, getCirclesContactsPresenter());
    CirclesContactsActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the inputs for build(); each setter throws NullPointerException on null, and the last
   * call wins.
   */
  public static final class Builder {
    private CirclesContactsModule circlesContactsModule;

    private RoomModule roomModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder circlesContactsModule(CirclesContactsModule circlesContactsModule) {
      this.circlesContactsModule = Preconditions.checkNotNull(circlesContactsModule);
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

    /**
     * Throws IllegalStateException for the first missing input, checked in the order contacts
     * module, RoomModule, application component.
     */
    public CirclesContactComponent build() {
      Preconditions.checkBuilderRequirement(circlesContactsModule, CirclesContactsModule.class);
      Preconditions.checkBuilderRequirement(roomModule, RoomModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerCirclesContactComponent(circlesContactsModule, roomModule, applicationComponent);
    }
  }

  /**
   * Static, so it holds only the application component and not the outer component; it caches
   * nothing, so every get() calls exposeRetrofit() again.
   */
  private static class ExposeRetrofitProvider implements Provider<Retrofit> {
    private final ApplicationComponent applicationComponent;

    ExposeRetrofitProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Retrofit get() {
      // A null Retrofit becomes a NullPointerException here rather than reaching the ApiService
      // factory.
      return Preconditions.checkNotNull(applicationComponent.exposeRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the Executor passed to the repository factory: no caching, and a fresh
   * exposeExecutor() call and null check on each get().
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
