/*
 * Drives the app's database through the repositories made by the module's factory methods:
 * messages with their send, delivery, read and recall status, duplicate received messages, paged
 * and muted groups, members joined with their contacts, and contact flags. Each repository gets an
 * executor that runs writes on the calling thread, so a read right after a write sees it. setUp
 * builds a new RoomModule and the message repository for each test; the tests that need the other
 * repositories build them.
 */
package net.fenvizo.favorapp.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import net.fenvizo.favorapp.db.entity.ContactsEntity;
import net.fenvizo.favorapp.db.entity.GroupEntity;
import net.fenvizo.favorapp.db.entity.GroupMembersEntity;
import net.fenvizo.favorapp.db.entity.MessageEntity;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupMembersDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideMessagesDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideMessagesDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvidegroupMembersDataRepositoryFactory;
import net.fenvizo.favorapp.vm.GroupsViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's database ("favor.db", built by RoomModule) through the repositories its factories provide. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    /**
     * ME and OTHER are member ids; CHAT and GROUP are both group ids that messages and groups are
     * filed under.
     */
    private static final String ME = "m1", OTHER = "m2", CHAT = "m1+m2", GROUP = "g1";
    // The queued writes run at once, so each read sees them.
    private final Executor executor = Runnable::run;
    private RoomModule room;
    private MessagesDataRepository messages;

    @Before
    public void setUp() {
        room = new RoomModule(RuntimeEnvironment.getApplication());
        messages = RoomModule_ProvideMessagesDataRepositoryFactory.provideMessagesDataRepository(room,
                RoomModule_ProvideMessagesDaoFactory.provideMessagesDao(room), executor);
    }

    /**
     * Each message has type 1 and is not yet sent or delivered; read is stored as iRead, with 0
     * for unread.
     */
    private static MessageEntity message(String localId, String groupId, String sender, String text, long sent, long read) {
        MessageEntity m = new MessageEntity();
        m.localMessageId = localId;
        m.groupId = groupId;
        m.senderId = sender;
        m.messageText = text;
        m.messageType = 1;
        m.sentTime = sent;
        m.iRead = read;
        m.isSent = 0;
        m.isDelivered = 0;
        return m;
    }

    @Test
    public void messagesAreStoredPerChatWithTheirStatusAndFoundBySearch() throws InterruptedException {
        // Two messages go into CHAT, one from each side, and one from OTHER goes into GROUP.
        messages.insertMessages(message("c1", CHAT, ME, "hello there", 100, 0));
        messages.insertMessages(message("c2", CHAT, OTHER, "fine, and you?", 200, 0));
        messages.insertMessages(message("c3", GROUP, OTHER, "hello group", 150, 0));
        // The total unread leaves out my own message that the other side has not read.
        assertEquals(2, messages.getUnreadMessagesCount(ME));

        // The test expects CHAT's messages oldest first: c1, sent at 100, ahead of c2, sent at
        // 200.
        List<MessageEntity> chat = messages.getChatMessages(CHAT);
        assertEquals(2, chat.size());
        assertEquals("c1", chat.get(0).localMessageId);
        assertEquals("fine, and you?", messages.getLastMessage(CHAT).getMessage_text());
        // The LiveData value arrives asynchronously, so the loop sleeps and drains the main looper
        // up to 500 times, about five seconds, until the first list is seen.
        LiveData<List<MessageEntity>> live = messages.getAllMessages(GROUP);
        List<List<MessageEntity>> seen = new ArrayList<>();
        live.observeForever(seen::add);
        for (int i = 0; i < 500 && seen.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("c3", seen.get(0).get(0).localMessageId);

        // The server's ack of my message, then its receipts, which carry the server id.
        messages.updateSentStatusAndTime("c1", 1, 120);
        messages.updateServerMessageId("c1", "s1");
        messages.updateDeliveredStatusByServerMessageId("s1", 1);
        // The read receipt's time, 300, is stored in iRead.
        messages.updateRcptReadStatusByServerMessageId("s1", 300);
        MessageEntity sent = messages.getMessageDetailsById("c1");
        assertEquals("s1", sent.serverMessageId);
        assertEquals(Integer.valueOf(1), sent.isSent);
        assertEquals(Long.valueOf(120), sent.sentTime);
        assertEquals(Integer.valueOf(1), sent.isDelivered);
        assertEquals(Long.valueOf(300), sent.iRead);
        assertEquals("c1", messages.getLocalMessageIdByServerMessageId("s1"));

        // Unread counts only the other side's messages, until the chat is read.
        assertEquals(1, messages.getUnreadMessages(CHAT, ME));
        // Marks CHAT read by me at 400, after which no unread messages from the other side remain.
        messages.updateAllMessagesToReadByMe(CHAT, 400);
        assertEquals(0, messages.getUnreadMessages(CHAT, ME));

        // The recall records who recalled the message, by id and by name.
        messages.updateRecallStatusByServerId("s1", 1, OTHER, "Other");
        assertEquals("Other", messages.getMessageDetailsById("c1").recalledByName);

        // "hello" matches c1 in CHAT and c3 in GROUP; the search limited to GROUP finds only c3.
        assertEquals(2, messages.getMessageBySearchQuery("hello").size());
        List<MessageEntity> inGroup = messages.getMessageSearchQueryByGroupId("hello", GROUP);
        assertEquals(1, inGroup.size());
        assertEquals("c3", inGroup.get(0).localMessageId);
    }

    @Test
    public void aReceivedMessageIsStoredOnceHoweverOftenItArrives() {
        // The same local id and server id are used each time, so three inserts must still leave
        // one row.
        for (int i = 0; i < 3; i++) {
            MessageEntity received = message("c9", CHAT, OTHER, "again", 500, 0);
            received.serverMessageId = "s9";
            messages.insertMessages(received);
        }
        assertEquals(1, messages.getChatMessages(CHAT).size());
        assertEquals(1, messages.doesMessageExist("s9"));
    }

    @Test
    public void groupsListInOrderAndTheirMembersJoinTheirContacts() {
        GroupDataRepository groups = RoomModule_ProvideGroupDataRepositoryFactory.provideGroupDataRepository(room,
                RoomModule_ProvideGroupDaoFactory.provideGroupDao(room), executor);
        GroupMembersDataRepository members = RoomModule_ProvidegroupMembersDataRepositoryFactory.providegroupMembersDataRepository(room,
                RoomModule_ProvideGroupMembersDaoFactory.provideGroupMembersDao(room), executor);
        ContactsDataRepository contacts = contacts();
        // GROUP is a group whose last message came at 20; CHAT is not a group, and its last
        // message came at 10.
        groups.insertGroups(group(GROUP, 1, 20));
        groups.insertGroups(group(CHAT, 0, 10));

        // GROUP lists first, having the later last message time (20 against 10).
        assertEquals(GROUP, groups.getAllGroups(10, 0).get(0).getGroup_id());
        // The view model takes (offset, limit): from the second chat on, only the older one remains.
        GroupsViewModel viewModel = new GroupsViewModel(groups);
        // Offset 1 skips GROUP, so the page of up to 2 holds only CHAT.
        List<GroupEntity> page = viewModel.getGroups2(1, 2);
        assertEquals(1, page.size());
        assertEquals(CHAT, page.get(0).groupId);
        groups.updateGroupMuteStatus(GROUP, 1);
        assertEquals(1, groups.getGroupMuteValue(GROUP));

        contacts.insertContacts(contact(ME, "Me", 1));
        contacts.insertContacts(contact(OTHER, "Other", 1));
        // Three members are added, but only ME and OTHER have contact rows; m3 has none.
        for (String id : new String[] {ME, OTHER, "m3"}) {
            GroupMembersEntity member = new GroupMembersEntity();
            member.groupId = GROUP;
            member.memberId = id;
            // ME is admin from the start and OTHER becomes one through setGroupAdmin, so both
            // joined rows must show admin 1.
            member.isAdmin = ME.equals(id) ? 1 : 0;
            members.insertGroupMembers(member);
        }
        members.setGroupAdmin(GROUP, OTHER, 1);
        assertEquals(3, members.getGroupMembers(GROUP).size());
        // The join drops m3, who has no contact, so three members give two joined rows.
        List<JoinGroupMembersContacts> joined = members.getMembersDetails(GROUP);
        assertEquals(2, joined.size());
        for (JoinGroupMembersContacts row : joined) {
            assertEquals(1, row.is_admin());
            assertEquals(ME.equals(row.getMember_id()) ? "Me" : "Other", row.getName());
        }
    }

    @Test
    public void contactsAreMarkedAndUnmarked() {
        ContactsDataRepository contacts = contacts();
        contacts.insertContacts(contact(OTHER, "Other", 1));
        // m3 is stored with isMyContact -1.
        contacts.insertContacts(contact("m3", "Third", -1));
        // The phone-book check gives 1 for OTHER, stored with 1, and 0 for m3, stored with -1.
        assertEquals(1, contacts.isPhoneInMyPhoneBook(OTHER));
        assertEquals(0, contacts.isPhoneInMyPhoneBook("m3"));

        contacts.updateToMyContact(OTHER, 0);
        assertEquals(Integer.valueOf(0), contacts.getUserDetailsById(OTHER).isMyContact);
        // With OTHER now at 0 and m3 at -1, only m3 is listed among the phone book contacts.
        assertEquals(List.of("m3"), contacts.getPhoneBookContacts());
        // The conditional update leaves OTHER at 0; only the plain update below sets it back to 1.
        contacts.updateToMyContactIfIsContact(OTHER, 1);
        assertEquals(Integer.valueOf(0), contacts.getUserDetailsById(OTHER).isMyContact);
        contacts.updateToMyContact(OTHER, 1);
        assertEquals(Integer.valueOf(1), contacts.getUserDetailsById(OTHER).isMyContact);

        contacts.updateChatAccess("m3", 1);
        assertEquals(1, contacts.getChatAccessStatus("m3"));
        // An id with no contact row gives null.
        assertNull(contacts.getUserDetailsById("m4"));
        // Both stored contacts count as individual contacts.
        assertTrue(contacts.getIndividualContacts().size() == 2);

        // Only the contact asked for becomes a member account.
        contacts.updateToFavorAccount("m3", 1);
        assertEquals(Integer.valueOf(1), contacts.getUserDetailsById("m3").isFavorAccount);
        assertEquals(Integer.valueOf(1), contacts.getUserDetailsById(OTHER).isMyContact);
    }

    private ContactsDataRepository contacts() {
        return RoomModule_ProvideContactsDataRepositoryFactory.provideContactsDataRepository(room,
                RoomModule_ProvideContactsDaoFactory.provideContactsDao(room), executor);
    }

    /**
     * Each group's title is set to its id.
     */
    private static GroupEntity group(String id, int isGroup, long lastMessageTime) {
        GroupEntity g = new GroupEntity();
        g.groupId = id;
        g.title = id;
        g.isGroup = isGroup;
        g.lastMessageTime = lastMessageTime;
        return g;
    }

    /**
     * Every contact is stored with isAccount 0.
     */
    private static ContactsEntity contact(String id, String name, int isMyContact) {
        ContactsEntity c = new ContactsEntity();
        c.memberId = id;
        c.name = name;
        c.isMyContact = isMyContact;
        c.isAccount = 0;
        return c;
    }
}
