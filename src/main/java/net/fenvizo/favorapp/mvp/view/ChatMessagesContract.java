package net.fenvizo.favorapp.mvp.view;

import java.util.List;

import net.fenvizo.favorapp.db.entity.MessageEntity;
import net.fenvizo.favorapp.mvp.model.MembersDataSelection;
import net.fenvizo.favorapp.ui.model.ForwardChatListData;

/**
 * The conversation (ChatMessagesActivity) and the forwarding screen (ForwardToActivity), which
 * both send through ChatMessagesPresenter.
 */
public interface ChatMessagesContract {

    interface ChatMessagesView {
        void showProgress();

        void hideProgress();

        /** A new message row was stored (before it goes out) and sent or queued. */
        void onMessageSaved(MessageEntity message);

        /** The server took the recall of the message with this local id. */
        void onMessageRecalled(String localMessageId);

        /** The server rang the other side: open the call screen for this room. */
        void onCallRequested(String roomId, int callType);

        void onFailure(String message);
    }

    interface Presenter {
        /** Stores a message row (any type without a file to upload) and sends it over the socket. */
        MessageEntity sendMessage(String groupId, String rcptId, boolean isGroup, String text, int type,
                                  String replyTo, String latlong, String linkdesc, String contacts, int secretExpiry);

        /** Stores a message row with a local file and hands it to ChatMediaUploadService. */
        MessageEntity sendMediaMessage(String groupId, String rcptId, boolean isGroup, String mediaPath, int type,
                                       String caption, String replyTo, int secretExpiry);

        /** Sends a copy of a stored message to another chat; its media is not uploaded again. */
        MessageEntity forwardMessage(MessageEntity source, String groupId, String rcptId, boolean isGroup);

        /** ForwardToActivity: forwards the stored messages (local ids) to each picked chat and contact. */
        void forwardMessages(List<String> messageIds, List<ForwardChatListData> chats, List<MembersDataSelection> contacts);

        /** Sends the edited text of an own message under its server id. */
        void modifyMessage(MessageEntity message, String newText);

        void recallMessage(MessageEntity message);

        /** Marks the chat's messages read and sends the read receipts. */
        void markAsRead(String groupId);

        /** Rings the member; title is the caller's name shown there. callType 1 voice, 2 video. */
        void requestCall(String rcptId, String title, int callType);
    }
}
