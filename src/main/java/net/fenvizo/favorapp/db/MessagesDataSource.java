/*
 * Implements the message repository by forwarding calls to a MessagesDao. Every method with no
 * return value wraps its DAO call in a task and hands it to the executor, so it returns at once
 * and the change is applied later. Methods that return a value call the DAO directly on the
 * caller's own thread and hand back its result as is. A read made right after a write through this
 * class can therefore run before that write has been applied, and a caller that needs the new
 * value must wait for the executor.
 */
package net.fenvizo.favorapp.db;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.concurrent.Executor;

import net.fenvizo.favorapp.db.dao.MessagesDao;
import net.fenvizo.favorapp.db.entity.MessageEntity;

public class MessagesDataSource implements MessagesDataRepository {
    /**
     * Target of every DAO call, assigned once in the constructor and not reassigned anywhere in
     * this class.
     */
    private MessagesDao messagesDao;
    /**
     * Runs each posted write; the thread those writes use and their order relative to each other
     * are decided by the Executor passed in, not by this class.
     */
    private Executor executor;

    /**
     * Both collaborators come from the caller, so the same DAO and executor can be shared with
     * other code; this class creates neither of them.
     */
    public MessagesDataSource(MessagesDao messagesDao, Executor executor) {
        this.messagesDao = messagesDao;
        this.executor = executor;
    }


    @Override
    public void insertMessages(MessageEntity messages) {
        // The insert is posted and the method returns straight away; an exception thrown by the
        // DAO is raised on the executor's thread, not to this caller.
        executor.execute(() -> messagesDao.insertMessages(messages));

    }

    @Override
    public MessageEntity getLastChatByGroupId(String groupId) {
        // Reads through the DAO's getLastMessage query; each of the three last-message lookups
        // here maps to a different DAO query.
        return messagesDao.getLastMessage(groupId);
    }

    @Override
    public MessageData getLastMessage(String groupId) {
        // Maps to getLastMessageForLoadingChats and returns a MessageData projection rather than a
        // full MessageEntity.
        return messagesDao.getLastMessageForLoadingChats(groupId);
    }

    @Override
    public MessageData getLastMessage_2(String groupId) {
        // Third last-message variant, mapped to the DAO's getLastMessage2, and returns the same
        // MessageData type as getLastMessage.
        return messagesDao.getLastMessage2(groupId);
    }

    @Override
    public void clear() {
        // Clears through the DAO on the executor; which rows go is decided by the DAO's query.
        executor.execute(() -> {
            messagesDao.clear();
        });
    }

    @Override
    public LiveData<List<MessageEntity>> getAllMessages(String groupId) {
        // Returns the DAO's LiveData directly without using the executor; observers get values
        // whenever that LiveData emits them.
        return messagesDao.getAllMessages(groupId);

    }

    @Override
    public List<MessageEntity> getChatMessages(String groupId) {
        // Unlike getAllMessages, returns a one-time List read on the calling thread that does not
        // update afterwards.
        return messagesDao.getChatMessages(groupId);

    }

    @Override
    public int getUnreadMessages(String groupId, String myId) {
        return messagesDao.getUnreadMessages(groupId, myId);
    }

    @Override
    public List<String> getUnReadMessagesIds(String groupId, String myId) {
        return messagesDao.getUnReadMessagesIds(groupId, myId);
    }

    @Override
    public void updateReceiveStatus(String messageId, long receiveTime) {
        executor.execute(() -> {
            messagesDao.updateReceiveStatus(messageId, receiveTime);
        });
    }

    @Override
    public void updateAllReceiveStatus(String groupId, long receiveTime) {
        executor.execute(() -> {
            messagesDao.updateAllReceiveStatus(groupId, receiveTime);
        });
    }

    @Override
    public void updateSentStatus(String messageId, int sentStatus) {
        executor.execute(() -> {
            messagesDao.updateSentStatus(messageId, sentStatus);
        });
    }

    @Override
    public void updateSentStatusAndTime(String messageId, int sentStatus, long readTime) {
        // Status and time go to the DAO in one call, so both values are written by a single queued
        // task rather than by two separate ones.
        executor.execute(() ->
                messagesDao.updateSentStatusAndTime(messageId, sentStatus, readTime));
    }

    @Override
    public void updateDeliveredStatus(String messageId, int sentStatus) {
        executor.execute(() -> {
            messagesDao.updateDeliveredStatus(messageId, sentStatus);
        });
    }

    @Override
    public void updateDeliveredStatusByServerMessageId(String serverMessageId, int sentStatus) {
        // Addresses the message by server id rather than local id; if that id is still being
        // written by a queued updateServerMessageId task, the result depends on the executor
        // running the two tasks in the order they were submitted.
        executor.execute(() -> {
            messagesDao.updateDeliveredStatusByServerMessageId(serverMessageId, sentStatus);
        });
    }

    @Override
    public void updateRcptReadStatusByServerMessageId(String serverMessageId, long readTime) {
        executor.execute(() -> messagesDao.updateRcptReadStatusByServerMessageId(serverMessageId,
                readTime));
    }

    @Override
    public List<String> getUnDeliveredMessages(String groupId, String myId) {
        return messagesDao.getUnDeliveredMessages(groupId, myId);
    }

    @Override
    public List<String> getUnReadMessagesIds() {
        return messagesDao.getUnReadMessagesIds();
    }

    @Override
    public List<String> getUnReadMessagesIdsList() {
        return messagesDao.getUnReadMessagesIdsList();
    }

    @Override
    public void updateAllMessagesToDelivered(String myId) {
        executor.execute(() -> messagesDao.updateAllMessagesToDelivered(myId));
    }

    @Override
    public void updateAllMessagesToReadByMe(String groupId, long readTime) {
        // Group-wide and single-message read updates are both queued, so a getUnreadMessages call
        // made right after can still count messages this task has not yet changed.
        executor.execute(() -> {
            messagesDao.updateAllMessagesToReadByMe(groupId, readTime);
        });
    }

    @Override
    public void updateMessageToReadByMe(String messageId, long readTime) {
        executor.execute(() -> {
            messagesDao.updateMessageToReadByMe(messageId, readTime);
        });
    }

    @Override
    public List<MessageEntity> getUndeliveredMessagesDetails(String memberId) {
        return messagesDao.getUndeliveredMessagesDetails(memberId);
    }

    @Override
    public void updateServerMessageId(String messageId, String serverMessageId) {
        executor.execute(() -> {
            messagesDao.updateServerMessageId(messageId, serverMessageId);
        });
    }

    @Override
    public List<MessageEntity> getPendingMessages(String myId) {
        return messagesDao.getPendingMessages(myId);
    }

    @Override
    public List<MessageEntity> getPendingMessagesWithMedia(String myId) {
        return messagesDao.getPendingMessagesWithMedia(myId);
    }

    @Override
    public List<String> getGroupMedia(String groupId) {
        return messagesDao.getGroupMedia(groupId);
    }

    @Override
    public void clearGroupMessages(String groupId) {
        executor.execute(() -> messagesDao.clearGroupMessages(groupId));
    }

    @Override
    public String getMessageByMediaName(String mediaName) {
        return messagesDao.getMessageByMediaName(mediaName);
    }

    @Override
    public void updateMessageMediaPath(String mediaPath, String messageId) {
        executor.execute(() -> {
            // Arguments reach the DAO in the opposite order from this method's signature: the DAO
            // takes messageId first, then mediaPath.
            messagesDao.updateMessageMediaPath(messageId, mediaPath);
        });
    }


    @Override
    public String getMediaPathByMessageId(String messageId) {
        return messagesDao.getMediaPathByMessageId(messageId);
    }

    @Override
    public void updateMessageReadyStatus(String messageId) {
        executor.execute(() -> {
            messagesDao.updateMessageReadyStatus(messageId);
        });
    }

    @Override
    public List<MessageEntity> getExpiredMessages(String groupId, long readTime) {
        return messagesDao.getExpiredMessages(groupId, readTime);
    }

    @Override
    public void updateSecretMessageReceiveTime(String messageId, long receiveTime){
        executor.execute(()->{
            messagesDao.updateSecretMessageReceiveTime(messageId, receiveTime);
        });
    }

    @Override
    public void deleteMessage(String messageId) {
        executor.execute(()-> {
            messagesDao.deleteMessage(messageId);
        });
    }

    @Override
    public MessageEntity getMessageDetailsById(String messageId) {
        return messagesDao.getMessageDetailsById(messageId);
    }

    @Override
    public void updateChunkStatus(String messageId, int chunkStatus, String savedUri, int updatedChunkIndex, long mediaSize) {
        executor.execute(()-> {
            // The three updateChunkStatus overloads write different amounts of chunk state: this
            // one also records the saved URI, the updated chunk index and the media size, the
            // two-argument form sets only the status, and the three-argument form adds the saved
            // URI.
            messagesDao.updateChunkStatus(messageId, chunkStatus, savedUri, updatedChunkIndex, mediaSize);
        });
    }

    @Override
    public void updateChunkStatus(String messageId, int status) {
        executor.execute(()-> {
            messagesDao.updateChunkStatus(messageId, status);
        });
    }

    @Override
    public void updateChunkStatus(String messageId, int status, String savedUri) {
        executor.execute(()-> {
            messagesDao.updateChunkStatus(messageId, status, savedUri);
        });
    }

    @Override
    public void updateMediaUploadedStatus(String messageId, int uploadedStatus) {
        executor.execute(() -> {
            messagesDao.updateMediaUploadedStatus(messageId, uploadedStatus);
        });
    }

    @Override
    public int getMediaUploadedStatus(String messageId) {
        // Read synchronously, so a status posted through updateMediaUploadedStatus just before
        // this call may not be visible yet.
        return messagesDao.getMediaUploadedStatus(messageId);
    }

    @Override
    public void updateMessageMedia(String mediaUrl, String mediaThumbnailUrl, String messageId) {
        executor.execute(() -> {
            // The DAO receives messageId first, followed by the media URL and the thumbnail URL,
            // which reorders this method's parameters.
            messagesDao.updateMessageMedia(messageId, mediaUrl, mediaThumbnailUrl);
        });
    }

    @Override
    public List<MediaData> getGroupMediaData(String groupId) {
        return messagesDao.getGroupMediaData(groupId);
    }

    @Override
    public List<DocumentsData> getGroupDocuments(String groupId) {
        return messagesDao.getGroupDocuments(groupId);
    }

    @Override
    public String getMessageMedia(String messageId) {
        return messagesDao.getMessageMedia(messageId);
    }

    @Override
    public String getMessageFile(String messageId) {
        return messagesDao.getMessageFile(messageId);
    }

    @Override
    public void updateRecallStatus(String messageId, int newStatus) {
        executor.execute(() -> {
            messagesDao.updateRecallStatus(messageId, newStatus);
        });
    }

    @Override
    public void updateRecallStatusByServerId(String serverMessageId, int newStatus, String recalledById, String recalledByName) {
        executor.execute(() -> {
            messagesDao.updateRecallStatusByServerId(serverMessageId, newStatus, recalledById, recalledByName);
        });
    }

    @Override
    public String getLocalMessageIdByServerMessageId(String serverMessageId) {
        return messagesDao.getLocalMessageIdByServerMessageId(serverMessageId);
    }

    @Override
    public String getLocalMessageIdByGroupId(String groupId) {
        return messagesDao.getLocalMessageIdByGroupId(groupId);
    }

    @Override
    public List<MessageEntity> getMessageBySearchQuery(String query) {
        return messagesDao.getMessageBySearchQuery(query);
    }

    @Override
    public List<MessageEntity> getMessageSearchQueryByGroupId(String query, String groupId) {
        return messagesDao.getMessageSearchQueryByGroupId(query, groupId);
    }

    @Override
    public List<String> getAllUnDeliveredMessages() {
        return messagesDao.getAllUnDeliveredMessages();
    }

    @Override
    public List<String> getAllUnReadMessages() {
        return null;
    }

    @Override
    public int doesMessageExist(String messageId) {
        // Returns the DAO's int result unchanged; whether it is a count or a flag depends on the
        // DAO's query.
        return messagesDao.doesMessageExist(messageId);
    }

    @Override
    public List<String> getUnReadMessagesIdsByMe(String myId) {
        return messagesDao.getUnReadMessagesIdsByMe(myId);
    }

    @Override
    public String getGroupIdByMessageId(String messageId) {
        return messagesDao.getGroupIdByMessageId(messageId);
    }

    @Override
    public void updateMediaDownloadStatus(String messageId, int downloadStatus) {
        executor.execute(() -> {
            messagesDao.updateMediaDownloadStatus(messageId, downloadStatus);
        });
    }

    @Override
    public int getUnreadMessagesCount(String myId) {
        return  messagesDao.getUnreadMessagesCount(myId);
    }

    @Override
    public void clearGroupMessages(String groupId, String messageId) {
        executor.execute(()-> {
            // Unlike the one-argument clearGroupMessages, this overload also passes a message id
            // to the DAO together with the group id.
            messagesDao.clearGroupMessages(groupId, messageId);
        });
    }

    @Override
    public void updateClearedLastMessage(String groupId) {
        executor.execute(()-> {
            messagesDao.updateClearedLastMessage(groupId);
        });
    }

    @Override
    public void updateMediaSizeAfterCompression(String messageId, long mediaSize) {
        executor.execute(()-> {
            // Size and path after compression are written by two separately queued tasks, so a
            // synchronous read made between them can see one value updated without the other.
            messagesDao.updateMediaSizeAfterCompression(messageId, mediaSize);
        });
    }

    @Override
    public void updateMediaPathAfterCompression(String messageId, String mediaPath) {
        executor.execute(()->{
            messagesDao.updateMediaPathAfterCompression(messageId, mediaPath);
        });
    }

    @Override
    public int getMediaCount(String groupId) {
        return messagesDao.getMediaCount(groupId);
    }
}
