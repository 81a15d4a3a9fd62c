/*
 * Wires a recipient-details activity and its presenter from three inputs: a recipient-details
 * module, a Room module and a parent ApplicationComponent. The Builder collects the inputs, the
 * constructor stores the parent and runs initialize once to build the provider graph, and each
 * inject call then draws from those providers to fill the activity's fields. The view, ApiService,
 * DAO and repository providers are wrapped in DoubleCheck, so each yields one instance per
 * component. The presenter is built anew on every inject, while Gson and SharedPreferences are
 * requested from the parent each time.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.dao.ContactsDao;
import net.fenvizo.favorapp.di.module.RecipientDetailsModule;
import net.fenvizo.favorapp.di.module.RecipientDetailsModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.RecipientDetailsModule_ProvidesViewFactory;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDataRepositoryFactory;
import net.fenvizo.favorapp.mvp.presenter.RecipientDetailsPresenter;
import net.fenvizo.favorapp.mvp.presenter.RecipientDetailsPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.RecipientDetailsPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.RecipientDetailsContract;
import net.fenvizo.favorapp.ui.activity.RecipientDetailsActivity;
import net.fenvizo.favorapp.ui.activity.RecipientDetailsActivity_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerRecipientDetailsComponent implements RecipientDetailsComponent {
  private Provider<RecipientDetailsContract.RecipientDetailsView> providesViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<Retrofit> exposeRetrofitProvider;

  /**
   * Kept for lookups made at injection time (Gson, SharedPreferences), so those values come from
   * the parent on every inject rather than being cached here.
   */
  private final ApplicationComponent applicationComponent;

  private Provider<ContactsDao> provideContactsDaoProvider;

  private Provider<Executor> exposeExecutorProvider;

  private Provider<ContactsDataRepository> provideContactsDataRepositoryProvider;

  /**
   * Private, so instances come only through Builder.build, which has already rejected any missing
   * or null input.
   */
  private DaggerRecipientDetailsComponent(
      RecipientDetailsModule recipientDetailsModuleParam,
      RoomModule roomModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(recipientDetailsModuleParam, roomModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new presenter on each call, built around the single cached view. Its ApiService and
   * SharedPreferences are set only after construction, so both fields are still unset while the
   * presenter's constructor runs.
   */
  private RecipientDetailsPresenter getRecipientDetailsPresenter() {
    return injectRecipientDetailsPresenter(RecipientDetailsPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  /**
   * Order matters: each factory captures the provider objects it is handed at create time. The DAO
   * and executor providers must therefore be assigned before the repository factory is made, or it
   * would capture null.
   */
  private void initialize(final RecipientDetailsModule recipientDetailsModuleParam, final RoomModule roomModuleParam, final ApplicationComponent applicationComponentParam) {
    this.providesViewProvider = DoubleCheck.provider(RecipientDetailsModule_ProvidesViewFactory.create(recipientDetailsModuleParam));
    // The Retrofit provider itself is not cached, but the ApiService built from it is, so
    // exposeRetrofit is asked for only when the ApiService is first requested.
    this.provideApiServiceProvider = DoubleCheck.provider(RecipientDetailsModule_ProvideApiServiceFactory.create(recipientDetailsModuleParam, this.exposeRetrofitProvider = new ExposeRetrofitProvider(applicationComponentParam)));
    this.provideContactsDaoProvider = DoubleCheck.provider(RoomModule_ProvideContactsDaoFactory.create(roomModuleParam));
    // Left unwrapped, so each get asks the parent again. Because the repository that consumes it
    // is cached, that happens only when the repository is first built.
    this.exposeExecutorProvider = new ExposeExecutorProvider(applicationComponentParam);
    this.provideContactsDataRepositoryProvider = DoubleCheck.provider(RoomModule_ProvideContactsDataRepositoryFactory.create(roomModuleParam, provideContactsDaoProvider, exposeExecutorProvider));
  }

  @Override
  public void inject(RecipientDetailsActivity activity) {
    injectRecipientDetailsActivity(activity);
  }

  private RecipientDetailsPresenter injectRecipientDetailsPresenter(RecipientDetailsPresenter instance) {
    RecipientDetailsPresenter_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    // checkNotNull throws NullPointerException with this message if the parent returns null
    // SharedPreferences.
    RecipientDetailsPresenter_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fields are filled in this order: Gson, then a fresh presenter, then the shared repository. A
   * failure in an earlier step leaves the later fields unset.
   */
  private RecipientDetailsActivity injectRecipientDetailsActivity(RecipientDetailsActivity instance) {
    RecipientDetailsActivity_MembersInjector.injectGson(instance, Preconditions.checkNotNull(applicationComponent.exposeGson(), "Cannot return null from a non-@Nullable component method"));
    RecipientDetailsActivity_MembersInjector.injectPresenter(instance, getRecipientDetailsPresenter());
    RecipientDetailsActivity_MembersInjector.injectContactsDataRepository(instance, provideContactsDataRepositoryProvider.get());
    return instance;
  }

  /**
   * Each setter throws NullPointerException at once on null, and calling a setter again replaces
   * the earlier value.
   */
  public static final class Builder {
    private RecipientDetailsModule recipientDetailsModule;

    private RoomModule roomModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder recipientDetailsModule(RecipientDetailsModule recipientDetailsModule) {
      this.recipientDetailsModule = Preconditions.checkNotNull(recipientDetailsModule);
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
     * Throws IllegalStateException for the first missing input, checked in the order module, Room
     * module, parent. Building twice gives two components, each with its own cached instances.
     */
    public RecipientDetailsComponent build() {
      Preconditions.checkBuilderRequirement(recipientDetailsModule, RecipientDetailsModule.class);
      Preconditions.checkBuilderRequirement(roomModule, RoomModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerRecipientDetailsComponent(recipientDetailsModule, roomModule, applicationComponent);
    }
  }

  /**
   * Adapts the parent's exposeRetrofit to a Provider so the module factory can accept it; every
   * get calls the parent and fails on a null result.
   */
  private static class ExposeRetrofitProvider implements Provider<Retrofit> {
    private final ApplicationComponent applicationComponent;

    ExposeRetrofitProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(applicationComponent.exposeRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for the parent's Executor, which the repository factory needs alongside its DAO.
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
