/*
 * Turns chat events that arrive over the websocket as JSON strings into rows in the local message,
 * chat and contact repositories, and reports each change to the view, to local broadcast receivers
 * and to the system notification shade. An incoming message goes through saveReceivedChatMessage.
 * It builds the chat id, picks a media download policy from settings chosen by connection type,
 * stores the row, sends a delivery receipt and posts a notification. When no chat row exists yet,
 * it creates one (from the server for groups, from the stored contact for one-to-one chats) and
 * then runs again on the same JSON. Outgoing frames are built by the static helpers
 * sendNewMediaMessage and updateMessageStatus as string maps for WebSocketService. Each ApiService
 * call runs on the io scheduler, delivers on the main thread and stores its Subscription in one
 * shared field, so stop() cancels only the most recent call.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.api.WebServices;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.db.entity.ContactsEntity;
import net.fenvizo.favorapp.db.entity.GroupEntity;
import net.fenvizo.favorapp.db.entity.MessageEntity;
import net.fenvizo.favorapp.mvp.model.CommonStatusResponse;
import net.fenvizo.favorapp.mvp.model.ConfirmRecallReqBody;
import net.fenvizo.favorapp.mvp.model.ContactListReqBodyV2;
import net.fenvizo.favorapp.mvp.model.GroupDetailsById;
import net.fenvizo.favorapp.mvp.model.GroupDetailsByIdReqBody;
import net.fenvizo.favorapp.mvp.model.GroupInfo;
import net.fenvizo.favorapp.mvp.model.MediaData;
import net.fenvizo.favorapp.mvp.model.MembersContactsResponse;
import net.fenvizo.favorapp.mvp.model.MembersResponse;
import net.fenvizo.favorapp.mvp.model.MessageStatusReqBody;
import net.fenvizo.favorapp.mvp.model.MessageStatusResponse;
import net.fenvizo.favorapp.mvp.model.MetaInfo;
import net.fenvizo.favorapp.mvp.model.MetaInfoChats;
import net.fenvizo.favorapp.mvp.model.NotificationCountModel;
import net.fenvizo.favorapp.mvp.model.ProfileDetailsReqBody;
import net.fenvizo.favorapp.mvp.model.ProfileDetailsResponse;
import net.fenvizo.favorapp.mvp.model.ServerMessagesData;
import net.fenvizo.favorapp.mvp.model.VOIPCallResponse;
import net.fenvizo.favorapp.mvp.model.VOIPHangUpReqBody;
import net.fenvizo.favorapp.mvp.model.ValidateTokenReqBody;
import net.fenvizo.favorapp.mvp.model.ValidateTokenResponse;
import net.fenvizo.favorapp.mvp.view.WebSocketContract;
import net.fenvizo.favorapp.services.ChatMediaUploadService;
import net.fenvizo.favorapp.ui.MediaDownloader;
import net.fenvizo.favorapp.ui.activity.ChatMessagesActivity;
import net.fenvizo.favorapp.ui.activity.MainActivity;
import net.fenvizo.favorapp.ui.model.ChatListData;
import net.fenvizo.favorapp.ui.model.FileData;
import net.fenvizo.favorapp.ui.model.GroupMembersData;
import net.fenvizo.favorapp.ui.model.HistoricalMessagesData;
import net.fenvizo.favorapp.ui.model.MediaSettingsData;
import net.fenvizo.favorapp.ui.model.ProfileInfo;
import net.fenvizo.favorapp.utils.Constants;
import net.fenvizo.favorapp.utils.DateUtils;
import net.fenvizo.favorapp.utils.FileUtils;
import net.fenvizo.favorapp.utils.Helper;
import net.fenvizo.favorapp.utils.NetworkUtil;
import net.fenvizo.favorapp.utils.RecallMessagesTypes;
import net.fenvizo.favorapp.websocket.WebSocketService;
import net.fenvizo.favorapp.whitelabel.WhiteLabelMainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Completable;
import rx.Observable;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter behind WebSocketContract; the repositories, preferences, Gson and ApiService are
 * field-injected, and member id and login token are read from SharedPreferences on each call
 * rather than cached.
 */
public class WebSocketPresenter extends BasePresenter<WebSocketContract.WebSocketView>
        implements WebSocketContract.Presenter {
    private static final String TAG = "WebSocketPresenter";
    /**
     * Static and shared by both notification builders; each one overwrites it with the channel it
     * has just registered.
     */
    private static NotificationChannel channel;
    /**
     * Created on first use in displayCustomNotifications and reused for every later chat
     * notification.
     */
    private NotificationManagerCompat notificationManager = null;
    private final WebSocketContract.WebSocketView view;

    @Inject
    Context context;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    MessagesDataRepository messagesDataRepository;
    @Inject
    GroupDataRepository groupDataRepository;
    @Inject
    ContactsDataRepository contactsDataRepository;
    @Inject
    Gson gson;
    @Inject
    ApiService apiService;
    private final PhoneNumberUtil phoneUtil;
    private int count;
    private String phoneNo;
    /**
     * Platform manager used only for school event notifications; it is fetched lazily on the first
     * such notification.
     */
    private NotificationManager mNotificationManager;


    /**
     * Holds only the latest REST subscription; each new call overwrites it, so earlier in-flight
     * calls are no longer reachable from stop().
     */
    private Subscription subscription;

    @Inject
    public WebSocketPresenter(WebSocketContract.WebSocketView view) {
        super(view);
        this.view = view;
        phoneUtil = PhoneNumberUtil.getInstance();
        count = 0;
    }

    /**
     * Called only from a successful profile lookup. An unknown member gets a new contact row; a
     * known one is patched in place, and only for a missing phone number or a missing full-size
     * image.
     */
    private void addGroupUsers(ProfileDetailsResponse profileDetailsResponse) {
        ContactsEntity contactsEntity = contactsDataRepository.getUserDetailsById(profileDetailsResponse.getMember_uuid());
        if (contactsEntity == null) {
            ContactsEntity users = new ContactsEntity();
            users.memberId = profileDetailsResponse.getMember_uuid();
            users.phoneNumber = profileDetailsResponse.getPhoneno();
            users.name = profileDetailsResponse.getName();
            users.displayName = profileDetailsResponse.getName();
            users.profileId = profileDetailsResponse.getProfile_id();
            // A non-empty social media image wins over the profile image for both the full image
            // and the thumbnail, so both fields can hold the same url.
            users.imageUrl = profileDetailsResponse.getSocial_media_profile_img() != null && !profileDetailsResponse.getSocial_media_profile_img().isEmpty() ? profileDetailsResponse.getSocial_media_profile_img() : profileDetailsResponse.getProfile_img_url();
            users.thumbUrl = profileDetailsResponse.getSocial_media_profile_img() != null && !profileDetailsResponse.getSocial_media_profile_img().isEmpty() ? profileDetailsResponse.getSocial_media_profile_img() : profileDetailsResponse.getProfile_img_thumbnail_url();
            users.isMyContact = 0;
            // if alias name available
            if (Constants.aliasList.containsKey(profileDetailsResponse.getMember_uuid()))
                users.aliasName = Constants.aliasList.get(profileDetailsResponse.getMember_uuid());
            users.isMyContact = -1;
            users.isFavorAccount = 1;
            // If is_account cannot be turned into an Integer, the account flag falls back on the
            // phone number: no phone gives 1, any phone gives 0.
            try {
                users.isAccount = Integer.valueOf(profileDetailsResponse.is_account());
            } catch (Exception e) {
                if (profileDetailsResponse.getPhoneno() == null)
                    users.isAccount = 1;
                else
                    users.isAccount = 0;
            }

            contactsDataRepository.insertContacts(users);
        } else {
            // The phone number is filled in only when the stored one is empty and the row is not
            // marked as an account; existing numbers are never overwritten here.
            if (contactsEntity.phoneNumber.isEmpty() && contactsEntity.isAccount == 0) {
                contactsDataRepository.updatePhoneNumber(profileDetailsResponse.getMember_uuid(), profileDetailsResponse.getPhoneno());
            }
            // Images are refreshed only when the full image is empty while a thumbnail exists,
            // using the same social-first choice as for a new contact.
            if (contactsEntity.imageUrl.isEmpty() && !contactsEntity.thumbUrl.isEmpty()) {
                String imgUrl = profileDetailsResponse.getSocial_media_profile_img() != null && !profileDetailsResponse.getSocial_media_profile_img().isEmpty() ? profileDetailsResponse.getSocial_media_profile_img() : profileDetailsResponse.getProfile_img_url();
                String imgTumUrl = profileDetailsResponse.getSocial_media_profile_img() != null && !profileDetailsResponse.getSocial_media_profile_img().isEmpty() ? profileDetailsResponse.getSocial_media_profile_img() : profileDetailsResponse.getProfile_img_thumbnail_url();
                contactsDataRepository.updateProfileImage(profileDetailsResponse.getMember_uuid(), imgUrl, imgTumUrl);
            }
        }
    }

    /**
     * Every stored message is built from these positional arguments, so callers must keep the
     * exact order (iRead, isReadByGroup, isSent, isDelivered, then isModified and so on). Incoming
     * messages pass iRead 0, isReadByGroup 0, isSent 1 and isDelivered 1.
     */
    private void addMessages(String cltmsgid, String svruuid, String groupId, String sender,
                             String rcpt, String msg, int msgType, long sent, String media_url,
                             String media_thumbnail_url, int isRecalled, int secret_expiry,
                             Long iRead, int isReadByGroup, int isSent, int isDelivered, int isModified, String replyTo, String linkTitle, String linkImage, String linkDescription, String linkAuthor, long mediaSize, String mediaPath, int secretReaday, int mediaDownloadStatus, int is_forward) {

        MessageEntity messages = new MessageEntity();
        messages.localMessageId = cltmsgid;
        messages.serverMessageId = svruuid;
        messages.groupId = groupId;
        messages.senderId = sender;
        messages.rcptId = rcpt;
        messages.messageText = msg;
        messages.messageType = msgType;
        messages.sentTime = sent;
        messages.mediaUrl = media_url;
        messages.mediaThumbnailUrl = media_thumbnail_url;
        messages.mediaSize = mediaSize;
        messages.mediaPath = mediaPath;
        messages.isRecalled = isRecalled;
        messages.secretExpiry = secret_expiry;
        messages.secretReady = secretReaday;
        messages.iRead = iRead;
        messages.isReadByGroup = isReadByGroup;
        messages.isSent = isSent;
        messages.isDelivered = isDelivered;
        messages.isModified = isModified;
        messages.replyTo = replyTo;
        messages.linkTitle = linkTitle;
        messages.linkImage = linkImage;
        messages.linkDescription = linkDescription;
        messages.linkAuthor = linkAuthor;
        // Every row written here is marked with upload status 100 and has empty recalled-by
        // fields, whatever the caller passes.
        messages.mediaUploadedStatus = 100;
        messages.mediaDownloadStatus = mediaDownloadStatus;
        messages.recalledByName = "";
        messages.recalledById = "";
        messages.isForwarded = is_forward;

        messagesDataRepository.insertMessages(messages);
    }

    /**
     * Handles the server acknowledgement for a message this device sent, which is matched by its
     * client id. A non-negative stat records the server id, marks the row sent with the server
     * time and pushes all of that to the view. Stat -5 marks the message's chat as left.
     */
    @Override
    public void saveChatMessage(final String obj) {
        try {
            JSONObject sendMessageDataObj = new JSONObject(obj);
            // Missing keys become empty strings or 0 instead of throwing, so a bare
            // acknowledgement with only a cltmsgid still takes the success branch.
            String svruuid = sendMessageDataObj.has("svruuid") ? sendMessageDataObj.getString("svruuid") : "",
                    cltmsgid = sendMessageDataObj.has("cltmsgid") ? sendMessageDataObj.getString("cltmsgid") : "";
            long sent = sendMessageDataObj.has("sent") ? sendMessageDataObj.getLong("sent") : 0;
            int stat = sendMessageDataObj.has("stat") ? sendMessageDataObj.getInt("stat") : 0;
            if (sendMessageDataObj.has("version"))
                sendMessageDataObj.getLong("version");
            // stat defaults to 0, so an acknowledgement without stat counts as success. Both writes
            // are queued, so the row can show sent before it holds the server id; the view is told
            // the id with the sent status.
            if (stat >= 0 && !cltmsgid.isEmpty()) {
                updateServerMessageId(svruuid, cltmsgid);
                messagesDataRepository.updateSentStatusAndTime(cltmsgid, 1, sent);
                view.onSent(cltmsgid, messagesDataRepository.getMediaPathByMessageId((cltmsgid)), svruuid, 100, sent);
            } else if (stat == -5) {
                String groupId = messagesDataRepository.getGroupIdByMessageId(cltmsgid);
                groupDataRepository.updateGroupLeftStatus(groupId, 1);
                view.onLeft(groupId);
            }
        } catch (JSONException e) {}
    }

    /**
     * Used by the delivered and read handlers to force the sent flag, since a receipt can arrive
     * before or without the send acknowledgement.
     */
    private void updateSentStatus(String cltmsgid, int sentStat) {
        messagesDataRepository.updateSentStatus(cltmsgid, sentStat);
    }

    /**
     * The repository takes the client id first, the reverse of this method's parameter order.
     */
    private void updateServerMessageId(String svruuid, String cltmsgid) {
        messagesDataRepository.updateServerMessageId(cltmsgid, svruuid);
    }

    /**
     * Delivery receipt keyed by client id. A non-negative stat marks the row delivered, tells the
     * view and also sets the sent flag, so the row never shows delivered while still unsent.
     */
    @Override
    public void updateDeliveredStatus(final String obj) {
        try {
            JSONObject sendMessageDataObj = new JSONObject(obj);
            String cltmsgid = sendMessageDataObj.has("cltmsgid") ? sendMessageDataObj.getString("cltmsgid") : "";
            int stat = sendMessageDataObj.has("stat") ? sendMessageDataObj.getInt("stat") : 0;
            if (stat >= 0 && !cltmsgid.isEmpty()) {
                messagesDataRepository.updateDeliveredStatus(cltmsgid, 1);
                view.onDelivered(cltmsgid);
                updateSentStatus(cltmsgid, 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Variant keyed by server id, taken from the tag field. It marks the message delivered and
     * also records the current time as this user's read time.
     */
    @Override
    public void updateDeliveredStatusAfterNotification(String msg) {
        try {
            JSONObject sendMessageDataObj = new JSONObject(msg);
            String svruuid = sendMessageDataObj.has("tag") ? sendMessageDataObj.getString("tag") : "";
            int stat = sendMessageDataObj.has("stat") ? sendMessageDataObj.getInt("stat") : 0;
            if (stat >= 0 && !svruuid.isEmpty()) {
                messagesDataRepository.updateDeliveredStatusByServerMessageId(svruuid, 1);
                messagesDataRepository.updateMessageToReadByMe(svruuid, System.currentTimeMillis());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Read receipt keyed by client id. One timestamp is taken once and used for the view callback
     * and the stored receive time, so both show the same moment; sent and delivered are forced to
     * 1 as well.
     */
    @Override
    public void updateReadStatus(final String obj) {
        try {
            JSONObject sendMessageDataObj = new JSONObject(obj);
            String cltmsgid = sendMessageDataObj.has("cltmsgid") ? sendMessageDataObj.getString("cltmsgid") : "";
            int stat = sendMessageDataObj.has("stat") ? sendMessageDataObj.getInt("stat") : 0;
            if (stat >= 0 && !cltmsgid.isEmpty()) {
                long currentTime = System.currentTimeMillis();
                view.onRead(cltmsgid, currentTime);
                updateSentStatus(cltmsgid, 1);
                messagesDataRepository.updateDeliveredStatus(cltmsgid, 1);
                messagesDataRepository.updateReceiveStatus(cltmsgid, currentTime);
            }
        } catch (JSONException e) {}
    }

    /**
     * Fire-and-forget lookup of one member. The caller does not wait for it, so a message from an
     * unknown sender is saved with an empty name and image in that pass. Only a stat 0 reply is
     * stored, and errors are dropped.
     */
    @Override
    public void fetchProfileDetails(String uuid) {
        ProfileDetailsReqBody body = new ProfileDetailsReqBody(uuid, "0");
        String memberId = sharedPreferences.getString("memberId", ""),
                loginToken = sharedPreferences.getString("loginToken", "");

        subscription = apiService.getProfileDetails(body, loginToken, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.SingleSubscriber<ProfileDetailsResponse>() {
                    @Override
                    public void onSuccess(ProfileDetailsResponse value) {
                        if (value != null) {
                            if (value.getStat() == 0) {
                                addGroupUsers(value);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                    }

                });
    }

    /**
     * Asks for the count of unread notifications of type 0 and hands any non-null reply to the
     * view. Failures are dropped, so the view keeps its previous count.
     */
    @Override
    public void getchUnreadNotificationCount() {
        String memberId = sharedPreferences.getString("memberId", ""),
                loginToken = sharedPreferences.getString("loginToken", "");
        int notificationType = 0;

        subscription = apiService.getUnreadNotificationCount(memberId, notificationType, loginToken, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.SingleSubscriber<NotificationCountModel>() {
                    @Override
                    public void onSuccess(NotificationCountModel value) {
                        if (value != null) {
                            view.newNotificationCountSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
    }

    /**
     * Stores one incoming message. currentIndex and totalMessages mark its place in a batch, and
     * downloadMedia turns the download policy on or off. Fields read with getString, getInt or
     * getLong are required: if any is missing, the JSONException jumps to the handler at the end
     * and nothing is stored. For a chat not yet known locally the method may call itself again
     * through createChatWindow.
     */
    @Override
    public void saveReceivedChatMessage(final String obj, final boolean downloadMedia, int currentIndex, int totalMessages) {
        // Wi-Fi and mobile data each keep their own JSON settings. When a setting has never been
        // saved, Wi-Fi enables all four flags, while mobile data enables only the first two
        // constructor flags.
        MediaSettingsData mediaSettings;
        if (NetworkUtil.isWifi(context)) {
            String mSettings = sharedPreferences.getString("wifiSettings", "");
            if (mSettings != null && !mSettings.isEmpty())
                mediaSettings = gson.fromJson(mSettings, MediaSettingsData.class);
            else
                mediaSettings = new MediaSettingsData(true, true, true, true);

        } else {
            String mSettings = sharedPreferences.getString("mobileDataSettings", "");
            if (mSettings != null && !mSettings.isEmpty())
                mediaSettings = gson.fromJson(mSettings, MediaSettingsData.class);
            else
                mediaSettings = new MediaSettingsData(true,  true,false,false);
        }

        // The list caller passes 1-based indexes, so in a batch of 3 only the call with
        // currentIndex 3 counts as the last one and triggers the delayed view refresh.
        boolean lastMessage = (currentIndex == totalMessages);
        String myId = sharedPreferences.getString("memberId", "");
        try {
            JSONObject sendMessageDataObj = new JSONObject(obj);
            String svruuid = sendMessageDataObj.getString("svruuid"),
                    sender = sendMessageDataObj.getString("sender"),
                    rcpt = sendMessageDataObj.getString("rcpt"),
                    msg = sendMessageDataObj.getString("msg"),
                    media_url = sendMessageDataObj.getString("media_url"),
                    media_thumbnail_url = sendMessageDataObj.getString("media_thumbnail_url");
            // Required fields whose values are not used here
            sendMessageDataObj.getString("contacts");
            // contacts and latlong are read only so that a message missing either key is rejected
            // like one missing a used field.
            sendMessageDataObj.getString("latlong");
            String linkdesc = sendMessageDataObj.getString("linkdesc"),
                    cltmsgid = sendMessageDataObj.getString("cltmsgid");
            String reply_to = sendMessageDataObj.getString("reply_to");
            if (reply_to == null)
                reply_to = "";

            // A missing or non-numeric group flag makes the message one-to-one rather than
            // rejecting it.
            int group = 0;
            try {
                group = sendMessageDataObj.getInt("group");
            } catch (NumberFormatException | JSONException e) {
                group = 0;
            }
            int msgtype = sendMessageDataObj.getInt("msgtype"),
                    modified = sendMessageDataObj.getInt("modified"),
                    recalled = sendMessageDataObj.getInt("recalled");
            long sent = sendMessageDataObj.getLong("sent");
            int secret_expiry = sendMessageDataObj.getInt("secret_expiry"),
                    is_forward = sendMessageDataObj.getInt("is_forward");


            // Associated media data
            JSONObject media_data_obj = null;
            try {
                media_data_obj = sendMessageDataObj.getJSONObject("media_data");
            } catch (JSONException e) {}
            if (sendMessageDataObj.has("version"))
                sendMessageDataObj.getLong("version");

            final List<String> delivered = new ArrayList<>();
            final ArrayList<String> blocked = new ArrayList<>();
            // A sender not stored locally starts a background profile fetch; this pass still goes
            // on with an empty name and image.
            ContactsEntity usersEntity = contactsDataRepository.getUserDetailsById(sender);
            String senderSet = "";
            String imageSet = "";
            if (usersEntity != null) {
                senderSet = Helper.getUserName(usersEntity);
                imageSet = usersEntity.imageUrl;
            } else {
                fetchProfileDetails(sender);
            }
            // Group messages use the recipient as chat id. One-to-one chats join both member ids
            // with a plus sign in lexicographic order, so both sides get the same id: sender b7
            // and rcpt a3 give a3+b7.
            String groupId = "";
            if (group == 1) {
                groupId = rcpt;
            } else {
                if (sender.compareTo(rcpt) < 0) {
                    groupId = sender + "+" + rcpt;
                } else {
                    groupId = rcpt + "+" + sender;
                }
            }

            // Check if the chat window exists. Media is queued only once it does: for a missing one
            // this message is replayed below, and the replay queues the download.
            final GroupEntity groupsEntity = groupDataRepository.getGroupById(groupId);

            // Media and link preview data stored with the message
            String mediaPath = "";
            long mediaSize = 0;
            String messageMediaUrl = "", messageThumbnailUrl = "";
            int mediaDownloadStatus = 100;
            int secretReady = 1;
            MediaData mediaDataObj = null;
            MetaInfo metaInfo = null;
            String title = "",
                    image_url = "",
                    description = "", domain = "";
            // Link previews (type 11) read linkdesc as JSON. A parse failure is only logged, which
            // leaves the preview fields empty while the message is still stored.
            if (msgtype == 11) {
                try {

                    MetaInfoChats metaInfoChats = gson.fromJson(linkdesc, MetaInfoChats.class);
                    if (metaInfoChats != null) {
                        title = metaInfoChats.getTitle();
                        image_url = metaInfoChats.getImgurl();
                        description = metaInfoChats.getDesc();
                        domain = metaInfoChats.getHost();
                        metaInfo = new MetaInfo(domain, title, image_url, description);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } else if (msgtype == 2 || msgtype == 19 || msgtype == 13) {

                // Types 2, 19 and 13 share this branch, the photo setting and the pictures folder.
                // The size comes from media_data.bytes and falls back to 0 when that object or key
                // is missing.
                long bytes;
                try {
                    bytes = media_data_obj != null ? media_data_obj.getLong("bytes") : 0;
                } catch (JSONException e) {
                    bytes = 0;
                }

                Uri uri = Uri.parse(media_url);
                // A random UUID is put in front of the last url segment, stripped to its base
                // name. For example, a url ending in img/cat.jpg becomes a name like the UUID
                // followed by cat.jpg, so two files with the same name never clash.
                String fileName = UUID.randomUUID() + lastNameSegment(uri.getLastPathSegment());
                // mediaDownloadStatus ends as 1 when the download is queued. It ends as 2 when the
                // setting is off, and then a MediaData with the url and size goes to the view. It
                // stays 100 when the url is empty or downloadMedia is false.
                if (!media_url.isEmpty() && downloadMedia) {
                    if (mediaSettings.getPhotos()) {
                        // Add the media to the downloader queue
                        if (groupsEntity != null) MediaDownloader.writeToDisk(context, media_url, "Media/FavorApp Pictures/", fileName);
                        mediaDownloadStatus = 1;
                    } else {
                        mediaDataObj = new MediaData(media_url, "", "", bytes, "", "");
                        mediaDownloadStatus = 2;
                    }
                }
                mediaPath = fileName;
                mediaSize = bytes;
                messageMediaUrl = media_url;
                messageThumbnailUrl = media_thumbnail_url;
                // Media rows are stored with secretReady 0; every other type keeps 1.
                secretReady = 0;

            } else if (msgtype == 3) {

                long bytes;
                try {
                    bytes = media_data_obj != null ? media_data_obj.getLong("bytes") : 0;
                } catch (JSONException e) {
                    bytes = 0;
                }

                // Videos get the same random-prefixed name as pictures, but the name is only
                // recorded; the download decision follows below.
                Uri uri = Uri.parse(media_url);
                String fileName = UUID.randomUUID() + lastNameSegment(uri.getLastPathSegment());
                if (!media_url.isEmpty() && downloadMedia) {
                    // Videos are never downloaded automatically
                    if (mediaSettings.getVideos()) {
                        mediaDataObj = new MediaData(media_url, "", "", bytes, "", "");
                    } else {
                        mediaDataObj = new MediaData(media_url, "", "", bytes, "", "");
                    }
                    // Whenever a video url is present and downloading is on, the row is marked 2
                    // and the view gets a MediaData.
                    mediaDownloadStatus = 2;
                }
                mediaPath = fileName;
                mediaSize = bytes;
                messageMediaUrl = media_url;
                messageThumbnailUrl = media_thumbnail_url;
                secretReady = 0;

            } else if (msgtype == 4) {

                // Get the filename
                Uri uri = Uri.parse(media_url);
                // Audio names come from the url path's base name, not from a random prefix;
                // generateFileName then makes the name for the audio folder.
                File file = new File(uri.getPath());
                String fileName = lastNameSegment(file.getName());
                String fileExtension = FileUtils.getExtension(fileName);
                fileName = MediaDownloader.generateFileName("Media/FavorApp Audio/", fileName, 0, fileExtension);
                // The percent signs make a contains-match on stored media names. If any stored
                // message already uses this name, a UUID and underscore are put in front so the
                // new download cannot overwrite it.
                String messageEntity = messagesDataRepository.getMessageByMediaName("%" + fileName + "%");
                if (messageEntity != null)
                    fileName = UUID.randomUUID() + "_" + fileName;
                long bytes;
                try {
                    bytes = media_data_obj != null ? media_data_obj.getLong("bytes") : 0;
                } catch (JSONException e) {
                    bytes = 0;
                }
                // Audio and documents store no thumbnail url, unlike pictures and videos.
                if (!media_url.isEmpty() && downloadMedia) {
                    if (mediaSettings.getAudio()) {
                        // Add the media to the downloader queue
                        if (groupsEntity != null) MediaDownloader.writeToDisk(context, media_url, "Media/FavorApp Audio/", fileName);
                        mediaDownloadStatus = 1;
                    } else {
                        mediaDataObj = new MediaData(media_url, "", "", bytes, "", "");
                        mediaDownloadStatus = 2;
                    }
                }
                mediaPath = fileName;
                mediaSize = bytes;
                messageMediaUrl = media_url;
                secretReady = 0;

            } else if (msgtype == 7) {

                // Get the filename
                Uri uri = Uri.parse(media_url);
                String fileName;
                String fileExtension;
                long size;
                try {
                    size = media_data_obj != null ? media_data_obj.getLong("bytes") : 0;
                } catch (JSONException e) {
                    size = 0;
                }
                String messageEntity;
                // For documents the msg text itself is JSON that describes the file. Its filename
                // field gives the saved name, and when Gson yields null the random-prefixed url
                // segment is used instead.
                FileData fileData = gson.fromJson(msg, FileData.class);

                if (fileData != null)
                    fileName = lastNameSegment(fileData.getFilename());
                else
                    fileName = UUID.randomUUID() + lastNameSegment(uri.getLastPathSegment());

                fileExtension = FileUtils.getExtension(fileName);
                // Documents get the same collision check as audio, against the documents folder.
                fileName = MediaDownloader.generateFileName("Media/FavorApp Documents/", fileName, 0, fileExtension);
                messageEntity = messagesDataRepository.getMessageByMediaName("%" + fileName + "%");
                if (messageEntity != null)
                    fileName = UUID.randomUUID() + "_" + fileName;


                if (!media_url.isEmpty() && downloadMedia) {
                    if (mediaSettings.getDocuments()) {
                        // Add the media to the downloader queue
                        if (groupsEntity != null) MediaDownloader.writeToDisk(context, media_url, "Media/FavorApp Documents/", fileName);
                        mediaDownloadStatus = 1;
                    } else {
                        mediaDataObj = new MediaData(media_url, "", "", size, "", "");
                        mediaDownloadStatus = 2;
                    }
                }
                mediaPath = fileName;
                mediaSize = size;
                messageMediaUrl = media_url;
                secretReady = 0;

            } else if (msgtype == 18) {
                // Type 18 keeps the raw linkdesc text as the stored description.
                description = linkdesc;
            }

            // When the chat window is missing, the message is stored first. A chat window is then
            // created and this method runs again on the same JSON, so media download, notification,
            // view callbacks and the delivery receipt all happen in that second pass. For a one-to-one chat whose
            // contact is not stored locally, no window is created and the method stops after the
            // insert, its media not queued.
            if (groupsEntity == null) {
                addMessages(cltmsgid, svruuid, groupId, sender, rcpt, msg, msgtype, sent, messageMediaUrl, messageThumbnailUrl, recalled, secret_expiry, (long) 0, 0, 1, 1, modified, reply_to, title, image_url, description, domain, mediaSize, mediaPath, secretReady, mediaDownloadStatus, is_forward);
                // Group chats are fetched from the server before the replay; this call returns at
                // once, and the replay happens later in the network callback.
                if (group == 1) {
                    createChatWindow(groupId, obj, 0, downloadMedia, currentIndex, totalMessages);
                } else {
                    String user;
                    // A message this user sent from another device has sender equal to myId, so
                    // the peer of the chat is the recipient.
                    if (myId.equals(sender)) {
                        user = rcpt;
                    } else {
                        user = sender;
                    }

                    // Without a stored contact for the peer, no chat row is made and no replay
                    // happens. The message stays stored and its receipt and notification are not
                    // sent.
                    ContactsEntity contactsEntity = contactsDataRepository.getUserDetailsById(user);
                    if (contactsEntity != null) {
                        // The phone number (or an empty string) fills the second slot of the
                        // member data, with the contact's name in the third.
                        String name = contactsEntity.phoneNumber != null ? contactsEntity.phoneNumber : "";
                        GroupMembersData groupDetails = new GroupMembersData(user, name, contactsEntity.name, contactsEntity.profileId, contactsEntity.thumbUrl, contactsEntity.imageUrl, 0, 1);

                        createChatWindow(groupDetails, myId, obj, 0, downloadMedia, currentIndex, totalMessages);
                    }
                }
                // The first pass ends here; the replay repeats the insert and does every later
                // step.
                return;
            }

            final ProfileInfo finalRcptInfo, finalSenderInfo;
            // Sender and recipient profiles are attached only when the chat already has a stored
            // message. This check runs before this message's insert below, so a chat's first
            // message reaches the chat list with both profiles null.
            if (messagesDataRepository.getLastChatByGroupId(groupsEntity.groupId) != null) {

                ContactsEntity senderInfo = contactsDataRepository.getUserDetailsById(sender);
                if (senderInfo != null) {
                    String name = Helper.getUserName(senderInfo);
                    finalSenderInfo = new ProfileInfo(senderInfo.memberId, senderInfo.phoneNumber, name, senderInfo.profileId, senderInfo.thumbUrl, senderInfo.imageUrl);
                } else
                    finalSenderInfo = null;


                ContactsEntity rcptInfo = contactsDataRepository.getUserDetailsById(rcpt);
                if (rcptInfo != null) {
                    String name = Helper.getUserName(rcptInfo);
                    finalRcptInfo = new ProfileInfo(rcptInfo.memberId, rcptInfo.phoneNumber, name, rcptInfo.profileId, rcptInfo.thumbUrl, rcptInfo.imageUrl);
                } else
                    finalRcptInfo = null;

            } else {
                finalRcptInfo = null;
                finalSenderInfo = null;
            }

            // Chat list and history models are built from the stored chat row, not from the JSON,
            // so title, images, mute, favourite and block flags reflect local state.
            GroupInfo groupInfo = new GroupInfo(groupsEntity.groupId, groupsEntity.title, groupsEntity.imageUrl, groupsEntity.thumbUrl, "", "");
            ChatListData chatListDataModel = new ChatListData(groupsEntity.groupId, svruuid, rcpt, groupsEntity.title, groupsEntity.imageUrl, groupsEntity.isGroup, groupInfo, msg, finalSenderInfo, finalRcptInfo, reply_to, 1, recalled, 1, groupsEntity.isMuted, groupsEntity.isFavourite, groupsEntity.isBlocked, 0, 0, secret_expiry, modified, msgtype, sent, groupsEntity.showInHome, 1, DateUtils.formatDateForChat(context, new Date(sent)), sender);

            // Built before the insert and captured by the delayed view callback, so the view gets
            // exactly this snapshot even if the row changes later.
            HistoricalMessagesData historicalMessagesData = new HistoricalMessagesData(groupId, svruuid, sender, senderSet, imageSet, cltmsgid, msg != null ? msg : "", msgtype, sent, rcpt, group, messageMediaUrl, mediaDataObj, messageThumbnailUrl, null, mediaPath, 0, 0, metaInfo, "", linkdesc, "", reply_to, "", recalled, 1, 1, 0, 0, secret_expiry, modified, 0, 100, mediaDownloadStatus, DateUtils.makeEventTime(context, new Date(sent)), "", false, is_forward, false);

            // A null msg is stored as an empty string, the same value used in the history model.
            addMessages(cltmsgid, svruuid, groupId, sender, rcpt, msg != null ? msg : "", msgtype, sent, messageMediaUrl, messageThumbnailUrl, recalled, secret_expiry, (long) 0, 0, 1, 1, modified, reply_to, title, image_url, description, domain, mediaSize, mediaPath, secretReady, mediaDownloadStatus, is_forward);

            // Type 9 messages are also broadcast locally under the UpdateStatus action with status
            // 7 and the message as JSON, for receivers outside the view contract.
            if (msgtype == 9) {
                Intent messageReceived = new Intent("UpdateStatus");
                messageReceived.putExtra("status", 7);
                messageReceived.putExtra("data", gson.toJson(historicalMessagesData));
                LocalBroadcastManager.getInstance(context).sendBroadcast(messageReceived);
            }

            // Bumps the chat's last activity to the message's server send time, not to the local
            // receive time.
            groupDataRepository.updateLastMessageTime(groupId, sent);

            // Only the last message of a batch refreshes the view: the chat list entry after 500
            // ms and the message after 1000 ms, both on the main thread. This gives one refresh
            // per batch instead of one per message.
            if (lastMessage) {
                Completable.complete().delay(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .doOnCompleted(() -> view.onReceivedChatMessageSaved(gson.toJson(chatListDataModel))).subscribe();

                Completable.complete().delay(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .doOnCompleted(() -> view.onReceivedChatMessageSaved2(gson.toJson(historicalMessagesData))).subscribe();
            }

            // Send the delivered status
            delivered.add(svruuid);

            //get all pending delivered messages
            delivered.addAll(messagesDataRepository.getUnDeliveredMessages(groupId, myId));

            // The receipt carries this message's server id plus every message in the chat that the
            // repository still reports as undelivered for this user. read is null and blocked is
            // empty, so updateMessageStatus sends a single frame.
            updateMessageStatus(sharedPreferences.getString("memberId", ""), delivered, null,
                    blocked);

            // A notification needs chat notifications enabled (default true), the chat not muted
            // and the message not sent by this user.
            boolean isMuted = groupDataRepository.getGroupMuteValue(groupId) == 1;
            if (sharedPreferences.getBoolean("isChatNotificationEnabled", true) && !isMuted) {
                if (!sender.equals(myId)) {
                    // For a one-to-one chat addressed to this user, the sender becomes the target;
                    // for a group, rcpt is the group id and is kept.
                    String finalRcptId = rcpt.equals(myId) ? sender : rcpt;
                    if (secret_expiry > 0) {
                        // Secret message content is not shown in the notification
                        showNotification(groupId, finalRcptId, groupInfo.getTitle(), "You got a new message", msgtype, Helper.getUserName(usersEntity), group, imageSet, cltmsgid);
                    } else {
                        showNotification(groupId, finalRcptId, groupInfo.getTitle(), msg, msgtype, Helper.getUserName(usersEntity), group, imageSet, cltmsgid);
                    }
                }
            }

            // After the notification step, the history model is built again from the same values
            // and broadcast once more with status 7.
            if (msgtype == 9) {
                HistoricalMessagesData data = new HistoricalMessagesData(groupId, svruuid, sender, senderSet, imageSet, cltmsgid, msg != null ? msg : "", msgtype, sent, rcpt, group, messageMediaUrl, mediaDataObj, messageThumbnailUrl, null, mediaPath, 0, 0, metaInfo, "", linkdesc, "", reply_to, "", recalled, 1, 1, 0, 0, secret_expiry, modified, 0, 100, mediaDownloadStatus, DateUtils.makeEventTime(context, new Date(sent)), "", false, is_forward, false);

                Intent messageReceived = new Intent("UpdateStatus");
                messageReceived.putExtra("status", 7);
                messageReceived.putExtra("data", gson.toJson(data));
                LocalBroadcastManager.getInstance(context).sendBroadcast(messageReceived);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps only the final path component, so a name like a/b/x.pdf gives x.pdf. The names . and
     * .. become empty, and null stays null.
     */
    private static String lastNameSegment(String name) {
        if (name == null)
            return null;
        String base = new File(name).getName();
        return base.equals(".") || base.equals("..") ? "" : base;
    }

    /**
     * Cuts at the last dot over and over until no dot is left, so a.tar.gz becomes a.tar and then
     * a. A name starting with a dot, such as .cfg, becomes empty. Null and empty input come back
     * unchanged.
     */
    public static String removeExtension(String s) {
        String separator = ".";
        String filename;
        if (s != null && s.length() > 0) {
            // Strip every extension from the name.
            while (s.contains(separator)) {
                // contains has already found a dot, so lastIndexOf here always finds one.
                int lastSeparatorIndex = s.lastIndexOf(".");
                if (lastSeparatorIndex == -1) {
                    filename = s;
                } else {
                    filename = s.substring(0, lastSeparatorIndex);
                }
                s = filename;
            }
        }
        // Return filename.
        return s;
    }


    /**
     * Group variant. It fetches the group from the server and, on stat 0, stores the first
     * returned group with the current time as its last message time, then replays the original
     * JSON. Mode 0 replays one message; any other mode replays a whole list. On error nothing is
     * replayed, so the already stored message waits for a later event.
     */
    private void createChatWindow(String groupId, String obj, int mode, boolean downloadMedia,
                                  int count, int size) {

        GroupDetailsByIdReqBody body = new GroupDetailsByIdReqBody(groupId);
        subscription = apiService.getGroupDetailsById(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.SingleSubscriber<GroupDetailsById>() {
                    @Override
                    public void onSuccess(GroupDetailsById value) {
                        if (value != null) {
                            if (value.getStat() == 0) {
                                // The group id the message was addressed to is passed as rcpt, and
                                // svruuid is left empty.
                                addGroup(value.getGroups().get(0), 1, groupId, "", System.currentTimeMillis());
                                if (mode == 0) {
                                    saveReceivedChatMessage(obj, downloadMedia, count, size);
                                } else {
                                    saveListOfReceivedChatMessages(obj, downloadMedia);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                    }

                });
    }


    /**
     * One-to-one variant. It works synchronously from local contact data, with no network call,
     * and replays the JSON right after the chat row is stored.
     */
    private void createChatWindow(GroupMembersData groupDetails, String myId, String obj, int mode,
                                  boolean downloadMedia, int count, int size) {

        String groupName = groupDetails.getName();
        String imageUrl = groupDetails.getProfile_img_url();
        String thumbnailUrl = groupDetails.getProfile_img_thumbnail_url();
        String rcpt = groupDetails.getId();
        String group_id = "";
        // Same ordering rule as the incoming handler, so the chat created here matches the id
        // under which the message was already stored.
        if (myId.compareTo(rcpt) < 0) {
            group_id = myId + "+" + rcpt;
        } else {
            group_id = rcpt + "+" + myId;
        }

        // A fresh random UUID goes into the last GroupInfo field each time a one-to-one chat is
        // created.
        String desc = UUID.randomUUID().toString();
        GroupInfo groupsInfo = new GroupInfo(group_id, groupName, imageUrl, thumbnailUrl, "", desc);
        // The peer id is stored as both rcpt and server uuid. createdAt 0 makes the new chat's
        // last message time 0 until the replayed message updates it.
        addGroup(groupsInfo, 0, rcpt, rcpt, 0);

        if (mode == 0) {
            saveReceivedChatMessage(obj, downloadMedia, count, size);
        } else {
            saveListOfReceivedChatMessages(obj, downloadMedia);
        }
    }

    /**
     * Upsert of a chat row through insertGroups in both cases. A new row gets default flags; an
     * existing one keeps its terms, left, favourite, blocked, synced, muted, created and
     * home-visibility values, while title, images, recipient, server uuid, group flag and last
     * message time are replaced.
     */
    private void addGroup(GroupInfo groupsInfo, int group, String rcpt, String svruuid, long createdAt) {

        // Check if group exists
        final GroupEntity groupsEntity = groupDataRepository.getGroupById(groupsInfo.getGroupid());

        // If not then add group if not exists
        if (groupsEntity == null) {
            // New chats start with isSynced -1 and showInHome 1, so they appear on the home list
            // at once.
            GroupEntity groupsEntity1 = new GroupEntity();
            groupsEntity1.groupId = groupsInfo.getGroupid();
            groupsEntity1.svrUUid = svruuid;
            groupsEntity1.rcptId = rcpt;
            groupsEntity1.title = groupsInfo.getTitle();
            groupsEntity1.imageUrl = groupsInfo.getGroup_img_url();
            // In both branches the thumbnail is filled from the full group image url.
            groupsEntity1.thumbUrl = groupsInfo.getGroup_img_url();
            groupsEntity1.tnc = "";
            groupsEntity1.isLeft = 0;
            groupsEntity1.isFavourite = 0;
            groupsEntity1.isGroup = group;
            groupsEntity1.isBlocked = 0;
            groupsEntity1.isSynced = -1;
            groupsEntity1.isMuted = 0;
            groupsEntity1.createdAt = System.currentTimeMillis();
            groupsEntity1.lastMessageTime = createdAt;
            groupsEntity1.showInHome = 1;
            groupDataRepository.insertGroups(groupsEntity1);
        } else {
            GroupEntity groupsEntity1 = new GroupEntity();
            groupsEntity1.groupId = groupsInfo.getGroupid();
            groupsEntity1.svrUUid = svruuid;
            groupsEntity1.rcptId = rcpt;
            groupsEntity1.title = groupsInfo.getTitle();
            groupsEntity1.imageUrl = groupsInfo.getGroup_img_url();
            groupsEntity1.thumbUrl = groupsInfo.getGroup_img_url();
            groupsEntity1.tnc = groupsEntity.tnc;
            groupsEntity1.isLeft = groupsEntity.isLeft;
            groupsEntity1.isFavourite = groupsEntity.isFavourite;
            groupsEntity1.isGroup = group;
            groupsEntity1.isBlocked = groupsEntity.isBlocked;
            groupsEntity1.isSynced = groupsEntity.isSynced;
            groupsEntity1.isMuted = groupsEntity.isMuted;
            groupsEntity1.createdAt = groupsEntity.createdAt;
            groupsEntity1.lastMessageTime = createdAt;
            groupsEntity1.showInHome = groupsEntity.showInHome;
            groupDataRepository.insertGroups(groupsEntity1);
        }

    }

    /**
     * Batch entry point for a JSON object holding a msgs array. Each element goes through the
     * single-message handler with its 1-based index and the array length. A bad element is logged
     * and skipped, so the rest of the batch is still stored.
     */
    @Override
    public void saveListOfReceivedChatMessages(String obj, boolean downloadMedia) {
        final ArrayList<String> delivered = new ArrayList<>();
        final ArrayList<String> blocked = new ArrayList<>();
        try {
            JSONObject messages = new JSONObject(obj);
            JSONArray chatMessages = messages.getJSONArray("msgs");
            for (int i = 0; i < chatMessages.length(); i++) {
                try {
                    saveReceivedChatMessage(chatMessages.getJSONObject(i).toString(), downloadMedia,
                            i + 1, chatMessages.length());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            updateMessageStatus(sharedPreferences.getString("memberId", ""), delivered, null,
                    blocked);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On the first run only, it asks the server for unread messages and sets the flag straight
     * away, whether or not the request got through. It then loads this user's pending outgoing
     * messages off the main thread and resends each one.
     */
    @Override
    public void sendPendingMessages() {

        if (!sharedPreferences.getBoolean("unreadMessagesFetched", false)) {
            getUnreadMessages();
            sharedPreferences.edit().putBoolean("unreadMessagesFetched", true).apply();
        }
        String ownerId = sharedPreferences.getString("memberId", "");
        // The repository query runs on the io scheduler, and the list is handled on the main
        // thread.
        Observable.fromCallable(() -> messagesDataRepository.getPendingMessages(ownerId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pendingMessages -> {
                    if (pendingMessages != null && pendingMessages.size() > 0) {
                        for (int i = 0; i < pendingMessages.size(); i++) {
                            int  index = i;
                            // Each pending item is scheduled with the same fixed 200 ms delay,
                            // counted from when it is scheduled, and then handled on the main
                            // thread.
                            Completable.complete().delay(200, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .doOnCompleted(() -> {
                                        // A pending message whose chat row no longer exists is
                                        // skipped and left pending.
                                        GroupEntity groupsEntity = groupDataRepository.getGroupById(pendingMessages.get(index).groupId);
                                        if (groupsEntity != null) {
                                            // Rows without a media path are resent as plain
                                            // websocket frames with version 0, no server id, no
                                            // media payload and an empty reply_to. Rows with media
                                            // go to the upload service, which is given the last
                                            // segment of the stored path.
                                            if (pendingMessages.get(index).mediaPath.isEmpty()) {
                                                String sender = ownerId, svr_msg_uuid = "", client_msg_id =
                                                        pendingMessages.get(index).localMessageId, rcpt =
                                                        pendingMessages.get(index).rcptId;
                                                int group = groupsEntity.isGroup;
                                                String message = pendingMessages.get(index).messageText;
                                                int message_type = pendingMessages.get(index).messageType;
                                                String media_data = "", media_thumb_url = pendingMessages.get(index).mediaThumbnailUrl,
                                                        media_thumb_data = "", media_base64_data = "",
                                                        latlong = "", contacts = "",
                                                        linkdesc = pendingMessages.get(index).linkDescription;
                                                String reply_to = "";
                                                int secret_expiry = pendingMessages.get(index).secretExpiry;
                                                sendNewMediaMessage(sender, svr_msg_uuid, client_msg_id, 0,
                                                        rcpt, group, message, message_type,
                                                        pendingMessages.get(index).mediaUrl,
                                                        media_data, media_thumb_url, media_thumb_data,
                                                        media_base64_data, latlong, linkdesc, contacts, secret_expiry, reply_to);
                                            } else {
                                                ChatMediaUploadService.startMediaUploadService(context, pendingMessages.get(index).localMessageId,
                                                        groupsEntity.isGroup, Uri.parse(pendingMessages.get(index).mediaPath).getLastPathSegment(), pendingMessages.get(index).isForwarded, 0);
                                            }

                                        }
                                    }).subscribe();

                        }
                    }
                });

    }

    /**
     * Checks the saved token through a Retrofit callback instead of the shared subscription.
     * Logout is forced only when the server answers stat 0 with valid_token not equal to 1;
     * network failures and other stats keep the session.
     */
    @Override
    public void validateCurrentSession() {
        String member_uuid = sharedPreferences.getString("memberId", "");
        String login_api_token = sharedPreferences.getString("loginToken", "");
        ValidateTokenReqBody body = new ValidateTokenReqBody(member_uuid, login_api_token);
        WebServices.getInstance().validateApiToken(body, new Callback<ValidateTokenResponse>() {
            @Override
            public void onResponse(Call<ValidateTokenResponse> call, Response<ValidateTokenResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStat() == 0) {
                            if (response.body().getValid_token() != 1) {
                                view.onForcefullyLogout();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ValidateTokenResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Builds one newMediaMsg frame. Returns an empty string when WebSocketService accepts it and
     * null when it does not, so callers must check for null, not for emptiness.
     */
    public static String sendNewMediaMessage(String sender, String svr_msg_uuid, String client_msg_id, long version, String rcpt, int group,
                                              String message, int message_type, String media_url, String media_data,
                                              String media_thumb_url, String media_thumb_data, String media_base64_data,
                                              String latlong, String linkdesc, String contacts, long secret_expiry, String reply_to) {
        Map<String, String> sendMessageMap = new HashMap<>();
        sendMessageMap.put("sender", sender);

        // The optional strings, including svr_msg_uuid, are tested with isEmpty, so callers must
        // pass empty strings instead of null. Empty values are left out of the frame.
        if (!svr_msg_uuid.isEmpty())
            sendMessageMap.put("svrmsguuid", svr_msg_uuid);

        sendMessageMap.put("cltmsgid", client_msg_id);
        sendMessageMap.put("rcpt", rcpt);
        sendMessageMap.put("group", String.valueOf(group));
        sendMessageMap.put("msg", message);
        sendMessageMap.put("msgtype", String.valueOf(message_type));
        sendMessageMap.put("secret_expiry", String.valueOf(secret_expiry));
        sendMessageMap.put("version", String.valueOf(version));
        // Note the key names differ from the incoming JSON: media_thumb_url here versus
        // media_thumbnail_url on received messages.
        if (!media_url.isEmpty())
            sendMessageMap.put("media_url", media_url);
        if (!media_data.isEmpty())
            sendMessageMap.put("media_data", media_data);
        if (!media_thumb_url.isEmpty())
            sendMessageMap.put("media_thumb_url", media_thumb_url);
        if (!media_thumb_data.isEmpty())
            sendMessageMap.put("media_thumb_data", media_thumb_data);
        if (!media_base64_data.isEmpty())
            sendMessageMap.put("media_base64_data", media_base64_data);

        if (!latlong.isEmpty())
            sendMessageMap.put("latlong", latlong);
        if (!linkdesc.isEmpty())
            sendMessageMap.put("linkdesc", linkdesc);

        if (!contacts.isEmpty())
            sendMessageMap.put("contacts", contacts);

        // reply_to is always sent, even when empty, unlike the optional media and link fields.
        sendMessageMap.put("reply_to", reply_to);

        boolean isSent = WebSocketService.WS_sendTextMessage("newMediaMsg", sendMessageMap);
        return isSent ? "" : null;
    }

    /**
     * Cancels only the latest REST subscription; the delayed Completables and notification image
     * loads started by this class keep running.
     */
    @Override
    public void stop() {
        super.stop();
        unSubscribe();
    }

    private void unSubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Works out the notification text from the message type, then posts it after a 100 ms delay.
     */
    private void showNotification(String groupId, String rcptId, String rcptTitle,
                                  String text, int msgtype, String senderName, int group,
                                  String senderImgUrl, String cltmsgid) {
        String finalText;
        // Pictures, videos and GIFs (types 2, 3, 19) show their caption when it is non-empty.
        // Audio, location, contact, file, circle and account types always show the sender's name
        // followed by a fixed phrase. Any other type shows the text unchanged, so a type 4 message
        // reads as the sender name, a space and the audio phrase.
        switch (msgtype) {
            case 2:
                if (!text.isEmpty())
                    finalText = text;
                else
                    finalText = senderName + " " + context.getString(R.string.notification_sentPic);
                break;
            case 3:
                if (!text.isEmpty())
                    finalText = text;
                else
                    finalText = senderName + " " + context.getString(R.string.notification_sentVideo);
                break;
            case 4:
                finalText = senderName + " " + context.getString(R.string.notification_sentAudio);
                break;
            case 5:
                finalText = senderName + " " + context.getString(R.string.notification_sentLocation);
                break;
            case 6:
                finalText = senderName + " " + context.getString(R.string.notification_sentContact);
                break;
            case 7:
                finalText = senderName + " " + context.getString(R.string.notification_sentFile);
                break;
            case 8:
                finalText = senderName + " " + context.getString(R.string.notification_sentCircle);
                break;
            case 12:
                finalText = senderName + " " + context.getString(R.string.notification_sentAccount);
                break;
            case 19:
                if (!text.isEmpty())
                    finalText = text;
                else
                    finalText = senderName + " " + context.getString(R.string.notification_sentGif);
                break;
            default:
                finalText = text;
        }

        // Copied into a final local so the delayed lambda can capture it.
        final String finalText1 = finalText;
        Completable.complete().delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnCompleted(() -> displayCustomNotifications(context, senderName, rcptTitle, finalText1, groupId, rcptId, group, senderImgUrl))
                .subscribe();

    }

    /**
     * title is the sender's name and appName is the chat title. A tap opens ChatMessagesActivity
     * for the chat, flagged as coming from a notification.
     */
    private void displayCustomNotifications(Context context, String title, String appName,
                                             String text, String groupId, String rcptId,
                                             int group, String senderImgUrl) {

        final String NOTIF_CHANNEL_ID = "FA_NOTCHANID_1";

        // A random request code keeps every PendingIntent separate, so a new notification cannot
        // reuse an earlier one that holds another chat's extras.
        Random random = new Random();
        Intent intent = new Intent(context, ChatMessagesActivity.class);
        intent.putExtra("groupId", groupId);
        // For group chats the group id is also passed as rcptId.
        intent.putExtra("rcptId", group == 1 ? groupId : rcptId);
        intent.putExtra("isGroup", group == 1);
        intent.putExtra("isNotification", true);
        PendingIntent pendingIntent;
        // From Android 12 on, a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used
        // there; older versions use FLAG_ONE_SHOT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, random.nextInt(), intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, random.nextInt(), intent, PendingIntent.FLAG_ONE_SHOT);
        }

        // Glide loads the sender image as a Bitmap on the io scheduler, and the blocking get waits
        // for it there. If the load fails or is interrupted, the app logo drawable is used
        // instead.
        Observable.fromCallable(() -> {
                    FutureTarget<Bitmap> futureTarget = Glide.with(context)
                            .asBitmap()
                            .load(senderImgUrl)
                            .submit();
                    Bitmap bitmap;
                    try {
                        bitmap = futureTarget.get();
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.ic_favor_logo);
                    }
                    return bitmap;})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    String string = text;
                    String mystring = text;
                    // The text is turned from HTML to plain text only when it contains a doctype
                    // marker, in any case; other text is shown as it is.
                    if (mystring.toLowerCase().contains("<!doctype")) {

                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                            string = Html.fromHtml(mystring, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV).toString();
                        } else {
                            string = Html.fromHtml(mystring).toString();
                        }
                    }
                    // Summary entry that joins every chat notification under the app-name group
                    // key; it is posted with id 1 and only on Android 8 and later.
                    NotificationCompat.Builder summary = new NotificationCompat.Builder(context, NOTIF_CHANNEL_ID)
                            .setContentTitle(title)
                            .setContentText(string)
                            .setGroupSummary(true)
                            .setGroup(context.getString(R.string.app_name))
                            .setSmallIcon(R.drawable.ic_notification)
                            .setColor(ContextCompat.getColor(context, R.color.colorPrimary));


                    // Per-chat notification with the sender image, expandable text, default sound
                    // and vibration, maximum priority, and auto-cancel on tap.
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIF_CHANNEL_ID)
                            .setContentTitle(title)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(string))
                            .setContentText(string)
                            .setGroup(context.getString(R.string.app_name))
                            .setSmallIcon(R.drawable.ic_notification)
                            .setLargeIcon(bitmap)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                            .setContentIntent(pendingIntent)
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));


                    // When the stored badge count is above 1 and the unread count is positive, the
                    // summary shows both, for example 5 unread across a badge of 3 gives 5
                    // messages from 3 chats. Group chats show their title as subtext whenever no
                    // summary subtext was set, and also when one was.
                    if (sharedPreferences.getInt("badgeCount", 0)
                            > 1) {
                        int count = messagesDataRepository.getUnreadMessagesCount(sharedPreferences.getString("memberId", ""));

                        if (count > 0) {
                            summary.setSubText(count +
                                    " messages " + "from " + sharedPreferences.getInt("badgeCount", 0) + " chats");
                            if (group == 1) {
                                builder.setSubText(appName);
                            }
                        }
                    } else if (group == 1) {
                        builder.setSubText(appName);
                    }


                    // Both the channel creation and the posting below use this manager.
                    if (notificationManager == null) {
                        notificationManager = NotificationManagerCompat.from(context);
                    }

                    // Channels exist only from Android 8; older versions post without one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        // Creating an existing channel again changes nothing, so each notification
                        // makes sure its own channel exists.
                        {
                            channel = new NotificationChannel(NOTIF_CHANNEL_ID, "Message Notifications", NotificationManager.IMPORTANCE_HIGH);
                            channel.setDescription(text);
                            channel.enableLights(true);
                            channel.enableVibration(true);
                            channel.setShowBadge(true);

                            notificationManager.createNotificationChannel(channel);
                        }
                    }

                    // Posting is skipped when the chat is the one open in ChatMessagesActivity.
                    // Each chat uses the hash of its id as notification id, so a newer message
                    // replaces that chat's previous notification.
                    Notification notification = builder.build();
                    String activeId = ChatMessagesActivity.activeGroupId != null ? ChatMessagesActivity.activeGroupId : "";
                    if (!activeId.equals(groupId)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            notificationManager.notify(1, summary.build());
                        }
                        notificationManager.notify(groupId.hashCode(), notification);
                    }
                });
    }

    /**
     * Asks the server over the websocket for unread messages addressed to the current member. It
     * is sent only once, guarded by a preference flag in sendPendingMessages.
     */
    private void getUnreadMessages() {
        Map<String, String> sendMessageMap = new HashMap<>();
        sendMessageMap.put("rcpt", sharedPreferences.getString("memberId", ""));
        WebSocketService.WS_sendTextMessage("getNewMsgs/unread", sendMessageMap);
    }

    /**
     * Sends updMsgSts frames listing server ids as comma-joined strings for delivered, read and
     * blocked. If read has entries, one frame is sent per read id, each repeating the full
     * delivered and blocked lists and using that id as tag. Otherwise a single frame is sent with
     * an empty tag.
     */
    public static void updateMessageStatus(String rcpt, List<String> delivered, List<String> read, List<String> blocked) {

        // Returns early when all three lists are null, and again below when all three joined
        // strings are empty, so an all-empty call sends nothing.
        if (delivered == null && read == null && blocked == null) {
            return;
        }

        StringBuilder sbDelivered = new StringBuilder();
        if (delivered != null) {
            for (String message : delivered) {
                if (sbDelivered.length() > 0) {
                    sbDelivered.append(',');
                }
                sbDelivered.append(message);
            }
        }
        String temp_delivered = sbDelivered.toString();

        StringBuilder sbRead = new StringBuilder();
        if (read != null) {
            for (String message : read) {
                if (sbRead.length() > 0) {
                    sbRead.append(',');
                }
                sbRead.append(message);
            }
        }
        String temp_read = sbRead.toString();

        StringBuilder sbBlocked = new StringBuilder();
        if (blocked != null) {
            for (String message : blocked) {
                if (sbBlocked.length() > 0) {
                    sbBlocked.append(',');
                }
                sbBlocked.append(message);
            }
        }
        String temp_block = sbBlocked.toString();

        // Example: delivered [a, b], read null and blocked empty give dl a,b, rl empty, bl empty.
        if (temp_delivered.isEmpty() && temp_read.isEmpty() && temp_block.isEmpty()) {
            return;
        }

        //send separate read receipt to server if any
        if (read != null && read.size() > 0) {
            // With read [r1, r2], two frames go out, rl r1 and then rl r2, each with the same dl
            // and bl.
            for (String str : read) {
                Map<String, String> sendMessageMap = new HashMap<>();
                sendMessageMap.put("tag", str);
                sendMessageMap.put("dl", temp_delivered);
                sendMessageMap.put("rl", str);
                sendMessageMap.put("bl", temp_block);
                sendMessageMap.put("rcpt", rcpt);
                WebSocketService.WS_sendTextMessage("updMsgSts", sendMessageMap);
            }
        } else {
            // Here rl is always empty, since read is null or has no entries.
            Map<String, String> sendMessageMap = new HashMap<>();
            sendMessageMap.put("tag", "");
            sendMessageMap.put("dl", temp_delivered);
            sendMessageMap.put("rl", temp_read);
            sendMessageMap.put("bl", temp_block);
            sendMessageMap.put("rcpt", rcpt);
            WebSocketService.WS_sendTextMessage("updMsgSts", sendMessageMap);
        }
    }

    /**
     * Applies a server recall to the stored message, tells the view and confirms the recall to the
     * server. Every field listed is required; a missing key stops the method at the JSONException
     * handler.
     */
    @Override
    public void processRecallMessages(String obj) {
        try {
            JSONObject sendMessageDataObj = new JSONObject(obj);
            // svrid is read only so that a message without it is rejected.
            sendMessageDataObj.getString("svrid");
            String svruuid = sendMessageDataObj.getString("svruuid");
            String sender = sendMessageDataObj.getString("sender");
            String rcpt = sendMessageDataObj.getString("rcpt");
            // group and trail arrive as strings. Integer.parseInt throws NumberFormatException for
            // non-numeric text, and the JSONException handler does not catch that.
            int group = Integer.parseInt(sendMessageDataObj.getString("group"));
            int trail = Integer.parseInt(sendMessageDataObj.getString("trail"));
            String recalledByName = sendMessageDataObj.getString("recalled_by_name");
            String recalledById = sendMessageDataObj.getString("recalled_by");

            int type;
            // trail 0 means the sender recalled the message; any other value is treated as an
            // admin recall.
            if (trail == 0) {
                type = RecallMessagesTypes.USER_RECALL.getValue();
            } else {
                type = RecallMessagesTypes.ADMIN_RECALL.getValue();
            }
            // The stored row is updated by server id before the local id is looked up, so the view
            // gets the client id of the same row.
            messagesDataRepository.updateRecallStatusByServerId(svruuid, type, recalledById, recalledByName);
            // The client id the view needs is looked up from the server id.
            String messageId = messagesDataRepository.getLocalMessageIdByServerMessageId(svruuid);
            String groupId;
            // Same chat id rule as for incoming messages: the group id for groups, or the two ids
            // joined in lexicographic order.
            if (group == 0) {
                if (sender.compareTo(rcpt) < 0) {
                    groupId = sender + "+" + rcpt;
                } else {
                    groupId = rcpt + "+" + sender;
                }
            } else {
                groupId = rcpt;
            }

            if (trail == 0) {
                view.onMessageRecalled(groupId, messageId, svruuid, RecallMessagesTypes.USER_RECALL.getValue(), recalledByName, recalledById);
            } else {
                view.onMessageRecalled(groupId, messageId, svruuid, RecallMessagesTypes.ADMIN_RECALL.getValue(), recalledByName, recalledById);
            }

            // The server is told of the recall even if no local row matched the server id.
            confirmRecall(sender, svruuid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the recall confirmation; both the reply and any error are ignored.
     */
    private void confirmRecall(String sender, String svruuid) {
        ConfirmRecallReqBody body = new ConfirmRecallReqBody(sender, svruuid);
        subscription = apiService.confirmRecall(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.SingleSubscriber<CommonStatusResponse>() {
                    @Override
                    public void onSuccess(CommonStatusResponse value) {
                        if (value != null) {
                            value.getStat();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
    }

    /**
     * Reports a call hang-up with its reason code; the reply and errors are ignored.
     */
    @Override
    public void callHangUp(String caller_uuid, String callee_uuid, String caller_session_id, int reason_of_call_disconnected) {
        VOIPHangUpReqBody body = new VOIPHangUpReqBody(caller_uuid, callee_uuid, caller_session_id, reason_of_call_disconnected);
        subscription = apiService.voipHangUpCall(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.SingleSubscriber<VOIPCallResponse>() {
                    @Override
                    public void onSuccess(VOIPCallResponse value) {
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
    }

    @Override
    public void processNewFavorSchool(String obj) {
        try {
            JSONObject favorSchoolObj = new JSONObject(obj);
            // Every field defaults to an empty string or 0 when missing. Without an event server
            // uuid nothing happens.
            String svruuid = favorSchoolObj.has("event_svr_uuid") ? favorSchoolObj.getString("event_svr_uuid") : "",
                    event_name = favorSchoolObj.has("event_name") ? favorSchoolObj.getString("event_name") : "",
                    event_summary = favorSchoolObj.has("event_summary") ? favorSchoolObj.getString("event_summary") : "",
                    event_image = favorSchoolObj.has("event_photos") ? favorSchoolObj.getString("event_photos") : "";
            // event_photos is a JSON array of strings, and its first entry becomes the
            // notification image. An empty array keeps the raw string.
            if (!event_image.isEmpty()) {
                ArrayList<String> eventPhotos = gson.fromJson(event_image, new TypeToken<ArrayList<String>>(){}.getType());
                if (eventPhotos != null && eventPhotos.size()>0)
                    event_image = eventPhotos.get(0);
            }
            int event_type = favorSchoolObj.has("event_type") ? favorSchoolObj.getInt("event_type") : 0;
            String ALERT_TYPE = favorSchoolObj.has("alerttype") ? favorSchoolObj.getString("alerttype") : "";

            if (!svruuid.isEmpty()) {
                // Only the school alert type sets the unread flag in preferences and notifies the
                // view; every event with an id still gets a system notification.
                if (ALERT_TYPE.equals("FSchool_notification_alert")) {
                    sharedPreferences.edit().putBoolean("unreadFavorSchoolAlerts", true).apply();
                    view.onFavorSchoolAlert();
                }
                // The event summary is converted from HTML to plain text before it is shown.
                favorSchoolNotifications(context, event_name, Html.fromHtml(event_summary).toString(), svruuid, event_type, event_image);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each server copy that exists locally takes the server's delivered flag. Its recipient read
     * time is set to now only when the read flag is 1. A message both read and delivered is also fully
     * marked received. The view is refreshed once after the loop.
     */
    @Override
    public void ackAndGetDiffMessagesStatus() {
        String memberId = sharedPreferences.getString("memberId", "");
        // The second and third body fields are sent empty.
        MessageStatusReqBody body = new MessageStatusReqBody(memberId, "", "");
        subscription = apiService.ackAndGetDiffMessageStatus(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.SingleSubscriber<MessageStatusResponse>() {
                    @Override
                    public void onSuccess(MessageStatusResponse value) {

                        if (value != null) {
                            // Replies other than stat 0 with a non-empty server copy list change
                            // nothing and do not refresh the view.
                            if (value.getStat() == 0 && value.getServer_copy().size() > 0) {

                                if (value.getServer_copy().size() > 0) {

                                    for (int i = 0; i < value.getServer_copy().size(); i++) {

                                        ServerMessagesData temp = value.getServer_copy().get(i);
                                        String svruuid = temp.getSvruuid();
                                        // Server copies with no local row are skipped.
                                        if (messagesDataRepository.doesMessageExist(svruuid) > 0) {

                                            int isDelivered = temp.getDelivered();
                                            messagesDataRepository.updateDeliveredStatusByServerMessageId(svruuid, isDelivered);
                                            int isRead = temp.getRead();
                                            if (isRead == 1)
                                                messagesDataRepository.updateRcptReadStatusByServerMessageId(svruuid, System.currentTimeMillis());

                                            if (isRead == 1 && isDelivered == 1)
                                                messagesDataRepository.updateAllReceiveStatus(svruuid, System.currentTimeMillis());

                                        }
                                    }

                                    view.updateMessageStatus(memberId);

                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                    }

                });
    }

    /**
     * The message content is not read; any unlink event triggers a full contact resync.
     */
    public void processContactUnlinked(String msg) {
        syncContacts();
    }

    /**
     * Fetches the full contact list and merges it locally. On stat 0 it broadcasts updateContacts
     * once after the merge. Errors during the request are dropped; the catch covers only building
     * the request.
     */
    public void syncContacts() {
        try {
            String memberId = sharedPreferences.getString("memberId", ""),
                    loginToken = sharedPreferences.getString("loginToken", "");
            // No stored member id means no session, so nothing is requested.
            if (memberId.isEmpty())
                return;

            ContactListReqBodyV2 body = new ContactListReqBodyV2(memberId, "0", "0", "0", "0");
            subscription = apiService.getContactListV2(body, loginToken, memberId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new rx.SingleSubscriber<MembersResponse>() {
                        @Override
                        public void onSuccess(MembersResponse membersResponse) {
                            if (membersResponse != null) {
                                if (membersResponse.getStat() == 0) {
                                    addMyContacts(membersResponse.getMbrs());
                                    Intent i = new Intent("updateContacts");
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(i);
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges server contacts one by one. New members are inserted only when chat access is 1. For
     * known members some local values are kept and server values overwrite the rest. A member that
     * fails the insert checks keeps its old row unchanged, since nothing is deleted here.
     */
    private void addMyContacts(List<MembersContactsResponse> mbrs) {
        for (int j = 0; j < mbrs.size(); j++) {
            ContactsEntity usersEntity = contactsDataRepository.getUserDetailsById(mbrs.get(j).getMbrid());
            // New contacts get an alias from the shared alias list when one exists, and
            // isMyContact -1.
            if (usersEntity == null) {
                ContactsEntity users = new ContactsEntity();
                users.memberId = mbrs.get(j).getMbrid();
                users.phoneNumber = mbrs.get(j).getPhone();
                users.name = mbrs.get(j).getName();
                users.displayName = mbrs.get(j).getName();
                users.profileId = mbrs.get(j).getProfile_id();
                users.imageUrl = mbrs.get(j).getProfile_img_url();
                users.thumbUrl = mbrs.get(j).getProfile_img_thumbnail_url();
                users.contactUnlinked = mbrs.get(j).getContact_unlinked();
                // if alias name available
                if (Constants.aliasList.containsKey(mbrs.get(j).getMbrid()))
                    users.aliasName = Constants.aliasList.get(mbrs.get(j).getMbrid());
                users.isMyContact = -1;
                users.isOfficial = mbrs.get(j).is_official();
                if (mbrs.get(j).getPhone() != null)
                    users.isAccount = 0;
                else
                    users.isAccount = 1;
                users.haveCircleAccess = mbrs.get(j).getMoment_request();
                users.haveChatAccess = mbrs.get(j).getContact_request();
                users.hideUserCircles = mbrs.get(j).getBlock_his_moment();
                users.hideMyCircles = mbrs.get(j).getBlock_my_moment();

                // A member without chat access is not stored at all.
                if (users.haveChatAccess == 1) {
                    contactsDataRepository.insertContacts(users);
                }
            } else {
                // Known members keep their local name, alias, isMyContact and isFavorAccount.
                // Phone, display name, profile, images, official flag and access flags come from
                // the server.
                ContactsEntity users = new ContactsEntity();
                users.memberId = mbrs.get(j).getMbrid();
                users.phoneNumber = mbrs.get(j).getPhone();
                // name keeps the locally stored value while displayName takes the server name, so
                // a locally chosen name survives a resync.
                users.name = usersEntity.name;
                users.displayName = mbrs.get(j).getName();
                users.aliasName = usersEntity.aliasName;
                users.profileId = mbrs.get(j).getProfile_id();
                users.imageUrl = mbrs.get(j).getProfile_img_url();
                users.thumbUrl = mbrs.get(j).getProfile_img_thumbnail_url();
                users.isMyContact = usersEntity.isMyContact;
                users.contactUnlinked = mbrs.get(j).getContact_unlinked();
                users.isOfficial = mbrs.get(j).is_official();
                if (mbrs.get(j).getPhone() != null)
                    users.isAccount = 0;
                else
                    users.isAccount = 1;
                try {
                    if (usersEntity.isFavorAccount == 1)
                        users.isFavorAccount = 1;
                    else
                        users.isFavorAccount = 0;
                } catch (Exception e) {
                }
                users.haveCircleAccess = mbrs.get(j).getMoment_request();
                users.haveChatAccess = mbrs.get(j).getContact_request();
                users.hideUserCircles = mbrs.get(j).getBlock_his_moment();
                users.hideMyCircles = mbrs.get(j).getBlock_my_moment();

                // An official account without a phone is written even without chat access; every
                // other member needs chat access to be updated.
                if (users.isAccount == 1 && users.isOfficial == 1) {
                    contactsDataRepository.insertContacts(users);
                } else if (users.haveChatAccess == 1) {
                    contactsDataRepository.insertContacts(users);
                }

            }
        }
    }

    /**
     * Posts one notification per school event. It loads the event image like the chat
     * notifications do and uses its own channel, so its settings are separate from message
     * notifications.
     */
    private void favorSchoolNotifications(Context context, String title, String text,
                                          String event_id, int event_type, String event_image) {

        Random random = new Random();
        Observable.fromCallable(() -> {
                    FutureTarget<Bitmap> futureTarget = Glide.with(context)
                            .asBitmap()
                            .load(event_image)
                            .submit();
                    Bitmap bitmap;
                    try {
                        bitmap = futureTarget.get();
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.ic_favor_logo);
                    }
                    return bitmap;})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    // A separate channel id keeps these notifications apart from the chat channel
                    // in the system settings.
                    final String NOTIF_CHANNEL_ID = "FA_NOTCHANID_4";
                    new NotificationCompat.BigPictureStyle();
                    Intent intent;
                    // The main activity opened depends on the build flavor; both get the event id
                    // and type as extras.
                    if (Helper.appFlavor().equals("favorapp")) {
                        intent = new Intent(context, MainActivity.class);
                    } else {
                        intent = new Intent(context, WhiteLabelMainActivity.class);
                    }
                    intent.putExtra("fromSchoolNotification", true);
                    // The task is cleared, so tapping starts a fresh main activity on top of
                    // nothing.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("id", event_id);
                    intent.putExtra("mode", event_type);

                    PendingIntent pendingIntent;
                    // Here FLAG_ONE_SHOT is combined with FLAG_IMMUTABLE on Android 12 and later,
                    // unlike the chat notifications, which use only immutability there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pendingIntent = PendingIntent.getActivity(
                                context, random.nextInt(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        pendingIntent = PendingIntent.getActivity(
                                context, random.nextInt(), intent, PendingIntent.FLAG_ONE_SHOT);
                    }

                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIF_CHANNEL_ID)
                            .setContentTitle(title)
                            .setSmallIcon(R.drawable.ic_notification)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                            .setContentText(text)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                            .setContentIntent(pendingIntent)
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

                    // Unlike the chat path, this uses the platform NotificationManager, obtained
                    // on first use.
                    if (mNotificationManager == null) {
                        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        {
                            channel = new NotificationChannel(NOTIF_CHANNEL_ID, "Favor School", NotificationManager.IMPORTANCE_HIGH);
                            channel.setDescription(text);
                            channel.enableLights(true);
                            channel.enableVibration(true);
                            channel.setShowBadge(true);
                            mNotificationManager.createNotificationChannel(channel);
                        }
                    }
                    Notification notification = builder.build();
                    // The event id's hash is the notification id, so a repeated alert for the same
                    // event replaces the earlier one.
                    mNotificationManager.notify(event_id.hashCode(), notification);
                });
    }

}
