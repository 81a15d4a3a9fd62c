/*
 * Hands out the RoomModule's single AppDatabase: get calls provideAppDatabase, which returns the
 * instance built in the module constructor, so repeated calls on the same module yield the same
 * object, and a null would be rejected with a NullPointerException.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.fenvizo.favorapp.db.AppDatabase;

public final class RoomModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final RoomModule module;

  public RoomModule_ProvideAppDatabaseFactory(RoomModule module) {
    this.module = module;
  }

  @Override
  public AppDatabase get() {
    return provideAppDatabase(module);
  }

  public static RoomModule_ProvideAppDatabaseFactory create(RoomModule module) {
    return new RoomModule_ProvideAppDatabaseFactory(module);
  }

  public static AppDatabase provideAppDatabase(RoomModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAppDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
