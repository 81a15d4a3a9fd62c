package net.fenvizo.favorapp.mvp.view;

import java.util.List;

import net.fenvizo.favorapp.ui.model.ChatListData;
import net.fenvizo.favorapp.ui.model.SearchMessageListData;

/**
 * The chat list tab: its chats read from the local store, the message search, and deleting chats.
 */
public interface ChatsContract {

    interface ChatsView {
        void onChatsLoaded(List<ChatListData> chats);

        void onMessagesFound(List<SearchMessageListData> messages);
    }

    interface Presenter {
        void loadChats();

        void searchMessages(String query);

        void deleteChats(List<String> groupIds);
    }
}
