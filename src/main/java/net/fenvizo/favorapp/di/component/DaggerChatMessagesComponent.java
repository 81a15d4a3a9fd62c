/*
 * Builds the object graph for the chat messages screen and the forward screen from a
 * ChatMessagesModule, a RoomModule and an ApplicationComponent supplied through the Builder. The
 * constructor runs initialize once, which wires cached providers for the contacts, group,
 * group-members and messages repositories, the API service, the chat view and two view-model
 * factories. These draw on an executor and a Retrofit instance taken from the application
 * component. The two inject methods copy those shared instances, plus values fetched fresh from
 * the application component, into the target activity, and each activity also gets a newly
 * assembled ChatMessagesPresenter wired to the same cached repositories.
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
import net.fenvizo.favorapp.di.module.ChatMessagesModule;
import net.fenvizo.favorapp.di.module.ChatMessagesModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.ChatMessagesModule_ProvidesViewFactory;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsViewModelFactoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupMembersDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideMessagesDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideMessagesDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideViewModelFactoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvidegroupMembersDataRepositoryFactory;
import net.fenvizo.favorapp.mvp.presenter.ChatMessagesPresenter;
import net.fenvizo.favorapp.mvp.presenter.ChatMessagesPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.ChatMessagesPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.ChatMessagesContract;
import net.fenvizo.favorapp.ui.activity.ChatMessagesActivity;
import net.fenvizo.favorapp.ui.activity.ChatMessagesActivity_MembersInjector;
import net.fenvizo.favorapp.ui.activity.ForwardToActivity;
import net.fenvizo.favorapp.ui.activity.ForwardToActivity_MembersInjector;
import net.fenvizo.favorapp.vm.ContactsViewModelFactory;
import net.fenvizo.favorapp.vm.GroupViewModelFactory;

import retrofit2.Retrofit;

public final class DaggerChatMessagesComponent implements ChatMessagesComponent {
  /**
   * Held for values that are read on every injection: shared preferences, string builder, context,
   * Gson and audio player.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Each Provider field below is assigned once in initialize. All except the two expose providers
   * are wrapped by DoubleCheck, so each yields one instance per component.
   */
  private Provider<ContactsDao> provideContactsDaoProvider;

  private Provider<Executor> exposeExecutorProvider;

  private Provider<ContactsDataRepository> provideContactsDataRepositoryProvider;

  private Provider<GroupDao> provideGroupDaoProvider;

  private Provider<GroupDataRepository> provideGroupDataRepositoryProvider;

  private Provider<Retrofit> exposeRetrofitProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<ChatMessagesContract.ChatMessagesView> providesViewProvider;

  private Provider<GroupMembersDao> provideGroupMembersDaoProvider;

  private Provider<GroupMembersDataRepository> providegroupMembersDataRepositoryProvider;

  private Provider<MessagesDao> provideMessagesDaoProvider;

  private Provider<MessagesDataRepository> provideMessagesDataRepositoryProvider;

  private Provider<GroupViewModelFactory> provideViewModelFactoryProvider;

  private Provider<ContactsViewModelFactory> provideContactsViewModelFactoryProvider;

  private DaggerChatMessagesComponent(
      ChatMessagesModule chatMessagesModuleParam,
      RoomModule roomModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(chatMessagesModuleParam, roomModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The presenter is not cached: every call runs newInstance with the cached chat view and then
   * member injection again. The chat activity and the forward activity therefore each get a
   * presenter of their own, while sharing the view, API service and repositories held by this
   * component.
   */
  private ChatMessagesPresenter getChatMessagesPresenter() {
    return injectChatMessagesPresenter(
        ChatMessagesPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  private void initialize(
      final ChatMessagesModule chatMessagesModuleParam,
      final RoomModule roomModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // Order matters here. Each DAO, the executor and the Retrofit provider are assigned before the
    // factory that takes them, because the factories receive the current field values at this
    // point, and a later assignment would pass null. The single executor provider is shared by all
    // four repositories.
    this.provideContactsDaoProvider =
        DoubleCheck.provider(RoomModule_ProvideContactsDaoFactory.create(roomModuleParam));
    this.exposeExecutorProvider = new ExposeExecutorProvider(applicationComponentParam);
    this.provideContactsDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideContactsDataRepositoryFactory.create(
                roomModuleParam, provideContactsDaoProvider, exposeExecutorProvider));
    this.provideGroupDaoProvider =
        DoubleCheck.provider(RoomModule_ProvideGroupDaoFactory.create(roomModuleParam));
    this.provideGroupDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideGroupDataRepositoryFactory.create(
                roomModuleParam, provideGroupDaoProvider, exposeExecutorProvider));
    // Retrofit comes from the application component and feeds only the API service here. Because
    // the API service is cached, later injections reuse the same service object.
    this.exposeRetrofitProvider = new ExposeRetrofitProvider(applicationComponentParam);
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            ChatMessagesModule_ProvideApiServiceFactory.create(
                chatMessagesModuleParam, exposeRetrofitProvider));
    // The view comes from ChatMessagesModule alone and, being cached, is the same object in every
    // presenter this component builds.
    this.providesViewProvider =
        DoubleCheck.provider(ChatMessagesModule_ProvidesViewFactory.create(chatMessagesModuleParam));
    this.provideGroupMembersDaoProvider =
        DoubleCheck.provider(RoomModule_ProvideGroupMembersDaoFactory.create(roomModuleParam));
    this.providegroupMembersDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvidegroupMembersDataRepositoryFactory.create(
                roomModuleParam, provideGroupMembersDaoProvider, exposeExecutorProvider));
    this.provideMessagesDaoProvider =
        DoubleCheck.provider(RoomModule_ProvideMessagesDaoFactory.create(roomModuleParam));
    this.provideMessagesDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideMessagesDataRepositoryFactory.create(
                roomModuleParam, provideMessagesDaoProvider, exposeExecutorProvider));
    // The view-model factories are built last because they wrap the group and contacts repository
    // providers assigned above. They therefore share those cached repositories with the
    // activities.
    this.provideViewModelFactoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideViewModelFactoryFactory.create(
                roomModuleParam, provideGroupDataRepositoryProvider));
    this.provideContactsViewModelFactoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideContactsViewModelFactoryFactory.create(
                roomModuleParam, provideContactsDataRepositoryProvider));
  }

  @Override
  public void inject(ChatMessagesActivity activity) {
    injectChatMessagesActivity(activity);
  }

  @Override
  public void inject(ForwardToActivity activity) {
    injectForwardToActivity(activity);
  }

  /**
   * Fields are set one at a time in this order. If the application component returns null for any
   * value, checkNotNull throws NullPointerException and the presenter keeps only the fields set
   * before it. For example, Gson is requested last, so a null Gson leaves the API service,
   * preferences, string builder, context and all four repositories already injected.
   */
  private ChatMessagesPresenter injectChatMessagesPresenter(ChatMessagesPresenter instance) {
    ChatMessagesPresenter_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    ChatMessagesPresenter_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ChatMessagesPresenter_MembersInjector.injectStringBuilder(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeStringBuilder(),
            "Cannot return null from a non-@Nullable component method"));
    ChatMessagesPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeContext(),
            "Cannot return null from a non-@Nullable component method"));
    // These are the cached repository instances, so the presenter and the activity that receives
    // it work on the same repository objects.
    ChatMessagesPresenter_MembersInjector.injectContactsDataRepository(
        instance, provideContactsDataRepositoryProvider.get());
    ChatMessagesPresenter_MembersInjector.injectGroupMembersDataRepository(
        instance, providegroupMembersDataRepositoryProvider.get());
    ChatMessagesPresenter_MembersInjector.injectGroupDataRepository(
        instance, provideGroupDataRepositoryProvider.get());
    ChatMessagesPresenter_MembersInjector.injectMessagesDataRepository(
        instance, provideMessagesDataRepositoryProvider.get());
    ChatMessagesPresenter_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeGson(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The presenter is built and injected before the activity's preferences field. If the
   * application component returns null while the presenter is being built, injection aborts with
   * only the activity's first three fields set: the contacts repository, the group repository and
   * the API service.
   */
  private ChatMessagesActivity injectChatMessagesActivity(ChatMessagesActivity instance) {
    ChatMessagesActivity_MembersInjector.injectContactsDataRepository(
        instance, provideContactsDataRepositoryProvider.get());
    ChatMessagesActivity_MembersInjector.injectGroupDataRepository(
        instance, provideGroupDataRepositoryProvider.get());
    ChatMessagesActivity_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    ChatMessagesActivity_MembersInjector.injectPresenter(instance, getChatMessagesPresenter());
    ChatMessagesActivity_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ChatMessagesActivity_MembersInjector.injectGroupViewModelFactory(
        instance, provideViewModelFactoryProvider.get());
    ChatMessagesActivity_MembersInjector.injectContactsViewModelFactory(
        instance, provideContactsViewModelFactoryProvider.get());
    ChatMessagesActivity_MembersInjector.injectMessagesDataRepository(
        instance, provideMessagesDataRepositoryProvider.get());
    ChatMessagesActivity_MembersInjector.injectGroupMembersDataRepository(
        instance, providegroupMembersDataRepositoryProvider.get());
    ChatMessagesActivity_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeGson(),
            "Cannot return null from a non-@Nullable component method"));
    // The audio player is requested only here, so a null audio player fails injection of the chat
    // activity alone, not the forward activity.
    ChatMessagesActivity_MembersInjector.injectAudioPlayer(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeAudioPlayer(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Receives a subset of the chat activity's dependencies plus a presenter of its own. Preferences
   * are set first here, so a null from exposeSharedPreferences stops injection before any
   * repository is injected.
   */
  private ForwardToActivity injectForwardToActivity(ForwardToActivity instance) {
    ForwardToActivity_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ForwardToActivity_MembersInjector.injectContactsDataRepository(
        instance, provideContactsDataRepositoryProvider.get());
    ForwardToActivity_MembersInjector.injectGroupDataRepository(
        instance, provideGroupDataRepositoryProvider.get());
    // Gets another presenter through getChatMessagesPresenter rather than one held by a chat
    // activity, yet it is wired to the same cached repositories.
    ForwardToActivity_MembersInjector.injectPresenter(instance, getChatMessagesPresenter());
    ForwardToActivity_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeGson(),
            "Cannot return null from a non-@Nullable component method"));
    ForwardToActivity_MembersInjector.injectContactsViewModelFactory(
        instance, provideContactsViewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private ChatMessagesModule chatMessagesModule;

    private RoomModule roomModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Each setter rejects null at once with NullPointerException and returns this for chaining.
     * Calling a setter twice keeps the last value.
     */
    public Builder chatMessagesModule(ChatMessagesModule chatMessagesModule) {
      this.chatMessagesModule = Preconditions.checkNotNull(chatMessagesModule);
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
     * All three inputs are required. The first unset one, in the order checked, is named in the
     * IllegalStateException. Each call makes a new component, so cached repositories are scoped to
     * that component, and two builds give two separate sets.
     */
    public ChatMessagesComponent build() {
      if (chatMessagesModule == null) {
        throw new IllegalStateException(
            ChatMessagesModule.class.getCanonicalName() + " must be set");
      }
      if (roomModule == null) {
        throw new IllegalStateException(RoomModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChatMessagesComponent(
          chatMessagesModule, roomModule, applicationComponent);
    }
  }

  private static class ExposeRetrofitProvider implements Provider<Retrofit> {
    private final ApplicationComponent applicationComponent;

    ExposeRetrofitProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Retrofit get() {
      // Not cached by this class, so the application component is read on each get(). A null
      // Retrofit throws NullPointerException here instead of reaching the API service factory.
      return Preconditions.checkNotNull(
          applicationComponent.exposeRetrofit(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ExposeExecutorProvider implements Provider<Executor> {
    private final ApplicationComponent applicationComponent;

    ExposeExecutorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Executor get() {
      // Follows the same pattern for the executor. A null executor throws NullPointerException
      // instead of being passed to any of the four repositories.
      return Preconditions.checkNotNull(
          applicationComponent.exposeExecutor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
