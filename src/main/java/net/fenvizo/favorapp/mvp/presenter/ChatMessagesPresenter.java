/*
 * Presenter behind message sending: every send builds a MessageEntity through newMessage, inserts
 * it, moves the chat's last-message time, then either writes a socket frame through sendFrame or
 * hands the stored row to ChatMediaUploadService through upload, and finally reports the row to
 * the view. Forwarding reuses that path once per target chat or contact. Recalls and call requests
 * go through ApiService with Rx, observed on the main thread. Every subscription lives in one
 * CompositeSubscription that stop() clears.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.db.entity.MessageEntity;
import net.fenvizo.favorapp.mvp.model.MembersDataSelection;
import net.fenvizo.favorapp.mvp.model.RecallMessageReqBody;
import net.fenvizo.favorapp.mvp.model.VOIPCallReqBody;
import net.fenvizo.favorapp.mvp.view.ChatMessagesContract;
import net.fenvizo.favorapp.services.ChatMediaUploadService;
import net.fenvizo.favorapp.ui.model.ForwardChatListData;
import net.fenvizo.favorapp.websocket.WebSocketService;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Sends what the conversation and the forwarding screen write: each message is stored first
 * (is_sent 0, so the socket's next open resends it if it can't go now), then goes out as a
 * "newMediaMsg" frame, or through ChatMediaUploadService when it carries a file. Also sends read
 * receipts, recalls and call requests.
 */
public class ChatMessagesPresenter extends BasePresenter<ChatMessagesContract.ChatMessagesView>
        implements ChatMessagesContract.Presenter {

    /**
     * Every path reads sharedPreferences through memberId(), so no method may run before the
     * component injects this presenter.
     */
    @Inject
    ApiService apiService;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    StringBuilder stringBuilder;
    @Inject
    Context context;
    @Inject
    ContactsDataRepository contactsDataRepository;
    @Inject
    GroupMembersDataRepository groupMembersDataRepository;
    @Inject
    GroupDataRepository groupDataRepository;
    @Inject
    MessagesDataRepository messagesDataRepository;
    @Inject
    Gson gson;

    /**
     * Holds each Rx subscription started here, so stop() cancels pending upload waits, recalls,
     * read receipts and call requests together.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public ChatMessagesPresenter(ChatMessagesContract.ChatMessagesView view) {
        super(view);
    }

    /**
     * Empty when no member is stored, in which case new messages carry an empty sender.
     */
    private String memberId() {
        return sharedPreferences.getString("memberId", "");
    }

    /** A new own message row, not yet sent, in the fields the socket layer reads back. */
    private MessageEntity newMessage(String groupId, String rcptId, String text, int type, String replyTo, int secretExpiry) {
        MessageEntity message = new MessageEntity();
        // The random local id goes out as cltmsgid and is what upload and the upload service use
        // to find the row.
        message.localMessageId = UUID.randomUUID().toString();
        // Empty until the server assigns one; only a non-empty server id is sent as svrmsguuid.
        message.serverMessageId = "";
        message.groupId = groupId;
        message.senderId = memberId();
        message.rcptId = rcptId;
        message.messageText = text == null ? "" : text;
        message.messageType = type;
        message.sentTime = System.currentTimeMillis();
        message.mediaUrl = "";
        message.mediaThumbnailUrl = "";
        message.mediaSize = 0L;
        message.mediaPath = "";
        message.isRecalled = 0;
        message.secretExpiry = secretExpiry;
        message.secretReady = 1;
        message.iRead = 0L;
        message.isReadByGroup = 0;
        // Nothing in this class sets isSent after this, so the outcome of sendFrame does not
        // change the row.
        message.isSent = 0;
        message.isDelivered = 0;
        message.isModified = 0;
        message.replyTo = replyTo == null ? "" : replyTo;
        message.linkTitle = "";
        message.linkImage = "";
        message.linkDescription = "";
        message.linkAuthor = "";
        message.chunkStatus = 0;
        message.chunkSessionKey = "";
        message.chunkProgress = 0L;
        message.chunkSize = 0;
        message.chunkMetaData = "";
        // Text messages start at 100 for both transfer statuses; sendMediaMessage sets the upload
        // status to 0 for a file still to upload.
        message.mediaUploadedStatus = 100;
        message.mediaDownloadStatus = 100;
        message.recalledByName = "";
        message.recalledById = "";
        message.isForwarded = 0;
        return message;
    }

    /**
     * The "newMediaMsg" frame (WebSocketPresenter's own sender is private): optional fields go only
     * when non-empty. False when no socket took it.
     */
    private boolean sendFrame(MessageEntity message, boolean isGroup, String serverMessageId, String latlong,
                              String linkdesc, String contacts) {
        // Keys are the socket protocol's field names and every value is a string, e.g. a group
        // chat sends group "1" and type 2 sends msgtype "2".
        Map<String, String> frame = new HashMap<>();
        frame.put("sender", message.senderId);
        // Only modifyMessage passes a server id; new sends pass "" and leave the key out.
        if (!serverMessageId.isEmpty())
            frame.put("svrmsguuid", serverMessageId);
        frame.put("cltmsgid", message.localMessageId);
        frame.put("rcpt", message.rcptId);
        frame.put("group", isGroup ? "1" : "0");
        frame.put("msg", message.messageText);
        frame.put("msgtype", String.valueOf(message.messageType));
        frame.put("secret_expiry", String.valueOf(message.secretExpiry));
        frame.put("version", "0");
        if (latlong != null && !latlong.isEmpty())
            frame.put("latlong", latlong);
        if (linkdesc != null && !linkdesc.isEmpty())
            frame.put("linkdesc", linkdesc);
        if (contacts != null && !contacts.isEmpty())
            frame.put("contacts", contacts);
        frame.put("reply_to", message.replyTo);
        frame.put("is_forward", String.valueOf(message.isForwarded));
        return WebSocketService.WS_sendTextMessage("newMediaMsg", frame);
    }

    @Override
    public MessageEntity sendMessage(String groupId, String rcptId, boolean isGroup, String text, int type,
                                     String replyTo, String latlong, String linkdesc, String contacts, int secretExpiry) {
        // The row is stored before the send, so it exists even when no socket takes the frame; the
        // view hears of the message after the send attempt, whatever its outcome.
        MessageEntity message = newMessage(groupId, rcptId, text, type, replyTo, secretExpiry);
        // A location or a contact is also the text, which is all the receiving side stores.
        if (linkdesc != null && !linkdesc.isEmpty())
            message.linkDescription = linkdesc;
        messagesDataRepository.insertMessages(message);
        groupDataRepository.updateLastMessageTime(groupId, message.sentTime);
        sendFrame(message, isGroup, "", latlong, linkdesc, contacts);
        view.onMessageSaved(message);
        return message;
    }

    @Override
    public MessageEntity sendMediaMessage(String groupId, String rcptId, boolean isGroup, String mediaPath, int type,
                                          String caption, String replyTo, int secretExpiry) {
        // The caption becomes messageText; File.length() returns 0 for a path that does not exist,
        // so a bad path still stores a row of size 0.
        MessageEntity message = newMessage(groupId, rcptId, caption, type, replyTo, secretExpiry);
        File file = new File(mediaPath);
        message.mediaPath = mediaPath;
        message.mediaSize = file.length();
        message.mediaUploadedStatus = 0;
        messagesDataRepository.insertMessages(message);
        groupDataRepository.updateLastMessageTime(groupId, message.sentTime);
        // No frame is sent here: the upload service gets the stored id with isForwarded 0 once the
        // row can be read.
        upload(message, isGroup, file.getName(), 0);
        view.onMessageSaved(message);
        return message;
    }

    /** Starts the upload once the queued insert has stored the row the service reads. */
    private void upload(MessageEntity message, boolean isGroup, String fileName, int isForwarded) {
        // Runs on the io scheduler because it sleeps; the service is started back on the main
        // thread.
        subscriptions.add(Observable.fromCallable(() -> {
                    // Polls every 20 ms for at most 100 tries, about 2 seconds, until the row
                    // reads back; after that it returns true anyway, so the service starts whether
                    // or not the row appeared.
                    for (int i = 0; i < 100 && messagesDataRepository.getMessageDetailsById(message.localMessageId) == null; i++) {
                        Thread.sleep(20);
                    }
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stored -> ChatMediaUploadService.startMediaUploadService(context, message.localMessageId,
                        isGroup ? 1 : 0, fileName, isForwarded, 1), Throwable::printStackTrace));
    }

    @Override
    public MessageEntity forwardMessage(MessageEntity source, String groupId, String rcptId, boolean isGroup) {
        // The copy gets a fresh local id, an empty replyTo, secretExpiry -1 and isForwarded 1;
        // text, type, media and link fields come from the source, with null turned into empty or
        // 0.
        MessageEntity message = newMessage(groupId, rcptId, source.messageText, source.messageType, "", -1);
        message.isForwarded = 1;
        message.mediaUrl = source.mediaUrl == null ? "" : source.mediaUrl;
        message.mediaThumbnailUrl = source.mediaThumbnailUrl == null ? "" : source.mediaThumbnailUrl;
        message.mediaPath = source.mediaPath == null ? "" : source.mediaPath;
        message.mediaSize = source.mediaSize == null ? 0L : source.mediaSize;
        message.linkDescription = source.linkDescription == null ? "" : source.linkDescription;
        messagesDataRepository.insertMessages(message);
        groupDataRepository.updateLastMessageTime(groupId, message.sentTime);
        // Any media URL or local path sends the copy through upload with isForwarded 1; copies
        // with neither go out as a frame.
        if (!message.mediaUrl.isEmpty() || !message.mediaPath.isEmpty()) {
            upload(message, isGroup, new File(message.mediaPath).getName(), 1);
        } else {
            // Type 5 sends its text as latlong and type 6 as contacts, so either type is framed
            // the way sendMessage framed the original.
            sendFrame(message, isGroup, "", message.messageType == 5 ? message.messageText : "",
                    message.linkDescription, message.messageType == 6 ? message.messageText : "");
        }
        view.onMessageSaved(message);
        return message;
    }

    /**
     * Each stored message goes to each chosen chat, then to each chosen contact, and ids with no
     * stored row are skipped; e.g. two messages, three chats and one contact give eight forwards.
     */
    @Override
    public void forwardMessages(List<String> messageIds, List<ForwardChatListData> chats, List<MembersDataSelection> contacts) {
        String me = memberId();
        for (String id : messageIds) {
            MessageEntity source = messagesDataRepository.getMessageDetailsById(id);
            if (source == null) continue;
            for (ForwardChatListData chat : chats) {
                // For a group the groupId doubles as the recipient, the same rule modifyMessage
                // uses to tell groups apart.
                boolean isGroup = chat.is_group() == 1;
                forwardMessage(source, chat.getGroupId(), isGroup ? chat.getGroupId() : chat.getRecptId(), isGroup);
            }
            for (MembersDataSelection contact : contacts) {
                String other = contact.getId();
                // storeChatWith returns the group id of the one-to-one chat with this contact, and
                // the forward is stored under that id.
                String groupId = groupDataRepository.storeChatWith(me, other, contact.getName(),
                        contact.getProfile_img_url(), contact.getProfile_img_thumbnail_url());
                forwardMessage(source, groupId, other, false);
            }
        }
    }

    /**
     * Changes the caller's entity in place, stores it again and resends it under the same local id
     * with isModified 1; the view is not notified.
     */
    @Override
    public void modifyMessage(MessageEntity message, String newText) {
        message.messageText = newText;
        message.isModified = 1;
        messagesDataRepository.insertMessages(message);
        // A chat counts as a group when groupId equals rcptId, as forwardMessages sets up for
        // groups; the server id goes out when it is known.
        sendFrame(message, message.groupId.equals(message.rcptId), message.serverMessageId == null ? "" : message.serverMessageId,
                "", message.linkDescription, "");
    }

    @Override
    public void recallMessage(MessageEntity message) {
        view.showProgress();
        // trail is 0 when recalling one's own message and 1 otherwise; on success the row's recall
        // status becomes 1 or 2 accordingly.
        int trail = memberId().equals(message.senderId) ? 0 : 1;
        subscriptions.add(apiService.recallMessage(new RecallMessageReqBody(memberId(), message.serverMessageId, trail))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideProgress();
                    if (response.getStat() == 0) {
                        messagesDataRepository.updateRecallStatus(message.localMessageId, trail == 0 ? 1 : 2);
                        view.onMessageRecalled(message.localMessageId);
                    } else {
                        // A non-zero stat reports failure with an empty message, while the error
                        // path below passes the exception text.
                        view.onFailure("");
                    }
                }, e -> {
                    view.hideProgress();
                    view.onFailure(e.getMessage());
                }));
    }

    @Override
    public void markAsRead(String groupId) {
        // Runs on the io scheduler and reports nothing to the view; receipts go to the socket only
        // for non-empty ids, then every unread row in the chat is marked read at the current time.
        String me = memberId();
        subscriptions.add(Observable.fromCallable(() -> {
                    List<String> unread = messagesDataRepository.getUnReadMessagesIds(groupId, me);
                    unread.removeIf(id -> id == null || id.isEmpty());
                    if (!unread.isEmpty()) {
                        WebSocketPresenter.updateMessageStatus(me, null, unread, null);
                    }
                    // Rows are marked read locally even when no receipt went out, e.g. when there
                    // were no non-empty unread ids.
                    messagesDataRepository.updateAllMessagesToReadByMe(groupId, System.currentTimeMillis());
                    return unread.size();
                })
                .subscribeOn(Schedulers.io())
                .subscribe(count -> { }, Throwable::printStackTrace));
    }

    @Override
    public void requestCall(String rcptId, String title, int callType) {
        // A UUID without dashes has 32 hex digits and the first 10 become the room id, e.g.
        // 3f2a9c1b-7d4e-... gives 3f2a9c1b7d.
        String roomId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        view.showProgress();
        subscriptions.add(apiService.voipCall(new VOIPCallReqBody(memberId(), rcptId, roomId, title, callType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideProgress();
                    // Any stat of 0 or more counts as success and gives the view the room id and
                    // call type; a negative stat passes the server's msg on.
                    if (response.getStat() >= 0) {
                        view.onCallRequested(roomId, callType);
                    } else {
                        view.onFailure(response.getMsg());
                    }
                }, e -> {
                    view.hideProgress();
                    view.onFailure(e.getMessage());
                }));
    }

    @Override
    public void stop() {
        // clear() unsubscribes pending work but leaves the CompositeSubscription usable, unlike
        // unsubscribe(), so new work can still be added later.
        subscriptions.clear();
        super.stop();
    }
}
