/*
 * Wires a DiscoveryCommentsActivity with its dependencies by combining a DiscoveryCommentsModule
 * and a RoomModule with objects exposed by an ApplicationComponent. The Builder collects the three
 * inputs, and the constructor passes them to initialize, which links a chain of providers. inject
 * then fills the activity's fields and builds a new DiscoveryCommentsPresenter along the way.
 * Providers wrapped in DoubleCheck keep one instance per component, so the view, ApiService,
 * ContactsDao and ContactsDataRepository are shared across repeated inject calls, while the
 * presenter is not. Context, SharedPreferences, Gson, Retrofit and Executor are fetched from the
 * ApplicationComponent when needed and checked for null.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.dao.ContactsDao;
import net.fenvizo.favorapp.di.module.DiscoveryCommentsModule;
import net.fenvizo.favorapp.di.module.DiscoveryCommentsModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.DiscoveryCommentsModule_ProvideViewFactory;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDataRepositoryFactory;
import net.fenvizo.favorapp.mvp.presenter.DiscoveryCommentsPresenter;
import net.fenvizo.favorapp.mvp.presenter.DiscoveryCommentsPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.DiscoveryCommentsPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.DiscoveryCommentsContract;
import net.fenvizo.favorapp.ui.activity.DiscoveryCommentsActivity;
import net.fenvizo.favorapp.ui.activity.DiscoveryCommentsActivity_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerDiscoveryCommentsComponent implements DiscoveryCommentsComponent {
  /**
   * Fetches the Executor from the application component; its only consumer is the repository
   * factory in initialize.
   */
  private Provider<Executor> exposeExecutorProvider;

  private Provider<Retrofit> exposeRetrofitProvider;

  private final ApplicationComponent applicationComponent;

  /**
   * Each DoubleCheck-wrapped provider below returns the object from its first get on every later
   * get, for the lifetime of this component.
   */
  private Provider<DiscoveryCommentsContract.CommentsView> provideViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<ContactsDao> provideContactsDaoProvider;

  private Provider<ContactsDataRepository> provideContactsDataRepositoryProvider;

  private DaggerDiscoveryCommentsComponent(
      DiscoveryCommentsModule discoveryCommentsModuleParam,
      RoomModule roomModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    // All providers are linked here, but DoubleCheck is lazy, so no module method runs until an
    // inject call asks for a value.
    initialize(discoveryCommentsModuleParam, roomModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final DiscoveryCommentsModule discoveryCommentsModuleParam,
      final RoomModule roomModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.provideViewProvider =
        DoubleCheck.provider(
            DiscoveryCommentsModule_ProvideViewFactory.create(discoveryCommentsModuleParam));

    // Set before the ApiService factory is created because the factory receives this field's
    // current value; swapping the two statements would hand it null.
    this.exposeRetrofitProvider = new ExposeRetrofitProvider(applicationComponentParam);
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            DiscoveryCommentsModule_ProvideApiServiceFactory.create(
                discoveryCommentsModuleParam, exposeRetrofitProvider));

    // The DAO and executor providers are assigned before the repository provider for the same
    // reason. The repository is then built from the single cached DAO.
    this.provideContactsDaoProvider =
        DoubleCheck.provider(
            RoomModule_ProvideContactsDaoFactory.create(roomModuleParam));

    this.exposeExecutorProvider = new ExposeExecutorProvider(applicationComponentParam);
    this.provideContactsDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideContactsDataRepositoryFactory.create(
                roomModuleParam, provideContactsDaoProvider, exposeExecutorProvider));
  }

  @Override
  public void inject(DiscoveryCommentsActivity activity) {
    injectDiscoveryCommentsActivity(activity);
  }

  /**
   * Builds a fresh presenter on each call. Its constructor takes the cached view, and
   * injectDiscoveryCommentsPresenter then fills the remaining fields. For example, two inject
   * calls on one component give two presenters that share one view and one ApiService.
   */
  private DiscoveryCommentsPresenter getDiscoveryCommentsPresenter() {
    return injectDiscoveryCommentsPresenter(
        DiscoveryCommentsPresenter_Factory.newInstance(provideViewProvider.get()));
  }

  private DiscoveryCommentsPresenter injectDiscoveryCommentsPresenter(
      DiscoveryCommentsPresenter instance) {
    DiscoveryCommentsPresenter_MembersInjector.injectApiService(
        instance, provideApiServiceProvider.get());
    // checkNotNull throws a NullPointerException with this message if the application component
    // returns null. A missing Context therefore fails at injection time rather than later inside
    // the presenter.
    DiscoveryCommentsPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(applicationComponent.exposeContext(),
            "Cannot return null from a non-@Nullable component method"));
    DiscoveryCommentsPresenter_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private DiscoveryCommentsActivity injectDiscoveryCommentsActivity(
      DiscoveryCommentsActivity instance) {
    DiscoveryCommentsActivity_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    // Building the presenter here is what first triggers the view and ApiService providers, and
    // through ApiService the Retrofit lookup.
    DiscoveryCommentsActivity_MembersInjector.injectPresenter(
        instance, getDiscoveryCommentsPresenter());
    // The first get builds the repository from the cached DAO and the application Executor. Later
    // injections reuse that repository.
    DiscoveryCommentsActivity_MembersInjector.injectContactsDataRepository(
        instance, provideContactsDataRepositoryProvider.get());
    DiscoveryCommentsActivity_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(applicationComponent.exposeGson(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private static final class ExposeExecutorProvider implements Provider<Executor> {
    private final ApplicationComponent applicationComponent;

    ExposeExecutorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Executor get() {
      // No caching happens here; the application component is asked again on each get. The
      // DoubleCheck around the repository requests the Executor only while building its single
      // instance.
      return Preconditions.checkNotNull(applicationComponent.exposeExecutor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class ExposeRetrofitProvider implements Provider<Retrofit> {
    private final ApplicationComponent applicationComponent;

    ExposeRetrofitProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(applicationComponent.exposeRetrofit(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * All three inputs are required. Each setter rejects null at once with a NullPointerException,
   * and build reports any input that was never set.
   */
  public static final class Builder {
    private DiscoveryCommentsModule discoveryCommentsModule;

    private RoomModule roomModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder discoveryCommentsModule(DiscoveryCommentsModule discoveryCommentsModule) {
      this.discoveryCommentsModule = Preconditions.checkNotNull(discoveryCommentsModule);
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

    public DiscoveryCommentsComponent build() {
      // checkBuilderRequirement throws an IllegalStateException naming the class when that input
      // was never set. For example, forgetting roomModule fails here, before any provider exists.
      Preconditions.checkBuilderRequirement(discoveryCommentsModule, DiscoveryCommentsModule.class);
      Preconditions.checkBuilderRequirement(roomModule, RoomModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerDiscoveryCommentsComponent(
          discoveryCommentsModule, roomModule, applicationComponent);
    }
  }
}
