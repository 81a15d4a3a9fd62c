package net.fenvizo.favorapp.db.entity;

/**
 * Plain holder for one message row. Every field is a boxed type, so null means "not set" and stays
 * distinct from 0 or an empty string. Fields are public and nothing here validates them.
 */
public class MessageEntity {

    public Integer id;
    public String localMessageId;
    public String serverMessageId;
    public String groupId;
    public String senderId;
    public String rcptId;

    public String messageText;
    public Integer messageType;

    public Long sentTime;

    public String mediaUrl;

    public String mediaThumbnailUrl;

    public Long mediaSize;

    public String mediaPath;

    public Integer isRecalled;
    public Integer secretExpiry;
    public Integer secretReady;
    public Long iRead;
    public Integer isReadByGroup;
    public Integer isSent;
    public Integer isDelivered;
    public Integer isModified;
    public String replyTo;
    public String linkTitle;
    public String linkImage;
    public String linkDescription;
    public String linkAuthor;

    public Integer chunkStatus;
    public String chunkSessionKey;
    public Long chunkProgress;

    public Integer chunkSize;

    public String chunkMetaData;

    public Integer mediaUploadedStatus;

    public Integer mediaDownloadStatus;

    public String recalledByName;
    public String recalledById;

    public Integer isForwarded;

    @Override
    public String toString() {
        // Lists every field in declaration order. A field added above must also be added here, or
        // it silently drops out of logs. String fields are wrapped in single quotes, so a null
        // prints as 'null' and looks the same as the text "null". For example, id 5 with nothing
        // else set starts "MessageEntity{id=5, localMessageId='null', ...".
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
