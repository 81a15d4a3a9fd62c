/*
 * Room maps each instance to one row of the contacts table, one column per public field, with
 * member_id as the primary key.
 */
package net.fenvizo.favorapp.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One stored contact, keyed by member id. isMyContact is 1 for a phone-book contact, -1 for a
 * favor account reached by request and 0 once it left the phone book.
 */
@Entity(tableName = "contacts")
public class ContactsEntity {

    /**
     * Starts as the empty string so the non-null key holds before the real member id is assigned.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "member_id")
    public String memberId = "";
    @ColumnInfo(name = "phone_number")
    public String phoneNumber;
    @ColumnInfo(name = "name")
    public String name;
    @ColumnInfo(name = "display_name")
    public String displayName;
    @ColumnInfo(name = "alias_name")
    public String aliasName;
    @ColumnInfo(name = "profile_id")
    public String profileId;
    @ColumnInfo(name = "image_url")
    public String imageUrl;
    @ColumnInfo(name = "thumb_url")
    public String thumbUrl;
    @ColumnInfo(name = "wallpaper")
    public String wallpaper;

    /**
     * The flags are boxed Integer, so a row can hold null here; code that unboxes one without a
     * null check will throw a NullPointerException.
     */
    @ColumnInfo(name = "is_my_contact")
    public Integer isMyContact;
    @ColumnInfo(name = "is_favor_account")
    public Integer isFavorAccount;
    @ColumnInfo(name = "is_account")
    public Integer isAccount;
    @ColumnInfo(name = "is_official")
    public Integer isOfficial;
    @ColumnInfo(name = "contact_unlinked")
    public Integer contactUnlinked;
    @ColumnInfo(name = "have_chat_access")
    public Integer haveChatAccess;
    @ColumnInfo(name = "have_circle_access")
    public Integer haveCircleAccess;
    @ColumnInfo(name = "hide_user_circles")
    public Integer hideUserCircles;
    @ColumnInfo(name = "hide_my_circles")
    public Integer hideMyCircles;

    /**
     * Boxed Long, so a contact with no request can keep null rather than 0.
     */
    @ColumnInfo(name = "chat_request_time")
    public Long chatRequestTime;
    @ColumnInfo(name = "circle_request_time")
    public Long circleRequestTime;
}
