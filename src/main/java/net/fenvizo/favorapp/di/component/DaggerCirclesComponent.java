/*
 * Builds a CirclesComponent. The Builder gathers the two modules and the application component,
 * and build() checks them. The private constructor then stores the application component and runs
 * initialize to set up the provider fields. Those providers are lazy, so no module method runs
 * until the first inject call reaches them. Each inject first builds a fresh presenter through
 * getCirclesPresenter and injectCirclesPresenter, then sets the target's other fields. A fragment
 * and an activity injected by one instance therefore share the view, ApiService and repository but
 * not the presenter.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.dao.ContactsDao;
import net.fenvizo.favorapp.di.module.CirclesModule;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDataRepositoryFactory;
import net.fenvizo.favorapp.mvp.presenter.CirclesPresenter;
import net.fenvizo.favorapp.mvp.presenter.CirclesPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.CirclesPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.CirclesContract;
import net.fenvizo.favorapp.ui.activity.CircleDetailsActivity;
import net.fenvizo.favorapp.ui.activity.CircleDetailsActivity_MembersInjector;
import net.fenvizo.favorapp.ui.fragment.CirclesFragment;
import net.fenvizo.favorapp.ui.fragment.CirclesFragment_MembersInjector;

/**
 * Injects the circles feed and a post's details screen, in the form of DaggerCommentsComponent.
 * The view, ApiService, DAO and repository are cached for the life of one component instance;
 * Context, SharedPreferences, Gson, Retrofit and Executor are read from the application component.
 */
public final class DaggerCirclesComponent implements CirclesComponent {
  /**
   * Wrapped in DoubleCheck: the first get() calls provideView() and every later get() returns that
   * same object; a null result throws NullPointerException at that first get.
   */
  private Provider<CirclesContract.CirclesView> provideViewProvider;

  /**
   * Filled on first get() from provideApiService given the application's Retrofit, then reused by
   * the presenter and the fragment.
   */
  private Provider<ApiService> provideApiServiceProvider;

  private Provider<ContactsDao> provideContactsDaoProvider;

  private Provider<ContactsDataRepository> provideContactsDataRepositoryProvider;

  /**
   * Held for the lookups that are not cached here: exposeGson, exposeSharedPreferences and
   * exposeContext are called again on every injection.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Private, so the only path in is Builder.build(), which has already checked every input.
   */
  private DaggerCirclesComponent(CirclesModule circlesModuleParam, RoomModule roomModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(circlesModuleParam, roomModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached: every call builds a new presenter around the one cached view.
   */
  private CirclesPresenter getCirclesPresenter() {
    return injectCirclesPresenter(CirclesPresenter_Factory.newInstance(provideViewProvider.get()));
  }

  private void initialize(final CirclesModule circlesModuleParam, final RoomModule roomModuleParam, final ApplicationComponent applicationComponentParam) {
    // The lambda defers provideView() until first use; checkNotNull turns a null return into a
    // NullPointerException instead of caching null.
    this.provideViewProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(circlesModuleParam.provideView(), "Cannot return null from a non-@Nullable @Provides method"));
    // The inner call runs first: exposeRetrofit() is null-checked, then handed to
    // provideApiService(), and both happen inside the first successful get().
    this.provideApiServiceProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(circlesModuleParam.provideApiService(
        Preconditions.checkNotNull(applicationComponentParam.exposeRetrofit(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method"));
    // The DAO and executor providers must exist before the repository factory that takes them.
    this.provideContactsDaoProvider = DoubleCheck.provider(RoomModule_ProvideContactsDaoFactory.create(roomModuleParam));
    // Not wrapped in DoubleCheck, so each get() calls exposeExecutor() again and null-checks the
    // result.
    Provider<Executor> exposeExecutorProvider = () -> Preconditions.checkNotNull(applicationComponentParam.exposeExecutor(), "Cannot return null from a non-@Nullable component method");
    // Given the DoubleCheck DAO provider, so the DAO the repository receives is this component's
    // one cached DAO.
    this.provideContactsDataRepositoryProvider = DoubleCheck.provider(RoomModule_ProvideContactsDataRepositoryFactory.create(roomModuleParam, provideContactsDaoProvider, exposeExecutorProvider));
  }

  @Override
  public void inject(CirclesFragment fragment) {
    // The presenter is built first, so the first inject call is what creates the view, ApiService
    // and repository; a failure in any of them throws before the remaining fields are set.
    CirclesFragment_MembersInjector.injectPresenter(fragment, getCirclesPresenter());
    CirclesFragment_MembersInjector.injectApiService(fragment, provideApiServiceProvider.get());
    CirclesFragment_MembersInjector.injectGson(fragment, Preconditions.checkNotNull(applicationComponent.exposeGson(), "Cannot return null from a non-@Nullable component method"));
    CirclesFragment_MembersInjector.injectSharedPreferences(fragment, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    // This is the same repository instance the presenter just received, because the provider is
    // cached.
    CirclesFragment_MembersInjector.injectContactsDataRepository(fragment, provideContactsDataRepositoryProvider.get());
  }

  @Override
  public void inject(CircleDetailsActivity activity) {
    // Unlike the fragment, the activity gets no ApiService field of its own; its presenter still
    // holds one.
    CircleDetailsActivity_MembersInjector.injectPresenter(activity, getCirclesPresenter());
    CircleDetailsActivity_MembersInjector.injectSharedPreferences(activity, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    CircleDetailsActivity_MembersInjector.injectGson(activity, Preconditions.checkNotNull(applicationComponent.exposeGson(), "Cannot return null from a non-@Nullable component method"));
    CircleDetailsActivity_MembersInjector.injectContactsDataRepository(activity, provideContactsDataRepositoryProvider.get());
  }

  private CirclesPresenter injectCirclesPresenter(CirclesPresenter instance) {
    // Fields are set after the constructor has run, so the presenter's constructor sees only the
    // view and none of these four values.
    CirclesPresenter_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    CirclesPresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(applicationComponent.exposeContext(), "Cannot return null from a non-@Nullable component method"));
    CirclesPresenter_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    CirclesPresenter_MembersInjector.injectContactsDataRepository(instance, provideContactsDataRepositoryProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null at once with NullPointerException and returns the builder for
   * chaining; calling one twice keeps the last value.
   */
  public static final class Builder {
    private CirclesModule circlesModule;

    private RoomModule roomModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder circlesModule(CirclesModule circlesModule) {
      this.circlesModule = Preconditions.checkNotNull(circlesModule);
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
     * All three inputs are required; build() throws IllegalStateException naming the first unset.
     */
    public CirclesComponent build() {
      Preconditions.checkBuilderRequirement(circlesModule, CirclesModule.class);
      Preconditions.checkBuilderRequirement(roomModule, RoomModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerCirclesComponent(circlesModule, roomModule, applicationComponent);
    }
  }
}
