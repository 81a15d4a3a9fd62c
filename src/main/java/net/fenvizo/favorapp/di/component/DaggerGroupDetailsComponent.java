/*
 * Wires the group details screen. It builds cached providers for the data access objects,
 * repositories, view and API service, then uses them to fill the fields of a GroupDetailsActivity
 * and of the GroupDetailsPresenter it hands to that activity. The executor, Retrofit, Gson, shared
 * preferences, context and string builder are pulled from the ApplicationComponent each time they
 * are needed. A component is made only through the Builder, which needs all three of its inputs,
 * and the constructor runs initialize once, so every provider exists before any inject call.
 * Because the repository providers are cached per component, the activity and its presenter
 * receive the same repository instances.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.db.dao.ContactsDao;
import net.fenvizo.favorapp.db.dao.GroupDao;
import net.fenvizo.favorapp.db.dao.GroupMembersDao;
import net.fenvizo.favorapp.db.dao.MessagesDao;
import net.fenvizo.favorapp.di.module.GroupDetailsModule;
import net.fenvizo.favorapp.di.module.GroupDetailsModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.GroupDetailsModule_ProvidesViewFactory;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupMembersDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideMessagesDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideMessagesDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvidegroupMembersDataRepositoryFactory;
import net.fenvizo.favorapp.mvp.presenter.GroupDetailsPresenter;
import net.fenvizo.favorapp.mvp.presenter.GroupDetailsPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.GroupDetailsPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.GroupDetailsContract;
import net.fenvizo.favorapp.ui.activity.GroupDetailsActivity;
import net.fenvizo.favorapp.ui.activity.GroupDetailsActivity_MembersInjector;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerGroupDetailsComponent implements GroupDetailsComponent {
  // Every Provider field is assigned once in initialize. Those wrapped with DoubleCheck create
  // their value lazily on the first get and hand back that one instance for the life of this
  // component. The two Expose providers cache nothing and ask the ApplicationComponent again on
  // each get.
  private Provider<ApiService> provideApiServiceProvider;

  // Cached, so every presenter made by this component is built around the same view object the
  // module returned the first time.
  private Provider<GroupDetailsContract.GroupDetailsView> providesViewProvider;

  private Provider<Retrofit> exposeRetrofitProvider;

  private Provider<Executor> exposeExecutorProvider;

  private Provider<ContactsDao> provideContactsDaoProvider;

  private Provider<ContactsDataRepository> provideContactsDataRepositoryProvider;

  private Provider<GroupDao> provideGroupDaoProvider;

  private Provider<GroupDataRepository> provideGroupDataRepositoryProvider;

  private Provider<GroupMembersDao> provideGroupMembersDaoProvider;

  private Provider<GroupMembersDataRepository> providegroupMembersDataRepositoryProvider;

  private Provider<MessagesDao> provideMessagesDaoProvider;

  private Provider<MessagesDataRepository> provideMessagesDataRepositoryProvider;

  // Kept for values that have no provider field, such as Gson, shared preferences, context and the
  // string builder, which are fetched straight from it during injection.
  private final ApplicationComponent applicationComponent;

  // Private, so instances come only from the Builder, which has already rejected missing inputs;
  // the field is stored before initialize runs, though initialize reads only its parameters.
  private DaggerGroupDetailsComponent(GroupDetailsModule groupDetailsModuleParam,
      RoomModule roomModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(groupDetailsModuleParam, roomModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // A new presenter is made on every call because it has no cached provider. It is built with the
  // view from the cached view provider, and its fields are then filled by
  // injectGroupDetailsPresenter. Two injections from one component therefore yield two presenters
  // sharing one view and one set of repositories.
  private GroupDetailsPresenter getGroupDetailsPresenter() {
    return injectGroupDetailsPresenter(GroupDetailsPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  // Order matters: each factory receives the provider objects at create time, so every data access
  // provider and the executor provider must be assigned before the repository provider that takes
  // them. Handing over a field that is still null would give the factory null. Example: the
  // contacts repository factory takes provideContactsDaoProvider and exposeExecutorProvider, both
  // set just above it.
  @SuppressWarnings("unchecked")
  private void initialize(final GroupDetailsModule groupDetailsModuleParam,
      final RoomModule roomModuleParam, final ApplicationComponent applicationComponentParam) {
    this.provideContactsDaoProvider = DoubleCheck.provider(RoomModule_ProvideContactsDaoFactory.create(roomModuleParam));
    // Uncached and shared by all four repository providers; each get fetches the executor from the
    // ApplicationComponent again and throws NullPointerException if it returns null.
    this.exposeExecutorProvider = new ExposeExecutorProvider(applicationComponentParam);
    this.provideContactsDataRepositoryProvider = DoubleCheck.provider(RoomModule_ProvideContactsDataRepositoryFactory.create(roomModuleParam, provideContactsDaoProvider, exposeExecutorProvider));
    this.provideGroupDaoProvider = DoubleCheck.provider(RoomModule_ProvideGroupDaoFactory.create(roomModuleParam));
    this.provideGroupDataRepositoryProvider = DoubleCheck.provider(RoomModule_ProvideGroupDataRepositoryFactory.create(roomModuleParam, provideGroupDaoProvider, exposeExecutorProvider));
    this.provideGroupMembersDaoProvider = DoubleCheck.provider(RoomModule_ProvideGroupMembersDaoFactory.create(roomModuleParam));
    this.providegroupMembersDataRepositoryProvider = DoubleCheck.provider(RoomModule_ProvidegroupMembersDataRepositoryFactory.create(roomModuleParam, provideGroupMembersDaoProvider, exposeExecutorProvider));
    this.providesViewProvider = DoubleCheck.provider(GroupDetailsModule_ProvidesViewFactory.create(groupDetailsModuleParam));
    // Retrofit comes from the ApplicationComponent and is turned into the ApiService by the
    // module. The cached wrapper means the service is built once per component, on the first
    // presenter injection, since only the presenter asks for it.
    this.exposeRetrofitProvider = new ExposeRetrofitProvider(applicationComponentParam);
    this.provideApiServiceProvider = DoubleCheck.provider(GroupDetailsModule_ProvideApiServiceFactory.create(groupDetailsModuleParam, exposeRetrofitProvider));
    this.provideMessagesDaoProvider = DoubleCheck.provider(RoomModule_ProvideMessagesDaoFactory.create(roomModuleParam));
    this.provideMessagesDataRepositoryProvider = DoubleCheck.provider(RoomModule_ProvideMessagesDataRepositoryFactory.create(roomModuleParam, provideMessagesDaoProvider, exposeExecutorProvider));
  }

  // Fills the activity's fields and attaches a freshly made presenter; injecting a second activity
  // from the same component shares the repositories but gets another presenter.
  @Override
  public void inject(GroupDetailsActivity activity) {
    injectGroupDetailsActivity(activity);
  }

  // Fills the presenter's fields in a fixed sequence, mixing cached providers with direct
  // ApplicationComponent calls. If any application-level value comes back null, injection stops
  // with a NullPointerException carrying the message shown, and the fields set before it stay set.
  private GroupDetailsPresenter injectGroupDetailsPresenter(GroupDetailsPresenter instance) {
    GroupDetailsPresenter_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    GroupDetailsPresenter_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    GroupDetailsPresenter_MembersInjector.injectContactsDataRepository(instance, provideContactsDataRepositoryProvider.get());
    GroupDetailsPresenter_MembersInjector.injectGroupDataRepository(instance, provideGroupDataRepositoryProvider.get());
    GroupDetailsPresenter_MembersInjector.injectMessagesDataRepository(instance, provideMessagesDataRepositoryProvider.get());
    GroupDetailsPresenter_MembersInjector.injectGroupMembersDataRepository(instance, providegroupMembersDataRepositoryProvider.get());
    GroupDetailsPresenter_MembersInjector.injectGson(instance, Preconditions.checkNotNull(applicationComponent.exposeGson(), "Cannot return null from a non-@Nullable component method"));
    GroupDetailsPresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(applicationComponent.exposeContext(), "Cannot return null from a non-@Nullable component method"));
    GroupDetailsPresenter_MembersInjector.injectStringBuilder(instance, Preconditions.checkNotNull(applicationComponent.exposeStringBuilder(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // The activity's own Gson, preferences and three repositories are set before its presenter is
  // created.
  private GroupDetailsActivity injectGroupDetailsActivity(GroupDetailsActivity instance) {
    GroupDetailsActivity_MembersInjector.injectGson(instance, Preconditions.checkNotNull(applicationComponent.exposeGson(), "Cannot return null from a non-@Nullable component method"));
    GroupDetailsActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    GroupDetailsActivity_MembersInjector.injectContactsDataRepository(instance, provideContactsDataRepositoryProvider.get());
    GroupDetailsActivity_MembersInjector.injectGroupDataRepository(instance, provideGroupDataRepositoryProvider.get());
    GroupDetailsActivity_MembersInjector.injectGroupMembersDataRepository(instance, providegroupMembersDataRepositoryProvider.get());
    // The presenter is made here on demand, so its cached API service and messages repository are
    // first created during this step.
    GroupDetailsActivity_MembersInjector.injectGroupDetailsPresenter(instance, getGroupDetailsPresenter());
    return instance;
  }

  // Adapts the ApplicationComponent's executor method to a Provider so the repository factories
  // can take it.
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

  // Same adapter for Retrofit; used only by the API service factory.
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

  // Collects the three inputs. Each setter rejects null at once with NullPointerException, and
  // calling a setter again replaces the earlier value.
  public static final class Builder {
    private GroupDetailsModule groupDetailsModule;

    private RoomModule roomModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder groupDetailsModule(GroupDetailsModule groupDetailsModule) {
      this.groupDetailsModule = Preconditions.checkNotNull(groupDetailsModule);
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
     * Throws IllegalStateException naming the first missing input, checked in the order group
     * details module, room module, application component; the component is made only when all
     * three are set.
     */
    public GroupDetailsComponent build() {
      Preconditions.checkBuilderRequirement(groupDetailsModule, GroupDetailsModule.class);
      Preconditions.checkBuilderRequirement(roomModule, RoomModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerGroupDetailsComponent(groupDetailsModule, roomModule, applicationComponent);
    }
  }
}
