/*
 * Supplies a QR-code scanner activity and its presenter from a scanner module, a Room module and a
 * parent ApplicationComponent. The Builder gathers and checks the three inputs, the constructor
 * stores the parent and runs initialize once, and inject then fills the activity, building the
 * presenter on the way. The view, ApiService, both DAOs and both repositories are wrapped in
 * DoubleCheck, so each exists once per component. In this component the presenter, rather than the
 * activity, receives the group-members and group repositories.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.db.dao.GroupDao;
import net.fenvizo.favorapp.db.dao.GroupMembersDao;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupMembersDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvidegroupMembersDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.ScannerModule;
import net.fenvizo.favorapp.di.module.ScannerModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.ScannerModule_ProvidesViewFactory;
import net.fenvizo.favorapp.mvp.presenter.ScannerPresenter;
import net.fenvizo.favorapp.mvp.presenter.ScannerPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.ScannerPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.ScannerContract;
import net.fenvizo.favorapp.ui.activity.QRCodeScannerActivity;
import net.fenvizo.favorapp.ui.activity.QRCodeScannerActivity_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerScannerComponent implements ScannerComponent {
  private Provider<ScannerContract.ScannerView> providesViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<Retrofit> exposeRetrofitProvider;

  /**
   * Read on every injection for SharedPreferences, Context and Gson, none of which is cached here.
   */
  private final ApplicationComponent applicationComponent;

  private Provider<GroupMembersDao> provideGroupMembersDaoProvider;

  private Provider<Executor> exposeExecutorProvider;

  private Provider<GroupMembersDataRepository> providegroupMembersDataRepositoryProvider;

  private Provider<GroupDao> provideGroupDaoProvider;

  private Provider<GroupDataRepository> provideGroupDataRepositoryProvider;

  /**
   * Reachable only through Builder.build, so all three arguments are known to be non-null here.
   */
  private DaggerScannerComponent(
      ScannerModule scannerModuleParam,
      RoomModule roomModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(scannerModuleParam, roomModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter per call, constructed around the single cached view. Its remaining fields are
   * injected afterwards, so they are unset during its constructor.
   */
  private ScannerPresenter getScannerPresenter() {
    return injectScannerPresenter(ScannerPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  /**
   * Each factory holds the provider objects passed at create time, so both DAOs and the executor
   * provider are assigned before the repositories that take them. Reordering would give a
   * repository factory null.
   */
  private void initialize(final ScannerModule scannerModuleParam, final RoomModule roomModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.providesViewProvider = DoubleCheck.provider(ScannerModule_ProvidesViewFactory.create(scannerModuleParam));
    // Retrofit is reached through an uncached adapter, but the ApiService is cached, so
    // exposeRetrofit is asked for when the ApiService is first requested.
    this.provideApiServiceProvider = DoubleCheck.provider(ScannerModule_ProvideApiServiceFactory.create(scannerModuleParam, this.exposeRetrofitProvider = new ExposeRetrofitProvider(applicationComponentParam)));
    this.provideGroupMembersDaoProvider = DoubleCheck.provider(RoomModule_ProvideGroupMembersDaoFactory.create(roomModuleParam));
    // A single uncached executor provider serves both repositories, so the parent's exposeExecutor
    // is called once as each repository is first built.
    this.exposeExecutorProvider = new ExposeExecutorProvider(applicationComponentParam);
    this.providegroupMembersDataRepositoryProvider = DoubleCheck.provider(RoomModule_ProvidegroupMembersDataRepositoryFactory.create(roomModuleParam, provideGroupMembersDaoProvider, exposeExecutorProvider));
    this.provideGroupDaoProvider = DoubleCheck.provider(RoomModule_ProvideGroupDaoFactory.create(roomModuleParam));
    this.provideGroupDataRepositoryProvider = DoubleCheck.provider(RoomModule_ProvideGroupDataRepositoryFactory.create(roomModuleParam, provideGroupDaoProvider, exposeExecutorProvider));
  }

  @Override
  public void inject(QRCodeScannerActivity activity) {
    injectQRCodeScannerActivity(activity);
  }

  /**
   * Sets five fields in sequence after construction. A null from the parent for SharedPreferences
   * or Context throws NullPointerException before the two repositories are set.
   */
  private ScannerPresenter injectScannerPresenter(ScannerPresenter instance) {
    ScannerPresenter_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    ScannerPresenter_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    ScannerPresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(applicationComponent.exposeContext(), "Cannot return null from a non-@Nullable component method"));
    ScannerPresenter_MembersInjector.injectGroupMembersDataRepository(instance, providegroupMembersDataRepositoryProvider.get());
    ScannerPresenter_MembersInjector.injectGroupDataRepository(instance, provideGroupDataRepositoryProvider.get());
    return instance;
  }

  /**
   * The presenter, and with it both repositories, is built before SharedPreferences and Gson are
   * set. A failure in building the presenter leaves all three activity fields unset.
   */
  private QRCodeScannerActivity injectQRCodeScannerActivity(QRCodeScannerActivity instance) {
    QRCodeScannerActivity_MembersInjector.injectPresenter(instance, getScannerPresenter());
    QRCodeScannerActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    QRCodeScannerActivity_MembersInjector.injectGson(instance, Preconditions.checkNotNull(applicationComponent.exposeGson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Setters reject null at once with NullPointerException; a repeated call keeps the last value.
   */
  public static final class Builder {
    private ScannerModule scannerModule;

    private RoomModule roomModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder scannerModule(ScannerModule scannerModule) {
      this.scannerModule = Preconditions.checkNotNull(scannerModule);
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
     * Throws IllegalStateException for the first unset input, checked in the order scanner module,
     * Room module, parent. Every build creates a separate component with its own cached instances.
     */
    public ScannerComponent build() {
      Preconditions.checkBuilderRequirement(scannerModule, ScannerModule.class);
      Preconditions.checkBuilderRequirement(roomModule, RoomModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerScannerComponent(scannerModule, roomModule, applicationComponent);
    }
  }

  /**
   * Turns the parent's exposeRetrofit into a Provider for the ApiService factory; each get asks
   * the parent again and fails on null.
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
   * Turns the parent's exposeExecutor into a Provider for both repository factories; each get asks
   * the parent again and fails on null.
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
