/*
 * Declares the message store: inserting messages, reading them singly, by chat or by search, and
 * updating delivery, read, recall, media upload and chunk progress per message. Reads return plain
 * lists or values, except getAllMessages, which returns LiveData so a caller can observe it. Some
 * updates key on a server message ID instead of the local one. Status values and flags are plain
 * ints, and times are longs whose units the signatures leave to the caller.
 */
package net.fenvizo.favorapp.db;

import androidx.lifecycle.LiveData;

import java.util.List;

import net.fenvizo.favorapp.db.entity.MessageEntity;

public interface MessagesDataRepository {

    void insertMessages(MessageEntity messageEntity);

    /**
     * Returned as LiveData, so callers observe changes instead of polling; the other reads here
     * return a result once.
     */
    LiveData<List<MessageEntity>> getAllMessages(String isUserMessage);

    MessageEntity getMessageDetailsById(String messageId);

    List<MessageEntity> getPendingMessages(String isUserMessage);

    List<MessageEntity> getPendingMessagesWithMedia(String isUserMessage);

    /**
     * Unread IDs come in several forms: filtered by receiver and the isUserMessage string here, by
     * sender in getUnReadMessagesIdsByMe, or with no filter in the two no-argument methods.
     */
    List<String> getUnReadMessagesIds(String receiverId, String isUserMessage);

    List<String> getUnReadMessagesIdsList();

    List<String> getUnReadMessagesIds();

    List<String> getUnReadMessagesIdsByMe(String senderId);

    List<String> getGroupMedia(String groupId);

    List<MediaData> getGroupMediaData(String groupId);

    List<DocumentsData> getGroupDocuments(String groupId);

    List<String> getUnDeliveredMessages(String isUserMessage, String receiverId);

    List<String> getAllUnDeliveredMessages();

    List<String> getAllUnReadMessages();

    List<MessageEntity> getMessageBySearchQuery(String searchQuery);

    List<MessageEntity> getMessageSearchQueryByGroupId(String searchQuery, String groupId);

    String getMediaPathByMessageId(String isUserMessage);

    void updateMediaSizeAfterCompression(String isUserMessage, long mediaSize);

    String getLocalMessageIdByServerMessageId(String serverMessageId);

    String getLocalMessageIdByGroupId(String serverMessageId);

    String getMessageByMediaName(String mediaName);

    /**
     * The three updateChunkStatus overloads record progress at rising detail: status only, then
     * also the saved URI, then also the chunk index just written and the media size.
     */
    void updateChunkStatus(String messageId, int chunkStatus);

    void updateChunkStatus(String messageId, int chunkStatus, String savedUri);

    void updateChunkStatus(String messageId, int chunkStatus, String savedUri, int updatedChunkIndex, long mediaSize);

    void updateMessageToReadByMe(String messageId, long time);

    void updateAllMessagesToReadByMe(String senderId, long time);

    void updateAllMessagesToDelivered(String senderId);

    void updateAllReceiveStatus(String senderId, long deliveredTime);

    void updateMediaUploadedStatus(String messageId, int messageFlag);

    void updateMediaDownloadStatus(String messageId, int messageFlag);

    void updateMediaPathAfterCompression(String messageId, String newMediaPath);

    void updateDeliveredStatus(String messageId, int status);

    /**
     * Keys on the server message ID instead of the local message ID taken by
     * updateDeliveredStatus.
     */
    void updateDeliveredStatusByServerMessageId(String serverMessageId, int status);

    void updateRcptReadStatusByServerMessageId(String serverMessageId, long timestamp);

    void updateReceiveStatus(String messageId, long dt);

    void updateSentStatus(String messageId, int messageStatus);

    void updateSentStatusAndTime(String messageId, int messageStatus, long publishTime);

    String getMessageMedia(String messageId);

    void updateMessageMedia(String originalMediaUrl, String thumbnailMediaUrl, String messageId);

    void updateMessageMediaPath(String mediaPath, String messageId);

    int getMediaCount(String userId);

    int getMediaUploadedStatus(String messageId);

    void updateMessageReadyStatus(String messageId);

    void clear();

    /**
     * Two overloads: one takes a sender ID only, the other a sender and receiver ID pair.
     */
    void clearGroupMessages(String senderId);

    String getGroupIdByMessageId(String messageId);

    void clearGroupMessages(String senderId, String receiverId);

    void deleteMessage(String messageId);

    void updateRecallStatus(String messageId, int status);

    void updateRecallStatusByServerId(String serverMessageId, int status, String recalledById, String recalledByName);

    void updateClearedLastMessage(String messageId);

    void updateServerMessageId(String messageId, String svrMsgId);

    void updateSecretMessageReceiveTime(String messageId, long publishTime);

    int doesMessageExist(String messageId);

    List<MessageEntity> getUndeliveredMessagesDetails(String senderId);

    MessageData getLastMessage_2(String senderId);

    MessageData getLastMessage(String senderId);

    /**
     * The time argument is a cutoff the caller supplies; which messages count as expired is left
     * to the implementation.
     */
    List<MessageEntity> getExpiredMessages(String senderId, long time);

    String getMessageFile(String isUserMessage);

    List<MessageEntity> getChatMessages(String userMessage);

    /**
     * This counts for one myId and senderId pair. getUnreadMessagesCount counts the unread
     * messages of every chat that others sent to myId.
     */
    int getUnreadMessages(String myId, String senderId);

    MessageEntity getLastChatByGroupId(String groupId);
    
    int getUnreadMessagesCount(String myId);
}
