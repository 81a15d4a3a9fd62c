/*
 * Room DAO for the messages table, shared by chat screens, the send and receive paths and media
 * transfers. insertMessages creates a row under its local id, and updateServerMessageId fills in
 * server_message_id later; updates keyed by server id match no row before that step. Status
 * columns are ints tested against 0, and the filter sender_id != myId separates incoming messages
 * from the user's own. Reads for one chat order by sent_time, so a method that rewrites sent_time
 * also moves the message in lists and in last-message lookups.
 */
package net.fenvizo.favorapp.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import net.fenvizo.favorapp.db.DocumentsData;
import net.fenvizo.favorapp.db.MediaData;
import net.fenvizo.favorapp.db.MessageData;
import net.fenvizo.favorapp.db.entity.MessageEntity;

/**
 * Messages by local (client) message id, except where a parameter is named serverMessageId.
 * i_read is 0 until the message is read; then it holds the read time.
 */
@Dao
public interface MessagesDao {

    /** REPLACE on the unique local_message_id: a message that arrives again keeps one row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMessages(MessageEntity messageEntity);

    /**
     * Deletes every message in every chat.
     */
    @Query("DELETE FROM messages")
    void clear();

    @Query("DELETE FROM messages WHERE local_message_id = :messageId")
    void deleteMessage(String messageId);

    /**
     * Newest row by sent_time; Room returns null when the group has no messages.
     */
    @Query("SELECT * FROM messages WHERE group_id = :groupId ORDER BY sent_time DESC LIMIT 1")
    MessageEntity getLastMessage(String groupId);

    /**
     * Picks the same row as getLastMessage but maps only the listed columns into MessageData;
     * getLastMessage2 runs the identical query.
     */
    @Query("SELECT sender_id, rcpt_id, message_type, message_text, reply_to, is_sent, is_recalled, is_delivered, i_read, is_read_by_group, secret_expiry, is_modified, sent_time FROM messages WHERE group_id = :groupId ORDER BY sent_time DESC LIMIT 1")
    MessageData getLastMessageForLoadingChats(String groupId);

    @Query("SELECT sender_id, rcpt_id, message_type, message_text, reply_to, is_sent, is_recalled, is_delivered, i_read, is_read_by_group, secret_expiry, is_modified, sent_time FROM messages WHERE group_id = :groupId ORDER BY sent_time DESC LIMIT 1")
    MessageData getLastMessage2(String groupId);

    /**
     * Room re-runs this query and emits a new list whenever the messages table changes;
     * getChatMessages is the one-shot form.
     */
    @Query("SELECT * FROM messages WHERE group_id = :groupId ORDER BY sent_time ASC")
    LiveData<List<MessageEntity>> getAllMessages(String groupId);

    @Query("SELECT * FROM messages WHERE group_id = :groupId ORDER BY sent_time ASC")
    List<MessageEntity> getChatMessages(String groupId);

    @Query("SELECT * FROM messages WHERE local_message_id = :messageId")
    MessageEntity getMessageDetailsById(String messageId);

    /**
     * Counts only incoming messages whose i_read is still 0: with 3 unread incoming and 2 own
     * messages in the group, the result is 3.
     */
    @Query("SELECT COUNT(*) FROM messages WHERE group_id = :groupId AND sender_id != :myId AND i_read = 0")
    int getUnreadMessages(String groupId, String myId);

    @Query("SELECT server_message_id FROM messages WHERE group_id = :groupId AND sender_id != :myId AND i_read = 0")
    List<String> getUnReadMessagesIds(String groupId, String myId);

    /**
     * Covers every chat and the user's own messages as well, unlike getUnReadMessagesIdsByMe.
     */
    @Query("SELECT server_message_id FROM messages WHERE i_read = 0")
    List<String> getUnReadMessagesIds();

    @Query("SELECT local_message_id FROM messages WHERE i_read = 0")
    List<String> getUnReadMessagesIdsList();

    @Query("SELECT server_message_id FROM messages WHERE sender_id != :myId AND i_read = 0")
    List<String> getUnReadMessagesIdsByMe(String myId);

    @Query("SELECT server_message_id FROM messages WHERE is_delivered = 0")
    List<String> getAllUnDeliveredMessages();

    @Query("SELECT COUNT(*) FROM messages WHERE sender_id != :myId AND i_read = 0")
    int getUnreadMessagesCount(String myId);

    @Query("SELECT server_message_id FROM messages WHERE group_id = :groupId AND sender_id != :myId AND is_delivered = 0")
    List<String> getUnDeliveredMessages(String groupId, String myId);

    /**
     * memberId is compared with sender_id, so this returns every undelivered message sent by
     * anyone else, in all chats.
     */
    @Query("SELECT * FROM messages WHERE sender_id != :memberId AND is_delivered = 0")
    List<MessageEntity> getUndeliveredMessagesDetails(String memberId);

    /**
     * Oldest first, so resending keeps the order in which the messages were written.
     */
    @Query("SELECT * FROM messages WHERE sender_id = :myId AND is_sent = 0 ORDER BY sent_time ASC")
    List<MessageEntity> getPendingMessages(String myId);

    /**
     * The two media_path tests exclude both NULL and empty paths.
     */
    @Query("SELECT * FROM messages WHERE sender_id = :myId AND is_sent = 0 AND media_path IS NOT NULL AND media_path != '' ORDER BY sent_time ASC")
    List<MessageEntity> getPendingMessagesWithMedia(String myId);

    @Query("UPDATE messages SET is_sent = :sentStatus WHERE local_message_id = :messageId")
    void updateSentStatus(String messageId, int sentStatus);

    /**
     * Also rewrites sent_time, which can change the chat order and the result of the last-message
     * queries.
     */
    @Query("UPDATE messages SET is_sent = :sentStatus, sent_time = :sentTime WHERE local_message_id = :messageId")
    void updateSentStatusAndTime(String messageId, int sentStatus, long sentTime);

    @Query("UPDATE messages SET is_delivered = :status WHERE local_message_id = :messageId")
    void updateDeliveredStatus(String messageId, int status);

    @Query("UPDATE messages SET is_delivered = :status WHERE server_message_id = :serverMessageId")
    void updateDeliveredStatusByServerMessageId(String serverMessageId, int status);

    /**
     * Keyed by local id; sets the read time and is_read_by_group together.
     */
    @Query("UPDATE messages SET i_read = :receiveTime, is_read_by_group = 1 WHERE local_message_id = :messageId")
    void updateReceiveStatus(String messageId, long receiveTime);

    @Query("UPDATE messages SET server_message_id = :serverMessageId WHERE local_message_id = :messageId")
    void updateServerMessageId(String messageId, String serverMessageId);

    @Query("SELECT group_id FROM messages WHERE local_message_id = :messageId")
    String getGroupIdByMessageId(String messageId);

    @Query("SELECT local_message_id FROM messages WHERE group_id = :groupId ORDER BY sent_time DESC LIMIT 1")
    String getLocalMessageIdByGroupId(String groupId);

    @Query("UPDATE messages SET i_read = :readTime WHERE server_message_id = :serverMessageId")
    void updateRcptReadStatusByServerMessageId(String serverMessageId, long readTime);

    /**
     * Marks the row read, read by the group and delivered in a single statement.
     */
    @Query("UPDATE messages SET i_read = :receiveTime, is_read_by_group = 1, is_delivered = 1 WHERE server_message_id = :serverMessageId")
    void updateAllReceiveStatus(String serverMessageId, long receiveTime);

    @Query("UPDATE messages SET i_read = :readTime WHERE server_message_id = :serverMessageId")
    void updateMessageToReadByMe(String serverMessageId, long readTime);

    /**
     * Records who recalled the message; updateRecallStatus sets only the flag, by local id.
     */
    @Query("UPDATE messages SET is_recalled = :status, recalled_by_id = :recalledById, recalled_by_name = :recalledByName WHERE server_message_id = :serverMessageId")
    void updateRecallStatusByServerId(String serverMessageId, int status, String recalledById, String recalledByName);

    /**
     * Returns a count, so any value above 0 means a row with this server id is stored.
     */
    @Query("SELECT COUNT(*) FROM messages WHERE server_message_id = :serverMessageId")
    int doesMessageExist(String serverMessageId);

    @Query("SELECT local_message_id FROM messages WHERE server_message_id = :serverMessageId")
    String getLocalMessageIdByServerMessageId(String serverMessageId);

    /**
     * Only rows with i_read = 0 receive readTime, so earlier read times stay; there is no sender
     * filter, so the user's own unread rows in the group change too.
     */
    @Query("UPDATE messages SET i_read = :readTime WHERE group_id = :groupId AND i_read = 0")
    void updateAllMessagesToReadByMe(String groupId, long readTime);

    /**
     * Applies to incoming messages in all chats, not to one group.
     */
    @Query("UPDATE messages SET is_delivered = 1 WHERE sender_id != :myId")
    void updateAllMessagesToDelivered(String myId);

    /**
     * The caller supplies any wildcards: "%name.jpg" matches any path ending in name.jpg, while a
     * value without % must equal the whole path. Returns null when no row matches.
     */
    @Query("SELECT local_message_id FROM messages WHERE media_path LIKE :mediaName LIMIT 1")
    String getMessageByMediaName(String mediaName);

    @Query("UPDATE messages SET media_path = :mediaPath WHERE local_message_id = :messageId")
    void updateMessageMediaPath(String messageId, String mediaPath);

    @Query("SELECT media_path FROM messages WHERE local_message_id = :messageId")
    String getMediaPathByMessageId(String messageId);

    /**
     * Sets secret_ready only to 1; no method here resets it.
     */
    @Query("UPDATE messages SET secret_ready = 1 WHERE local_message_id = :messageId")
    void updateMessageReadyStatus(String messageId);

    @Query("UPDATE messages SET media_uploaded_status = :status WHERE local_message_id = :messageId")
    void updateMediaUploadedStatus(String messageId, int status);

    @Query("SELECT media_uploaded_status FROM messages WHERE local_message_id = :messageId")
    int getMediaUploadedStatus(String messageId);

    @Query("UPDATE messages SET media_download_status = :status WHERE local_message_id = :messageId")
    void updateMediaDownloadStatus(String messageId, int status);

    @Query("UPDATE messages SET media_url = :mediaUrl, media_thumbnail_url = :mediaThumbnailUrl WHERE local_message_id = :messageId")
    void updateMessageMedia(String messageId, String mediaUrl, String mediaThumbnailUrl);

    @Query("SELECT media_url FROM messages WHERE local_message_id = :messageId")
    String getMessageMedia(String messageId);

    /**
     * Reads message_text, not a media column; getGroupDocuments reads the same column for type 7
     * rows.
     */
    @Query("SELECT message_text FROM messages WHERE local_message_id = :messageId")
    String getMessageFile(String messageId);

    @Query("UPDATE messages SET media_size = :mediaSize WHERE local_message_id = :messageId")
    void updateMediaSizeAfterCompression(String messageId, long mediaSize);

    @Query("UPDATE messages SET media_path = :mediaPath WHERE local_message_id = :messageId")
    void updateMediaPathAfterCompression(String messageId, String mediaPath);

    /**
     * Counts types 2, 3, 7 and 19, so the result equals the size of getGroupMediaData (2, 3, 19)
     * plus getGroupDocuments (7) for the same group.
     */
    @Query("SELECT COUNT(*) FROM messages WHERE group_id = :groupId AND message_type IN (2, 3, 7, 19)")
    int getMediaCount(String groupId);

    /**
     * Only rows that have a local file path; there is no type filter.
     */
    @Query("SELECT media_path FROM messages WHERE group_id = :groupId AND media_path IS NOT NULL AND media_path != ''")
    List<String> getGroupMedia(String groupId);

    @Query("SELECT media_url, media_thumbnail_url, media_path FROM messages WHERE group_id = :groupId AND message_type IN (2, 3, 19) ORDER BY sent_time ASC")
    List<MediaData> getGroupMediaData(String groupId);

    @Query("SELECT message_text, media_size, media_url, media_path FROM messages WHERE group_id = :groupId AND message_type = 7 ORDER BY sent_time ASC")
    List<DocumentsData> getGroupDocuments(String groupId);

    /**
     * Each chunk overload writes only its own columns; the wider ones also store savedUri in
     * chunk_session_key.
     */
    @Query("UPDATE messages SET chunk_status = :chunkStatus WHERE local_message_id = :messageId")
    void updateChunkStatus(String messageId, int chunkStatus);

    @Query("UPDATE messages SET chunk_status = :chunkStatus, chunk_session_key = :savedUri WHERE local_message_id = :messageId")
    void updateChunkStatus(String messageId, int chunkStatus, String savedUri);

    /**
     * Also stores the chunk index as chunk_progress and overwrites media_size.
     */
    @Query("UPDATE messages SET chunk_status = :chunkStatus, chunk_session_key = :savedUri, chunk_progress = :updatedChunkIndex, media_size = :mediaSize WHERE local_message_id = :messageId")
    void updateChunkStatus(String messageId, int chunkStatus, String savedUri, int updatedChunkIndex, long mediaSize);

    /** Secret messages read at i_read whose secret_expiry (seconds) has run out by :time. */
    @Query("SELECT * FROM messages WHERE group_id = :groupId AND secret_expiry > 0 AND i_read > 0 AND i_read + secret_expiry * 1000 <= :time")
    List<MessageEntity> getExpiredMessages(String groupId, long time);

    /**
     * Setting i_read here starts the expiry clock that getExpiredMessages reads.
     */
    @Query("UPDATE messages SET i_read = :receiveTime WHERE local_message_id = :messageId")
    void updateSecretMessageReceiveTime(String messageId, long receiveTime);

    @Query("UPDATE messages SET is_recalled = :status WHERE local_message_id = :messageId")
    void updateRecallStatus(String messageId, int status);

    /**
     * Removes the whole chat; the two-argument overload keeps one row.
     */
    @Query("DELETE FROM messages WHERE group_id = :groupId")
    void clearGroupMessages(String groupId);

    /** Clears a chat but keeps the row of messageId (its last message). */
    @Query("DELETE FROM messages WHERE group_id = :groupId AND local_message_id != :messageId")
    void clearGroupMessages(String groupId, String messageId);

    /**
     * Runs on every row of the group. After the two-argument clearGroupMessages only the kept row
     * remains, so it is the one emptied.
     */
    @Query("UPDATE messages SET message_text = '', media_url = NULL, media_thumbnail_url = NULL, media_path = NULL WHERE group_id = :groupId")
    void updateClearedLastMessage(String groupId);

    /**
     * The query is bound as a parameter, but any % or _ it contains still acts as a wildcard, and
     * an empty query matches every non-null message_text. Rows with NULL text never match.
     * Searches all chats, newest first.
     */
    @Query("SELECT * FROM messages WHERE message_text LIKE '%' || :query || '%' ORDER BY sent_time DESC")
    List<MessageEntity> getMessageBySearchQuery(String query);

    /**
     * Same search limited to one group; note that query comes before groupId.
     */
    @Query("SELECT * FROM messages WHERE group_id = :groupId AND message_text LIKE '%' || :query || '%' ORDER BY sent_time DESC")
    List<MessageEntity> getMessageSearchQueryByGroupId(String query, String groupId);
}
