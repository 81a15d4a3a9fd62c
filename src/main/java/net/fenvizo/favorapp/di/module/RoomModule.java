/*
 * Builds the Room database once, in the constructor, and exposes it, four DAOs, four data
 * repositories and three view-model factories to Dagger. Each DAO is read from the single
 * database, each repository pairs one DAO with an injected Executor that this module does not bind
 * itself, and each view-model factory wraps one repository. All bindings carry the @PerActivity
 * scope annotation.
 */
package net.fenvizo.favorapp.di.module;

import android.app.Application;

import androidx.room.Room;

import dagger.Provides;

import java.util.concurrent.Executor;

import net.fenvizo.favorapp.db.AppDatabase;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.ContactsDataSource;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupDataSource;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataSource;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.db.MessagesDataSource;
import net.fenvizo.favorapp.db.dao.ContactsDao;
import net.fenvizo.favorapp.db.dao.GroupDao;
import net.fenvizo.favorapp.db.dao.GroupMembersDao;
import net.fenvizo.favorapp.db.dao.MessagesDao;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.vm.ChatsViewModelFactory;
import net.fenvizo.favorapp.vm.ContactsViewModelFactory;
import net.fenvizo.favorapp.vm.GroupViewModelFactory;

@dagger.Module
public class RoomModule {

    /**
     * Created once per module instance, so every DAO handed out below comes from the same database
     * object.
     */
    private AppDatabase mAppDatabase;

    public RoomModule(Application application) {
        // Builds the database file favor.db with five registered migrations applied where they
        // match the version change. If no chain of migrations covers a version jump,
        // fallbackToDestructiveMigration makes Room drop and recreate the tables, losing stored
        // rows. allowMainThreadQueries turns off Room's check that rejects queries made on the
        // main thread.
        mAppDatabase = Room.databaseBuilder(application, AppDatabase.class, "favor.db")
                .addMigrations(AppDatabase.MIGRATION_58_59, AppDatabase.MIGRATION_59_60, AppDatabase.MIGRATION_60_61,
                        AppDatabase.MIGRATION_61_62, AppDatabase.MIGRATION_62_63)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    @PerActivity
    @Provides
    AppDatabase provideAppDatabase() {
        // Returns the constructor-built instance rather than building a new one, so all consumers
        // of this module share a single database.
        return mAppDatabase;
    }

    //Contacts
    @PerActivity
    @Provides
    ContactsDao provideContactsDao() {
        // The DAO comes from the shared database; provideContactsDataRepository below receives it
        // through Dagger.
        return mAppDatabase.contactsDao();
    }

    @PerActivity
    @Provides
    ContactsDataRepository provideContactsDataRepository(ContactsDao contactsDao, Executor executor) {
        // Exposed only as ContactsDataRepository; the Executor must be bound by another module in
        // the component, or Dagger reports a missing binding.
        return new ContactsDataSource(contactsDao, executor);
    }

    //Group members
    @PerActivity
    @Provides
    GroupMembersDao provideGroupMembersDao() {
        return mAppDatabase.groupMembersDao();
    }

    @PerActivity
    @Provides
    GroupMembersDataRepository providegroupMembersDataRepository(GroupMembersDao groupMembersDao, Executor executor) {
        // Same pattern as contacts: the group-members DAO plus the externally bound Executor form
        // a GroupMembersDataSource.
        return new GroupMembersDataSource(groupMembersDao, executor);
    }

    //Group
    @PerActivity
    @Provides
    GroupDao provideGroupDao() {
        return mAppDatabase.groupDao();
    }

    @PerActivity
    @Provides
    GroupDataRepository provideGroupDataRepository(GroupDao groupDao, Executor executor) {
        // Wraps the group DAO and Executor in a GroupDataSource, which provideViewModelFactory
        // below consumes.
        return new GroupDataSource(groupDao, executor);
    }

    //Messages
    @PerActivity
    @Provides
    MessagesDao provideMessagesDao() {
        return mAppDatabase.messagesDao();
    }

    @PerActivity
    @Provides
    MessagesDataRepository provideMessagesDataRepository(MessagesDao messagesDao, Executor executor) {
        // MessagesDataSource built here is what ChatsViewModelFactory receives below.
        return new MessagesDataSource(messagesDao, executor);
    }

    //View Models
    @PerActivity
    @Provides
    GroupViewModelFactory provideViewModelFactory(GroupDataRepository dataRepository) {
        // Receives the GroupDataRepository from provideGroupDataRepository, so the chain is
        // database, GroupDao, GroupDataSource, then this factory.
        return new GroupViewModelFactory(dataRepository);
    }

    @PerActivity
    @Provides
    ChatsViewModelFactory provideChatsViewModelFactory(MessagesDataRepository messagesDataRepository) {
        return new ChatsViewModelFactory(messagesDataRepository);
    }

    @PerActivity
    @Provides
    ContactsViewModelFactory provideContactsViewModelFactory(ContactsDataRepository contactsDataRepository) {
        return new ContactsViewModelFactory(contactsDataRepository);
    }
}
