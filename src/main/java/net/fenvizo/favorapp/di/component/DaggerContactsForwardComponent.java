/*
 * Injects a ContactsForwardFragment with a contacts repository and SharedPreferences. The builder
 * requires a RoomModule and a parent ApplicationComponent. initialize caches the module's DAO
 * method and passes that provider, with an uncached adapter over the parent's executor, into the
 * repository factory, whose result is cached too. Every inject call therefore gives fragments the
 * same repository instance, while SharedPreferences are requested from the parent each time.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.dao.ContactsDao;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDataRepositoryFactory;
import net.fenvizo.favorapp.ui.fragment.ContactsForwardFragment;
import net.fenvizo.favorapp.ui.fragment.ContactsForwardFragment_MembersInjector;

public final class DaggerContactsForwardComponent implements ContactsForwardComponent {
  private Provider<Executor> exposeExecutorProvider;

  private Provider<ContactsDao> provideContactsDaoProvider;

  private Provider<ContactsDataRepository> provideContactsDataRepositoryProvider;

  private final ApplicationComponent applicationComponent;

  /**
   * Keeps the parent for the SharedPreferences lookup, which bypasses the provider fields.
   */
  private DaggerContactsForwardComponent(RoomModule roomModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(roomModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final RoomModule roomModuleParam, final ApplicationComponent applicationComponentParam) {
    this.provideContactsDaoProvider = DoubleCheck.provider(RoomModule_ProvideContactsDaoFactory.create(roomModuleParam));
    this.exposeExecutorProvider = new ExposeExecutorProvider(applicationComponentParam);
    this.provideContactsDataRepositoryProvider = DoubleCheck.provider(RoomModule_ProvideContactsDataRepositoryFactory.create(roomModuleParam, provideContactsDaoProvider, exposeExecutorProvider));
  }

  @Override
  public void inject(ContactsForwardFragment contactsForwardFragment) {
    injectContactsForwardFragment(contactsForwardFragment);
  }

  /**
   * The repository is obtained first, so its first creation happens during the first injection; a
   * null SharedPreferences from the parent then throws NullPointerException after the repository
   * field is already set.
   */
  private ContactsForwardFragment injectContactsForwardFragment(ContactsForwardFragment instance) {
    ContactsForwardFragment_MembersInjector.injectContactsDataRepository(instance, provideContactsDataRepositoryProvider.get());
    ContactsForwardFragment_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Both inputs are required: setters throw on null, and build throws IllegalStateException for
   * any input left unset.
   */
  public static final class Builder {
    private RoomModule roomModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder roomModule(RoomModule roomModule) {
      this.roomModule = Preconditions.checkNotNull(roomModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ContactsForwardComponent build() {
      Preconditions.checkBuilderRequirement(roomModule, RoomModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerContactsForwardComponent(roomModule, applicationComponent);
    }
  }

  /**
   * Uncached adapter over the parent's exposeExecutor, null-checked on each get(); it feeds only
   * the repository factory.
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
