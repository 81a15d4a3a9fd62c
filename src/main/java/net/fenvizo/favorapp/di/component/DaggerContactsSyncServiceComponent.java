/*
 * Supplies a ContactSyncService with an API service, SharedPreferences, a contacts repository and
 * a StringBuilder. The builder needs a RoomModule and a parent ApplicationComponent, and creates a
 * ContactSyncModule itself when none is given. initialize turns the module methods into providers
 * that cache their first result. The API service factory receives the parent's Retrofit, and the
 * repository factory receives the cached DAO and the parent's executor, both parent values through
 * uncached adapters. Each inject call reuses the cached API service and repository but asks the
 * parent again for SharedPreferences and the StringBuilder.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.dao.ContactsDao;
import net.fenvizo.favorapp.di.module.ContactSyncModule;
import net.fenvizo.favorapp.di.module.ContactSyncModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDataRepositoryFactory;
import net.fenvizo.favorapp.services.ContactSyncService;
import net.fenvizo.favorapp.services.ContactSyncService_MembersInjector;

import retrofit2.Retrofit;

/**
 * Providers are assigned only in initialize; the parent reference serves the two values injected
 * without a provider.
 */
public final class DaggerContactsSyncServiceComponent implements ContactsSyncServiceComponent {
  private Provider<Retrofit> exposeRetrofitProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<ContactsDao> provideContactsDaoProvider;

  private Provider<ContactsDataRepository> provideContactsDataRepositoryProvider;

  private Provider<Executor> exposeExecutorProvider;

  private final ApplicationComponent applicationComponent;

  /**
   * Receives a ContactSyncModule that is never null, since build supplies a default when the
   * caller gave none.
   */
  private DaggerContactsSyncServiceComponent(ContactSyncModule contactSyncModuleParam, RoomModule roomModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(contactSyncModuleParam, roomModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ContactSyncModule contactSyncModuleParam, final RoomModule roomModuleParam, final ApplicationComponent applicationComponentParam) {
    this.provideApiServiceProvider = DoubleCheck.provider(ContactSyncModule_ProvideApiServiceFactory.create(contactSyncModuleParam, this.exposeRetrofitProvider = new ExposeRetrofitProvider(applicationComponentParam)));
    this.provideContactsDaoProvider = DoubleCheck.provider(RoomModule_ProvideContactsDaoFactory.create(roomModuleParam));
    this.exposeExecutorProvider = new ExposeExecutorProvider(applicationComponentParam);
    this.provideContactsDataRepositoryProvider = DoubleCheck.provider(RoomModule_ProvideContactsDataRepositoryFactory.create(roomModuleParam, provideContactsDaoProvider, exposeExecutorProvider));
  }

  @Override
  public void inject(ContactSyncService contactSyncService) {
    injectContactSyncService(contactSyncService);
  }

  /**
   * Fields are set in this order; a null from either parent method throws NullPointerException at
   * that step and leaves the later fields unset.
   */
  private ContactSyncService injectContactSyncService(ContactSyncService instance) {
    ContactSyncService_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    ContactSyncService_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    ContactSyncService_MembersInjector.injectContactsDataRepository(instance, provideContactsDataRepositoryProvider.get());
    ContactSyncService_MembersInjector.injectStringBuilder(instance, Preconditions.checkNotNull(applicationComponent.exposeStringBuilder(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The ContactSyncModule setter is optional, while RoomModule and the parent must be provided;
   * every setter rejects null immediately.
   */
  public static final class Builder {
    private ContactSyncModule contactSyncModule;

    private RoomModule roomModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder contactSyncModule(ContactSyncModule contactSyncModule) {
      this.contactSyncModule = Preconditions.checkNotNull(contactSyncModule);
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
     * A missing ContactSyncModule is replaced by a new instance made with its no-argument
     * constructor, so build throws IllegalStateException only when the RoomModule or the parent is
     * absent.
     */
    public ContactsSyncServiceComponent build() {
      if (contactSyncModule == null) {
        this.contactSyncModule = new ContactSyncModule();
      }
      Preconditions.checkBuilderRequirement(roomModule, RoomModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerContactsSyncServiceComponent(contactSyncModule, roomModule, applicationComponent);
    }
  }

  /**
   * Uncached adapter that asks the parent for Retrofit on each get() and throws
   * NullPointerException if it returns null.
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
   * Uncached adapter over the parent's executor, passed only to the repository factory.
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
