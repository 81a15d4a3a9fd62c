package net.fenvizo.favorapp.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * Plain holder for one message row. Every field is a boxed type, so null means "not set" and stays
 * distinct from 0 or an empty string. Fields are public and nothing here validates them.
 * localMessageId is unique: a REPLACE insert of a message that arrives again overwrites its row.
 */
@Entity(tableName = "messages", indices = {@Index(value = "local_message_id", unique = true)})
public class MessageEntity {

    // Room fills this in after an insert when it was null. A REPLACE conflict on local_message_id
    // makes SQLite delete the old row before inserting, so a message inserted again with a null id
    // gets a new id rather than keeping the old one.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public Integer id;
    // SQLite counts NULLs as distinct in a unique index, so any number of rows may leave this null
    // without a conflict; only equal non-null values collide.
    @ColumnInfo(name = "local_message_id")
    public String localMessageId;
    // This column has no index, so nothing stops two rows from sharing a value or leaving it null.
    @ColumnInfo(name = "server_message_id")
    public String serverMessageId;
    @ColumnInfo(name = "group_id")
    public String groupId;
    @ColumnInfo(name = "sender_id")
    public String senderId;
    @ColumnInfo(name = "rcpt_id")
    public String rcptId;

    @ColumnInfo(name = "message_text")
    public String messageText;
    @ColumnInfo(name = "message_type")
    public Integer messageType;

    @ColumnInfo(name = "sent_time")
    public Long sentTime;

    @ColumnInfo(name = "media_url")
    public String mediaUrl;

    @ColumnInfo(name = "media_thumbnail_url")
    public String mediaThumbnailUrl;

    @ColumnInfo(name = "media_size")
    public Long mediaSize;

    @ColumnInfo(name = "media_path")
    public String mediaPath;

    // These flag-like columns are Integer rather than Boolean, so the column itself does not limit
    // them to 0 and 1; readers have to handle null as well as any other number.
    @ColumnInfo(name = "is_recalled")
    public Integer isRecalled;
    @ColumnInfo(name = "secret_expiry")
    public Integer secretExpiry;
    @ColumnInfo(name = "secret_ready")
    public Integer secretReady;
    @ColumnInfo(name = "i_read")
    public Long iRead;
    @ColumnInfo(name = "is_read_by_group")
    public Integer isReadByGroup;
    @ColumnInfo(name = "is_sent")
    public Integer isSent;
    @ColumnInfo(name = "is_delivered")
    public Integer isDelivered;
    @ColumnInfo(name = "is_modified")
    public Integer isModified;
    @ColumnInfo(name = "reply_to")
    public String replyTo;
    @ColumnInfo(name = "link_title")
    public String linkTitle;
    @ColumnInfo(name = "link_image")
    public String linkImage;
    @ColumnInfo(name = "link_description")
    public String linkDescription;
    @ColumnInfo(name = "link_author")
    public String linkAuthor;

    @ColumnInfo(name = "chunk_status")
    public Integer chunkStatus;
    @ColumnInfo(name = "chunk_session_key")
    public String chunkSessionKey;
    // chunkProgress is a Long while chunkSize below is an Integer, so only chunkSize is bounded by
    // the int range.
    @ColumnInfo(name = "chunk_progress")
    public Long chunkProgress;

    @ColumnInfo(name = "chunk_size")
    public Integer chunkSize;

    @ColumnInfo(name = "chunk_meta_data")
    public String chunkMetaData;

    @ColumnInfo(name = "media_uploaded_status")
    public Integer mediaUploadedStatus;

    @ColumnInfo(name = "media_download_status")
    public Integer mediaDownloadStatus;

    @ColumnInfo(name = "recalled_by_name")
    public String recalledByName;
    @ColumnInfo(name = "recalled_by_id")
    public String recalledById;

    @ColumnInfo(name = "is_forwarded")
    public Integer isForwarded;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and boxed fields are printed as they are, so
        // an unset value shows as null; a String that is null prints as 'null', the same as the
        // four-letter text null would.
        return "MessageEntity{" +
                "id=" + id +
                ", localMessageId='" + localMessageId + '\'' +
                ", serverMessageId='" + serverMessageId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", senderId='" + senderId + '\'' +
                ", rcptId='" + rcptId + '\'' +
                ", messageText='" + messageText + '\'' +
                ", messageType=" + messageType +
                ", sentTime=" + sentTime +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", mediaThumbnailUrl='" + mediaThumbnailUrl + '\'' +
                ", mediaSize=" + mediaSize +
                ", mediaPath='" + mediaPath + '\'' +
                ", isRecalled=" + isRecalled +
                ", secretExpiry=" + secretExpiry +
                ", secretReady=" + secretReady +
                ", iRead=" + iRead +
                ", isReadByGroup=" + isReadByGroup +
                ", isSent=" + isSent +
                ", isDelivered=" + isDelivered +
                ", isModified=" + isModified +
                ", replyTo='" + replyTo + '\'' +
                ", linkTitle='" + linkTitle + '\'' +
                ", linkImage='" + linkImage + '\'' +
                ", linkDescription='" + linkDescription + '\'' +
                ", linkAuthor='" + linkAuthor + '\'' +
                ", chunkStatus=" + chunkStatus +
                ", chunkSessionKey='" + chunkSessionKey + '\'' +
                ", chunkProgress=" + chunkProgress +
                ", chunkSize=" + chunkSize +
                ", chunkMetaData='" + chunkMetaData + '\'' +
                ", mediaUploadedStatus=" + mediaUploadedStatus +
                ", mediaDownloadStatus=" + mediaDownloadStatus +
                ", recalledByName='" + recalledByName + '\'' +
                ", recalledById='" + recalledById + '\'' +
                ", isForwarded=" + isForwarded +
                '}';
    }
}
