package net.fenvizo.favorapp.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.MimeTypeMap;

import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import net.fenvizo.favorapp.App;
import net.fenvizo.favorapp.api.ApiClient;
import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.db.entity.MessageEntity;
import net.fenvizo.favorapp.di.component.DaggerChatMediaUploadServiceComponent;
import net.fenvizo.favorapp.mvp.model.MediaData;
import net.fenvizo.favorapp.websocket.WebSocketService;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * Sends a chat message that carries a file: uploads the file of the stored message, keeps the
 * URL the server gives it on the message, and sends the message over the socket with that URL
 * and the file's size and type as media_data. A forwarded message whose media already has a URL
 * is sent without a new upload. Progress reaches the screens as "UpdateStatus" status 1 with
 * uploadStatus 100 when the socket acknowledges the message; a failed upload leaves it pending,
 * so the socket's next open retries it.
 */
public class ChatMediaUploadService extends IntentService {

    @Inject
    MessagesDataRepository messagesDataRepository;
    @Inject
    SharedPreferences sharedPreferences;

    public ChatMediaUploadService() {
        super("ChatMediaUploadService");
    }

    /**
     * localId is the message's local id; isGroup 1 for a group chat; fileName the name of its file;
     * isForwarded 1 for a forwarded message; mode is kept for the caller (0 for a resend).
     */
    public static void startMediaUploadService(Context context, String localId, int isGroup, String fileName, int isForwarded, int mode) {
        Intent intent = new Intent(context, ChatMediaUploadService.class);
        intent.putExtra("localId", localId);
        intent.putExtra("isGroup", isGroup);
        intent.putExtra("fileName", fileName);
        intent.putExtra("isForwarded", isForwarded);
        intent.putExtra("mode", mode);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerChatMediaUploadServiceComponent.builder()
                .applicationComponent(((App) getApplicationContext()).getApplicationComponent())
                .roomModule(((App) getApplicationContext()).getRoomModule())
                .build()
                .inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        MessageEntity message = messagesDataRepository.getMessageDetailsById(intent.getStringExtra("localId"));
        if (message != null) {
            uploadFile(message, intent.getIntExtra("isGroup", 0), intent.getIntExtra("isForwarded", 0));
        }
    }

    private void uploadFile(MessageEntity message, int isGroup, int isForwarded) {
        String memberId = sharedPreferences.getString("memberId", "");
        long size = message.mediaSize == null ? 0 : message.mediaSize;
        new ChatMediaUploadFileAction(this, String.valueOf(System.currentTimeMillis()), message.localMessageId, memberId,
                String.valueOf(message.sentTime), 0, message.rcptId, message.messageType == null ? 1 : message.messageType,
                message.replyTo == null ? "" : message.replyTo, isGroup, message.messageText == null ? "" : message.messageText,
                message.mediaPath == null ? "" : message.mediaPath, message.mediaUrl == null ? "" : message.mediaUrl,
                size, String.valueOf(isGroup), isForwarded).call();
    }

    /**
     * The upload itself, run by ChatMediaUploadFileAction with the values uploadFile captured:
     * chatId is the message's local id, clientRefNo its recipient, chatStatus its type, replyChatId
     * the message it answers, smsMessage its text, selectedReceiverId the URL it already has (a
     * forward) and action 1 for a forward.
     */
    public void _lambda$uploadFile$0$ChatMediaUploadService(String now, String chatId, String memberId, String clientDateTime,
                                                            int sendSMS, String clientRefNo, int chatStatus, String replyChatId,
                                                            int receiverCount, String smsMessage, String filePath,
                                                            String selectedReceiverId, long duration, String chatType, int action) {
        File file = new File(filePath);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        MediaData media = new MediaData(selectedReceiverId, null, null, file.exists() ? file.length() : duration,
                type == null ? "application/octet-stream" : type, null);
        if (media.getUrl().isEmpty() || action != 1) {
            if (!file.exists()) {
                return;
            }
            try {
                RequestBody body = RequestBody.create(MediaType.parse(media.getType()), file);
                Response<MediaData> response = ApiClient.createService(ApiService.class)
                        .uploadChatMedia(MultipartBody.Part.createFormData("userfile", file.getName(), body),
                                RequestBody.create(MediaType.parse("text/plain"), memberId))
                        .execute();
                if (!response.isSuccessful() || response.body() == null || response.body().getUrl().isEmpty()) {
                    return;
                }
                media = response.body();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        messagesDataRepository.updateMessageMedia(media.getUrl(), media.getThumb() == null ? "" : media.getThumb(), chatId);
        messagesDataRepository.updateMediaUploadedStatus(chatId, 100);

        Map<String, String> frame = new HashMap<>();
        frame.put("sender", memberId);
        frame.put("cltmsgid", chatId);
        frame.put("rcpt", clientRefNo);
        frame.put("group", chatType);
        frame.put("msg", smsMessage);
        frame.put("msgtype", String.valueOf(chatStatus));
        frame.put("secret_expiry", "0");
        frame.put("version", "0");
        frame.put("media_url", media.getUrl());
        frame.put("media_data", new Gson().toJson(media));
        if (media.getThumb() != null && !media.getThumb().isEmpty()) {
            frame.put("media_thumb_url", media.getThumb());
        }
        frame.put("reply_to", replyChatId);
        frame.put("is_forward", String.valueOf(action));
        WebSocketService.WS_sendTextMessage("newMediaMsg", frame);
    }
}
