/*
 * Builds a GroupMembersDataRepository from a GroupMembersDao and an Executor, each taken from its
 * own Provider, by passing them to the module's providegroupMembersDataRepository method. get()
 * resolves both inputs and hands them, with the module, to the static helper of the same name. The
 * helper makes the module call and throws rather than return null, and it can be called directly
 * when the inputs are already available.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.db.dao.GroupMembersDao;

public final class RoomModule_ProvidegroupMembersDataRepositoryFactory implements Factory<GroupMembersDataRepository> {
  private final RoomModule module;

  private final Provider<GroupMembersDao> groupMembersDaoProvider;

  private final Provider<Executor> executorProvider;

  public RoomModule_ProvidegroupMembersDataRepositoryFactory(RoomModule module,
      Provider<GroupMembersDao> groupMembersDaoProvider, Provider<Executor> executorProvider) {
    this.module = module;
    this.groupMembersDaoProvider = groupMembersDaoProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public GroupMembersDataRepository get() {
    // The GroupMembersDao provider is asked first and the Executor provider second, following
    // left-to-right argument evaluation; both are asked again on every call.
    return providegroupMembersDataRepository(module, groupMembersDaoProvider.get(), executorProvider.get());
  }

  public static RoomModule_ProvidegroupMembersDataRepositoryFactory create(RoomModule module,
      Provider<GroupMembersDao> groupMembersDaoProvider, Provider<Executor> executorProvider) {
    return new RoomModule_ProvidegroupMembersDataRepositoryFactory(module, groupMembersDaoProvider, executorProvider);
  }

  public static GroupMembersDataRepository providegroupMembersDataRepository(RoomModule instance,
      GroupMembersDao groupMembersDao, Executor executor) {
    // checkNotNull throws a NullPointerException with this message if the module hands back null,
    // so no null repository leaves this class.
    return Preconditions.checkNotNull(instance.providegroupMembersDataRepository(groupMembersDao, executor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
