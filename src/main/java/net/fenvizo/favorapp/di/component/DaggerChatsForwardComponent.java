/*
 * Wires the forward-chat fragment. The builder takes a room module and the application component,
 * initialize builds cached providers for the group, message and contact DAOs and repositories plus
 * the chats and contacts view model factories, and inject copies them into a ChatsForwardFragment.
 * The executor used by the three repositories and the SharedPreferences set on the fragment are
 * read from the application component when needed and must not be null. No presenter, view or API
 * service is involved, so no chats module is required.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.db.dao.ContactsDao;
import net.fenvizo.favorapp.db.dao.GroupDao;
import net.fenvizo.favorapp.db.dao.MessagesDao;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideChatsViewModelFactoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsViewModelFactoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideMessagesDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideMessagesDataRepositoryFactory;
import net.fenvizo.favorapp.ui.fragment.ChatsForwardFragment;
import net.fenvizo.favorapp.ui.fragment.ChatsForwardFragment_MembersInjector;
import net.fenvizo.favorapp.vm.ChatsViewModelFactory;
import net.fenvizo.favorapp.vm.ContactsViewModelFactory;

public final class DaggerChatsForwardComponent implements ChatsForwardComponent {
  private Provider<GroupDao> provideGroupDaoProvider;

  /**
   * Not cached, and shared by all three repository providers.
   */
  private Provider<Executor> exposeExecutorProvider;

  private Provider<GroupDataRepository> provideGroupDataRepositoryProvider;

  private Provider<MessagesDao> provideMessagesDaoProvider;

  private Provider<MessagesDataRepository> provideMessagesDataRepositoryProvider;

  private Provider<ChatsViewModelFactory> provideChatsViewModelFactoryProvider;

  private Provider<ContactsDao> provideContactsDaoProvider;

  private Provider<ContactsDataRepository> provideContactsDataRepositoryProvider;

  private Provider<ContactsViewModelFactory> provideContactsViewModelFactoryProvider;

  /**
   * Used after construction only for the SharedPreferences lookup during fragment injection.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerChatsForwardComponent(
      Builder builder) {
            applicationComponent = builder.applicationComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments follow the dependency order: each DAO and the executor provider exist before the
   * repository that captures them, and each repository exists before the view model factory built
   * on it. For example, the contacts view model factory is created from the contacts repository
   * provider, which itself captured the contacts DAO provider and the executor provider, so both
   * had to be assigned first. DoubleCheck makes each binding a single instance per component.
   */
  private void initialize(final Builder builder) {

    this.provideGroupDaoProvider =
        DoubleCheck.provider(RoomModule_ProvideGroupDaoFactory.create(builder.roomModule));

    this.exposeExecutorProvider = new ExposeExecutorProvider(builder.applicationComponent);

    this.provideGroupDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideGroupDataRepositoryFactory.create(
                builder.roomModule, provideGroupDaoProvider, exposeExecutorProvider));

    this.provideMessagesDaoProvider =
        DoubleCheck.provider(RoomModule_ProvideMessagesDaoFactory.create(builder.roomModule));

    this.provideMessagesDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideMessagesDataRepositoryFactory.create(
                builder.roomModule, provideMessagesDaoProvider, exposeExecutorProvider));

    this.provideChatsViewModelFactoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideChatsViewModelFactoryFactory.create(
                builder.roomModule, provideMessagesDataRepositoryProvider));

    this.provideContactsDaoProvider =
        DoubleCheck.provider(RoomModule_ProvideContactsDaoFactory.create(builder.roomModule));

    this.provideContactsDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideContactsDataRepositoryFactory.create(
                builder.roomModule, provideContactsDaoProvider, exposeExecutorProvider));

    this.provideContactsViewModelFactoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideContactsViewModelFactoryFactory.create(
                builder.roomModule, provideContactsDataRepositoryProvider));
  }

  @Override
  public void inject(ChatsForwardFragment fragment) {
    injectChatsForwardFragment(fragment);
  }

  /**
   * The local data repository field receives the ContactsDataRepository. Fields are set in the
   * order shown, so a null SharedPreferences throws NullPointerException after three fields are
   * set and before the contacts view model factory is.
   */
  private ChatsForwardFragment injectChatsForwardFragment(ChatsForwardFragment instance) {
    ChatsForwardFragment_MembersInjector.injectGroupDataRepository(
        instance, provideGroupDataRepositoryProvider.get());
    ChatsForwardFragment_MembersInjector.injectChatsViewModelFactory(
        instance, provideChatsViewModelFactoryProvider.get());
    ChatsForwardFragment_MembersInjector.injectLocalDataRepository(
        instance, provideContactsDataRepositoryProvider.get());
    ChatsForwardFragment_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ChatsForwardFragment_MembersInjector.injectContactsViewModelFactory(
        instance, provideContactsViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null immediately, and build catches any setter that was never called.
   */
  public static final class Builder {
    private RoomModule roomModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder roomModule(RoomModule roomModule) {
      this.roomModule = Preconditions.checkNotNull(roomModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if the room module is missing, then checks the application
     * component the same way.
     */
    public ChatsForwardComponent build() {
      Preconditions.checkBuilderRequirement(roomModule, RoomModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerChatsForwardComponent(this);
    }
  }

  /**
   * Exposes the application component's executor as a Provider. Every get reads it again and
   * rejects null with NullPointerException.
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
}
