/*
 * Keeps one application-wide WebSocket connection alive from a WorkManager worker and turns the
 * server's JSON frames into database writes, presenter calls and local broadcasts. doWork builds
 * the static client once; onOpen registers the member, starts the PingTask timer and asks the
 * presenter to sync, and onTextReceived hands each frame to handleResponse, which dispatches on
 * alerttype and resp. The client, the timer and timerState are static and shared by every worker
 * instance, while the ping and exception counters live on the instance whose client and PingTask
 * use them. The first worker in the process also watches DownloadManager, filing finished media
 * into folders and updating the matching message. A successful logout, pushed by the server or
 * asked for by the presenter, ends in signOut, which wipes stored data, cancels the workers and
 * closes the socket.
 */
package net.fenvizo.favorapp.websocket;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bugfender.sdk.Bugfender;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.fenvizo.favorapp.App;
import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.db.entity.ContactsEntity;
import net.fenvizo.favorapp.di.component.DaggerWebSocketServiceComponent;
import net.fenvizo.favorapp.di.module.WebSocketModule;
import net.fenvizo.favorapp.mvp.model.CommonStatusResponse;
import net.fenvizo.favorapp.mvp.model.ContactListReqBodyV2;
import net.fenvizo.favorapp.mvp.model.LogoutReqBody;
import net.fenvizo.favorapp.mvp.model.MembersContactsResponse;
import net.fenvizo.favorapp.mvp.model.MembersResponse;
import net.fenvizo.favorapp.mvp.model.NotificationCountModel;
import net.fenvizo.favorapp.mvp.presenter.WebSocketPresenter;
import net.fenvizo.favorapp.mvp.view.WebSocketContract;
import net.fenvizo.favorapp.ui.MediaDownloader;
import net.fenvizo.favorapp.ui.activity.LoginActivity;
import net.fenvizo.favorapp.utils.Constants;
import net.fenvizo.favorapp.utils.LoggingType;
import net.fenvizo.favorapp.utils.LoggingUtils;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.NetworkUtil;
import net.fenvizo.favorapp.utils.SocialMediaProviders;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Completable;
import rx.Observable;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tech.gusavila92.websocketclient.WebSocketClient;

/**
 * As the presenter's view it receives callbacks such as onSent, onDelivered and onRead, and relays
 * most of them as local broadcasts whose numeric status extra tells the receiver which event
 * happened.
 */
public class WebSocketService extends Worker implements WebSocketContract.WebSocketView {

    /**
     * Static, so it is shared by every worker instance. It is set true when the ping timer starts
     * and reset inside the onException recovery block and by closeSocket.
     */
    private static boolean timerState = false;
    /**
     * Application context that the download receiver and the download observer were registered
     * with. The constructor compares each new worker's application context against it, so that
     * registration happens once per process rather than once per worker.
     */
    private static Context downloadWatchersContext;
    /**
     * The single shared socket. Null means that no connection has been built yet or that a logout
     * closed it. doWork, sendWSPing, the onException retry and WS_sendTextMessage all branch on
     * this null.
     */
    public static WebSocketClient webSocketClient;
    private final LocalBroadcastManager localBroadcastManager;
    /**
     * Read once in the constructor and never changed afterwards. onLogoutSuccess uses it to pick
     * the provider-specific sign-out path.
     */
    private final int loginType;
    @Inject
    MessagesDataRepository messagesDataRepository;
    @Inject
    ContactsDataRepository contactsDataRepository;
    @Inject
    GroupMembersDataRepository groupMembersDataRepository;
    @Inject
    GroupDataRepository groupDataRepository;
    /**
     * This injected context is used only when signOut deletes the media folder. Every other call
     * in the class uses the worker's own context field.
     */
    @Inject
    Context _context;
    @Inject
    ApiService apiService;
    @Inject
    WebSocketPresenter presenter;
    @Inject
    SharedPreferences sharedPreferences;
    /**
     * Starts true, so the first PingTask run clears the counters and pings instead of
     * reconnecting. onPongReceived sets it back to true, and PingTask clears it on its next run.
     */
    boolean isPongReceived = true;
    /**
     * exceptionCount scales the retry delay in onException, giving n seconds for the n-th
     * exception in a row. onOpen, onPongReceived and every PingTask run set it back to 0.
     * pingCount counts the pings sent since the last pong, and PingTask reconnects once it reaches
     * 3.
     */
    int exceptionCount, pingCount;
    /**
     * Holds only the most recent API subscription from processContactRequestApproved or doLogout.
     * Each of those calls overwrites it.
     */
    private Subscription subscription;
    /**
     * Static so that the static closeSocket can stop it. sendWSPing creates one only while this
     * field is null, so at most one timer runs at a time.
     */
    private static Timer timer;
    private static TimerTask timerTask;
    /**
     * The worker's context as it was passed in. It serves system services, network checks,
     * registrations and starting the login activity.
     */
    private final Context context;
    /**
     * Built by setGoogleClient in the constructor. It is used only by onLogoutSuccess, when the
     * stored login type is Google.
     */
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Only the first worker instance of the application registers this receiver, in the constructor.
     */
    private final BroadcastReceiver onMediaComplete = new BroadcastReceiver() {
        // The receiver is registered only for ACTION_DOWNLOAD_COMPLETE, so the first branch
        // handles finished downloads by their id. The id extra defaults to 0 when it is missing.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                openDownloadedAttachment(context, downloadId);
            } else if (action != null && (action.equals(1008) || action.equals(1001) || action.equals(1000) || action.equals(1005) || action.equals(16)))
            {
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = downloadManager.query(query);
                if (cursor != null && cursor.moveToFirst() && messagesDataRepository != null) {
                    int downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    String mediaType = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));

                    Uri mUri = Uri.parse(uriString);
                    String fileName = mUri.getLastPathSegment();
                    // The file name from the local URI is wrapped in % on both sides, as the
                    // pattern passed to getMessageByMediaName to find the message that owns this
                    // media.
                    String id = messagesDataRepository.getMessageByMediaName("%" + fileName + "%");

                    Intent intent2 = new Intent("UpdateStatus");
                    intent2.putExtra("status", 25);
                    intent2.putExtra("id", id);
                    localBroadcastManager.sendBroadcast(intent);
                }
            }else {
                // Any other action shows its name in a toast.
                MessageUtils.showToastMessage(context, " action : " + action);
            }
        }
    };

    /**
     * Injection must finish before loginType is read, because sharedPreferences stays null until
     * inject returns. The receiver registration and setupDownloadManagerError are both guarded by
     * the same firstWorker flag.
     */
    public WebSocketService(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.context = context;
        this.localBroadcastManager = LocalBroadcastManager.getInstance(context);
        // downloadWatchersContext starts out null, so the first worker sees a difference and gets
        // true. Later workers in the same process share the same application context and get
        // false, which keeps the receiver and the observer from being registered twice.
        final boolean firstWorker = downloadWatchersContext != context.getApplicationContext();
        downloadWatchersContext = context.getApplicationContext();
        if (firstWorker) {
            context.registerReceiver(onMediaComplete,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        // The component is built from the App's application component and room module, with a
        // WebSocketModule holding this worker. It then fills every @Inject field of this instance.
        DaggerWebSocketServiceComponent.builder()
                .applicationComponent(((App) getApplicationContext()).getApplicationComponent())
                .webSocketModule(new WebSocketModule(this))
                .roomModule(((App) getApplicationContext()).getRoomModule())
                .build()
                .inject(this);

        // When the preference is missing the value defaults to EMAIL, and onLogoutSuccess then
        // goes straight to signOut.
        loginType=sharedPreferences.getInt("loginType", SocialMediaProviders.EMAIL.getValue());
        setGoogleClient();
        if (firstWorker) {
            setupDownloadManagerError();
        }
    }

    /**
     * Observes the downloads content URI, including its descendants because of the true flag, with
     * no Handler, so onChange is not posted to the main thread. Each change makes it scan every
     * download the app's DownloadManager returns and log those that failed.
     */
    private void setupDownloadManagerError() {
        final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        context.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true,
                new ContentObserver(null) {
                    @Override
                    public void onChange(boolean selfChange) {
                        super.onChange(selfChange);
                        // A Query with no filter returns every download known to this app's
                        // DownloadManager, not only the one that changed.
                        Cursor cursor = downloadManager.query(new DownloadManager.Query());
                        // An empty cursor is closed at once, so the isClosed check below skips the
                        // do-while. Without this, the first getInt would read a row that does not
                        // exist.
                        if (cursor.getCount() == 0) cursor.close();
                        if (!cursor.isClosed()) {
                            cursor.moveToFirst();
                            do {
                                // STATUS_FAILED is tested as a bit, so any status value with that
                                // bit set counts as a failure.
                                if ((cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) & DownloadManager.STATUS_FAILED) != 0) {
                                    Log.w("DownloadStatus", " Download failed with ERROR_INSUFFICIENT_SPACE");
                                    // The second log line appears only when the failure reason is
                                    // ERROR_INSUFFICIENT_SPACE.
                                    if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON)) == DownloadManager.ERROR_INSUFFICIENT_SPACE) {
                                        Log.w("DownloadStatus", " Download failed with ERROR_INSUFFICIENT_SPACE");
                                    }
                                }
                            } while (cursor.moveToNext());
                            cursor.close();
                        }
                    }
                });
    }

    /**
     * Builds, connects and registers the socket only when no client exists yet and the network is
     * up. Later runs leave the existing client alone, and the job reports success at once while
     * the socket keeps running.
     */
    @Override
    public Result doWork() {
        // Without network no client is built, so a later run retries this block.
        if (webSocketClient == null && NetworkUtil.isConnected(context)) {
            createWebSocketClient();
            sendReqRegister();
            // The presenter's acknowledge-and-diff call happens only on the run that builds the
            // client, not on later runs.
            presenter.ackAndGetDiffMessagesStatus();
        }
        return Result.success();
    }

    /**
     * The endpoint from the socket_url setting.
     */
    private Uri.Builder makeUri() {
        // The URL comes from App.getSetting. createWebSocketClient turns the builder straight back
        // into a string and then into a java.net.URI.
        return Uri.parse(App.getSetting("socket_url")).buildUpon();
    }

    /**
     * Starts the ping timer 500 ms after the socket opens. Nothing happens if there is no client,
     * then or once the delay is over (a logout in between closed the socket).
     */
    private void sendWSPing() {
        if (webSocketClient == null) return;
        // The 500 ms delay runs on the io scheduler, and the completion block runs on the main
        // thread.
        Completable.complete()
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnCompleted(() -> {
                    // The three checks keep at most one timer alive. timerState and timer are set
                    // together here and are cleared together by closeSocket.
                    if (!timerState && timer == null && webSocketClient != null) {
                        timerState = true;
                        timer = new Timer();
                        // The task holds this worker, so the counters it reads and the reconnect
                        // it calls belong to the instance that started the timer.
                        timerTask = new PingTask(WebSocketService.this);
                        // The task runs at once and then every 5000 ms. With no pong, pingCount
                        // reaches 1, 2 and 3 at 0, 5 and 10 s, and the run at 15 s sees 3 and
                        // calls reconnect.
                        timer.scheduleAtFixedRate(timerTask, 0, 5000);
                    }
                })
                .subscribe();
    }

    /**
     * Replaces the static client with a new one built on the socket URL, and connects it only
     * while the network is up. If the URL is malformed, the stack trace is printed and the method
     * returns, leaving webSocketClient as it was, which may still be null.
     */
    private void createWebSocketClient() {
        URI uri;
        try {
            // The Uri.Builder is turned into a string and then into a java.net.URI, the type the
            // client's constructor takes.
            uri = new URI(makeUri().toString());
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return;
        }

        webSocketClient = new WebSocketClient(uri) {
            @Override
            public void onOpen() {
                // Zeroing the counter here means that a pending onException retry firing after the
                // open sees 0 and does nothing.
                exceptionCount = 0;
                // A frame sent before the open is dropped, so the socket registers once it is open.
                sendReqRegister();
                sendWSPing();
                try {
                    // Unread counts, contact sync and pending messages are requested only while a
                    // login token is stored. The catch keeps a presenter failure from escaping the
                    // socket callback.
                    if (NetworkUtil.isConnected(context)) {
                        if (!sharedPreferences.getString("loginToken", "").isEmpty()) {
                            presenter.getchUnreadNotificationCount();
                            presenter.syncContacts();
                            presenter.sendPendingMessages();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTextReceived(String text) {
                // Every frame is logged at the ERROR level value before it is parsed.
                LoggingUtils.INSTANCE.print("onTextReceived", text, LoggingType.ERROR.getValue());
                handleResponse(text);

            }

            @Override
            public void onBinaryReceived(byte[] data) {

            }

            @Override
            public void onPingReceived(byte[] data) {

            }

            @Override
            public void onPongReceived(byte[] data) {
                // Marks the link as alive. PingTask's next run then clears the flag and the ping
                // count before it sends the next ping.
                isPongReceived = true;
                pingCount = 0;
                exceptionCount = 0;
            }

            @Override
            public void onException(Exception e) {
                // Each exception in a row lengthens the wait by a second: the first retry waits
                // 1000 ms and the third waits 3000 ms. This goes on until onOpen, a pong or a
                // PingTask run sets the count back to 0.
                exceptionCount += 1;
                Completable.complete()
                        .delay(exceptionCount * 1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .doOnCompleted(() -> {
                            // A count set back to 0 during the delay means the socket opened, a
                            // pong came in or the ping timer ran, so this retry is dropped.
                            if (exceptionCount != 0) {
                                // Recovery runs only while timerState is false, which is before
                                // the first ping timer starts or after closeSocket. While the
                                // timer runs, PingTask's own reconnect handles a dead link.
                                if (!timerState) {
                                    if (timer != null) {
                                        timer.cancel();
                                        timer.purge();
                                        timer = null;
                                        if (timerTask != null) {
                                            timerTask.cancel();
                                            timerTask = null;
                                        }
                                    }

                                    // With no client, a new one is built and a registration is
                                    // attempted. Otherwise the existing client is asked to connect
                                    // again through reconnect.
                                    if (webSocketClient == null) {
                                        createWebSocketClient();
                                        sendReqRegister();
                                    } else {
                                        reconnect();
                                    }
                                    timerState = false;
                                }
                            }
                        }).subscribe();
            }

            @Override
            public void onCloseReceived() {

            }
        };
        // The connect timeout is 30000 ms (30 s) and the read timeout is 600000 ms (10 minutes),
        // far longer than the 5 s ping period.
        webSocketClient.setConnectTimeout(30000);
        webSocketClient.setReadTimeout(600000);
        webSocketClient.addHeader("Origin", "https://portal.example");
        if (NetworkUtil.isConnected(context)) {
            try {
                // The library's own reconnection waits 800 ms between attempts, alongside the
                // app's retries in onException and PingTask. An IllegalStateException from the
                // client is caught, and its stack trace is only printed.
                webSocketClient.enableAutomaticReconnection(800);
                webSocketClient.connect();
                presenter.getchUnreadNotificationCount();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends one line to a text file at the root of external storage, creating the file if it is
     * absent. I/O errors are printed and swallowed.
     */
    public static void appendLog(String text) {
        File logFile = new File(Environment.getExternalStorageDirectory() + File.separator + "Alex_Logs.txt");
        try {
            logFile.createNewFile();
            BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
            buf.append(text);
            buf.newLine();
            buf.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Called by PingTask and by the onException retry. It asks the current client to connect again
     * and then has the presenter validate the session. If connect throws, the old client is closed
     * and a new one is built and registered.
     */
    final void reconnect() {
        try {
            webSocketClient.connect();
            validateSession();
        } catch (Exception e) {
            webSocketClient.close();
            createWebSocketClient();
            sendReqRegister();
        }

    }

    private void validateSession() {
        presenter.validateCurrentSession();
    }

    /**
     * Sends {req: reg, mbrid, plfrm: android} so the server links this socket to the stored
     * member. Nothing is sent when no memberId is stored or the network is down, and a
     * JSONException returns silently. It runs right after createWebSocketClient and again in
     * onOpen.
     */
    private void sendReqRegister() {
        String memberId = sharedPreferences.getString("memberId", "");
        if (memberId != null && !memberId.isEmpty()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("req", "reg");
                jsonObject.put("mbrid", memberId);
                jsonObject.put("plfrm", "android");

                String message = jsonObject.toString();
                if (NetworkUtil.isConnected(context)) {
                    webSocketClient.send(message);
                }
            } catch (JSONException e) {
                return;
            }
        }
    }

    /**
     * Lets the rest of the app send a request over the socket. req holds the path built by
     * makeUriForWebSocket and method is always POST, and each body entry becomes a top-level
     * field, so a body key named req or method overwrites those. It returns false when there is no
     * client or the JSON fails, and true once send has been called.
     */
    public static boolean WS_sendTextMessage(String uri, Map<String, String> body) {
        if (WebSocketService.webSocketClient == null) {
            return false;
        }

        Uri.Builder builder = makeUriForWebSocket(uri);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("req", builder.toString());
            jsonObject.put("method", "POST");
            for (Map.Entry<String, String> item : body.entrySet()) {
                jsonObject.put(item.getKey(), item.getValue());
            }
            String dataString = jsonObject.toString();
            WebSocketService.webSocketClient.send(dataString);
            return true;

        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * The path is api, then im, then the caller's uri. For example, updMsgSts gives a path ending
     * in api/im/updMsgSts. appendEncodedPath adds uri without escaping it, so a uri containing
     * slashes adds several segments.
     */
    private static Uri.Builder makeUriForWebSocket(String uri) {
        Uri.Builder builder = new Uri.Builder();
        builder
                .appendPath("api")
                .appendPath("im")
                .appendEncodedPath(uri);

        return builder;
    }

    /**
     * Parses one text frame and dispatches first on alerttype, then, separately, on resp, so a
     * frame that has both keys runs both. In the else-if chain only the first branch matching the
     * alerttype value runs. A frame that is not a JSON object, or that lacks a field a branch
     * reads, ends in the outer catch and is ignored.
     */
    private void handleResponse(String result) {
        try {

            JSONObject mainObj = new JSONObject(result);
            if (mainObj.has("alerttype")) {
                String alerttype = mainObj.getString("alerttype");
                if ("refresh_grp".equals(alerttype)) {

                } else if ("force_logout".equals(alerttype)) {
                    // A server-pushed logout takes the same path as onForcefullyLogout.
                    doLogout();
                } else if ("contact_unlinked".equals(alerttype)) {
                    String frndUUID = mainObj.getString("friend_uuid");
                    presenter.processContactUnlinked(frndUUID);
                } else if ("new_circle".equals(alerttype)) {
                    // The badge flag is stored before the broadcast, so a screen that reads the
                    // preference later still sees the new circle.
                    sharedPreferences.edit().putBoolean("unreadCircleBadge", true).apply();
                    Intent intent = new Intent("updateCircleBadge");
                    localBroadcastManager.sendBroadcast(intent);
                } else if ("new_event".equals(alerttype)) {
                    Intent intent = new Intent("updateEventBadgeBadge");
                    localBroadcastManager.sendBroadcast(intent);
                } else if ("FSchool_notification_alert".equals(alerttype)) {
                    presenter.processNewFavorSchool(result);
                } else if ("circle_comment".equals(alerttype) ||
                        "circle_comment_reply".equals(alerttype)) {
                    Intent intent2 = new Intent("updateEventBadgeBadge");
                    localBroadcastManager.sendBroadcast(intent2);
                } else if ("contact_request".equals(alerttype)) {
                    Intent intent2 = new Intent("updateRequestsBadge");
                    localBroadcastManager.sendBroadcast(intent2);
                } else if ("contact_approved".equals(alerttype)) {
                    processContactRequestApproved();
                    Intent intent2 = new Intent("updateRequestsBadge");
                    localBroadcastManager.sendBroadcast(intent2);
                } else if ("moments_request".equals(alerttype))
                {
                    Intent intent2 = new Intent("updateRequestsBadge");
                    localBroadcastManager.sendBroadcast(intent2);
                } else if ("new_msg".equals(alerttype)) {
                    // An unknown sender triggers a profile fetch. Saving the message is then
                    // deferred by 300 ms and runs on the main thread, after the fetch request has
                    // been issued.
                    String senderId = mainObj.getString("sender");

                    if (contactsDataRepository.getUserDetailsById(senderId) == null) {
                        presenter.fetchProfileDetails(senderId);
                    }

                    Completable.complete()
                            .delay(300, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .doOnCompleted(() -> {
                                presenter.saveReceivedChatMessage(result, true, 0, 0);

                            })
                            .subscribe();
                } else if ("recall_msg".equals(alerttype)) {
                    presenter.processRecallMessages(result);
                } else if ("msg_delivered".equals(alerttype)) {
                    presenter.updateDeliveredStatus(result);
                } else if ("msg_read".equals(alerttype)) {
                    presenter.updateReadStatus(result);
                } else if ("voip".equals(alerttype)) {

                } else if ("voip_hangup".equals(alerttype)) {

                } else if ("voip_hangup_declined".equals(alerttype)) {

                } else if ("voip_hangup_busy".equals(alerttype)) {

                } else if ("voip_hangup_timeout".equals(alerttype)) {

                } else if ("new_event".equals(alerttype)) {

                } else if ("FSchool_notification_alert".equals(alerttype)) {

                } else if ("refresh_grp_photo".equals(alerttype)) {

                } else if ("refresh_grp_title".equals(alerttype)) {

                } else if ("contact_request".equals(alerttype)) {

                } else if ("contact_approved".equals(alerttype)) {

                } else if ("moments_request".equals(alerttype)) {

                } else if ("moments_approved".equals(alerttype)) {

                } else if ("new_signup".equals(alerttype)) {

                } else if ("ticket_bought".equals(alerttype)) {

                } else if ("ticket_forwarded".equals(alerttype)) {

                }

            }
            // resp marks a reply to a request, and its value is the request path that the switch
            // matches. Unknown paths fall through without any action.
            if (mainObj.has("resp")) {
                String resp = mainObj.getString("resp");
                switch (resp) {
                    case "/api/im/updMsgSts":
                        presenter.updateDeliveredStatusAfterNotification(result);
                        break;
                    case "/api/im/newMediaMsg":
                        presenter.saveChatMessage(result);
                        break;
                    case "/api/im/getNewMsgs":
                        // The flag starts true, and it is set false after the first getNewMsgs
                        // reply. The first batch after install or after a logout, which clears all
                        // preferences, is therefore saved with false, and every later batch with
                        // true.
                        boolean getNewMessages = sharedPreferences.getBoolean("getNewMessages", true);
                        try {
                            // The frame is parsed again here only to prefetch unknown senders. A
                            // missing msgs array or sender field stops only this loop, because the
                            // save below sits outside this inner try.
                            JSONObject parentObj = new JSONObject(result);
                            JSONArray msgsArr = parentObj.getJSONArray("msgs");
                            for (int i = 0; i < msgsArr.length(); i++) {
                                JSONObject item = msgsArr.getJSONObject(i);
                                String senderId = item.getString("sender");
                                if (contactsDataRepository.getUserDetailsById(senderId) == null) {
                                    presenter.fetchProfileDetails(senderId);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        sharedPreferences.edit().putBoolean("getNewMessages", false).apply();
                        presenter.saveListOfReceivedChatMessages(result, !getNewMessages);
                        break;
                }
            }
        } catch (JSONException e) {
            e.getMessage();
        }
    }


    /**
     * Fetches the contact list with four "0" arguments. When stat is 0, it merges the members into
     * the contacts table and broadcasts updateContacts, and errors are ignored. The request body
     * is built before the memberId check, but nothing is sent when no memberId is stored.
     */
    private void processContactRequestApproved() {
        try {
            String memberId = sharedPreferences.getString("memberId", "");
            String loginToken = sharedPreferences.getString("loginToken", "");
            ContactListReqBodyV2 contactListReqBody = new ContactListReqBodyV2(memberId, "0", "0", "0", "0");
            if (memberId.isEmpty())
                return;
            subscription = apiService.getContactListV2(contactListReqBody, loginToken, memberId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<MembersResponse>() {
                        @Override
                        public void onSuccess(MembersResponse membersResponse) {
                            if (membersResponse != null) {
                                if (membersResponse.getStat() == 0) {
                                    addMyContacts(membersResponse.getMbrs());
                                    Intent intent = new Intent("updateContacts");
                                    localBroadcastManager.sendBroadcast(intent);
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
     * Updates or inserts each member returned by the server. An unknown member gets a new entity
     * with isMyContact -1 and any alias from Constants.aliasList. A known member keeps its stored
     * name, alias, isMyContact and isFavorAccount, and the other fields come from the server.
     * Members that fail the write test below are not written, and their existing rows stay as they
     * were.
     */
    private void addMyContacts(List<MembersContactsResponse> mbrs) {


        for (int i = 0; i < mbrs.size(); i++) {
            ContactsEntity contactsEntity = contactsDataRepository.getUserDetailsById(mbrs.get(i).getMbrid());
            if (contactsEntity == null) {
                ContactsEntity mContactsEntity = new ContactsEntity();
                MembersContactsResponse mMembersContactsResponse = mbrs.get(i);

                mContactsEntity.memberId = mMembersContactsResponse.getMbrid();
                mContactsEntity.phoneNumber = mMembersContactsResponse.getPhone();
                mContactsEntity.name = mMembersContactsResponse.getName();
                mContactsEntity.displayName = mMembersContactsResponse.getName();
                mContactsEntity.profileId = mMembersContactsResponse.getProfile_id();
                mContactsEntity.imageUrl = mMembersContactsResponse.getProfile_img_url();
                mContactsEntity.thumbUrl = mMembersContactsResponse.getProfile_img_thumbnail_url();
                mContactsEntity.contactUnlinked = mMembersContactsResponse.getContact_unlinked();
                if (Constants.aliasList.containsKey(mbrs.get(i).getMbrid())) {
                    mContactsEntity.aliasName = (Constants.aliasList.get(mbrs.get(i).getMbrid()));
                }
                mContactsEntity.isMyContact = -1;
                mContactsEntity.isOfficial = mMembersContactsResponse.is_official();

                // A member with a phone number gets isAccount 0, and one without a phone number
                // gets 1.
                if (mMembersContactsResponse.getPhone() != null) {
                    mContactsEntity.isAccount = 0;
                } else {
                    mContactsEntity.isAccount = 1;

                }
                mContactsEntity.haveCircleAccess=mMembersContactsResponse.getMoment_request();
                mContactsEntity.haveChatAccess=mMembersContactsResponse.getContact_request();
                mContactsEntity.hideUserCircles=mMembersContactsResponse.getBlock_his_moment();
                mContactsEntity.hideMyCircles=mMembersContactsResponse.getBlock_my_moment();
                // A new member is stored only with chat access. Unlike a known member, an official
                // account without chat access is skipped here.
                if(mContactsEntity.haveChatAccess==1) {
                    contactsDataRepository.insertContacts(mContactsEntity);
                }
            } else {
                ContactsEntity mContactsEntity = new ContactsEntity();
                MembersContactsResponse mMembersContactsResponse = mbrs.get(i);
                mContactsEntity.memberId = mMembersContactsResponse.getMbrid();
                mContactsEntity.phoneNumber = mMembersContactsResponse.getPhone();
                mContactsEntity.name = contactsEntity.name;
                mContactsEntity.displayName = mMembersContactsResponse.getName();
                mContactsEntity.aliasName = contactsEntity.aliasName;
                mContactsEntity.profileId = mMembersContactsResponse.getProfile_id();
                mContactsEntity.imageUrl = mMembersContactsResponse.getProfile_img_url();
                mContactsEntity.thumbUrl = mMembersContactsResponse.getProfile_img_thumbnail_url();
                mContactsEntity.isMyContact = contactsEntity.isMyContact;
                mContactsEntity.contactUnlinked = mMembersContactsResponse.getContact_unlinked();
                mContactsEntity.isOfficial = mMembersContactsResponse.is_official();
                if (mMembersContactsResponse.getPhone() != null) {
                    mContactsEntity.isAccount = 0;
                } else {
                    mContactsEntity.isAccount = 1;

                }
                try {
                    // The value is copied as 1 only when the stored value is exactly 1. Any other
                    // value becomes 0.
                    if (contactsEntity.isFavorAccount == 1){
                        mContactsEntity.isFavorAccount = 1;
                    }
                    else {
                        mContactsEntity.isFavorAccount = 0;
                    }
                } catch (Exception ignored) {
                }
                mContactsEntity.haveCircleAccess=mMembersContactsResponse.getMoment_request();
                mContactsEntity.haveChatAccess=mMembersContactsResponse.getContact_request();
                mContactsEntity.hideUserCircles=mMembersContactsResponse.getBlock_his_moment();
                mContactsEntity.hideMyCircles=mMembersContactsResponse.getBlock_my_moment();

                // For example, an official member with no phone and haveChatAccess 0 is written. A
                // member with a phone number and no chat access is not.
                if((mContactsEntity.isAccount==1&&mContactsEntity.isOfficial==1)||(mContactsEntity.haveChatAccess==1)){
                    contactsDataRepository.insertContacts(mContactsEntity);
                }
            }

        }
    }

    /**
     * Sends the logout request with the stored member id and token. When stat is 0, it deletes the
     * Firebase instance id on the io scheduler, where an IOException is only printed, and then
     * calls onLogoutSuccess on the main thread. A null response or a non-zero stat does nothing,
     * and a network error is shown as a toast.
     */
    private void doLogout() {
        String memberId = sharedPreferences.getString("memberId", "");
        String loginToken = sharedPreferences.getString("loginToken", "");
        LogoutReqBody logoutReqBody = new LogoutReqBody(memberId, loginToken);
        subscription = apiService.logout(logoutReqBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CommonStatusResponse>() {
                    @Override
                    public void onSuccess(CommonStatusResponse commonStatusResponse) {
                        if (commonStatusResponse != null) {
                            if (commonStatusResponse.getStat() == 0) {
                                Observable.fromCallable(() -> {
                                    try {
                                        FirebaseInstanceId.getInstance().deleteInstanceId();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    return true;
                                })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe((encryptValue) -> onLogoutSuccess());
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable error) {
                        onLogoutFailure(error.getMessage());
                    }
                });

    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
    @Override
    public void onVOIPCallProcessed(String userId, String callId, String callUserId, int typeVal, String mediaType) {

    }

    @Override
    public void onVOIPHangUpProcessed(String useId, String callId, int typeVal) {

    }

    @Override
    public void onSent(String id, String newMsgId, String message, int type, long updatedTime) {

        // Receivers of UpdateStatus tell events apart by this status extra: 1 here, 2 in
        // onDelivered, 3 in onRead, 4 and 7 for saved received messages, 13 for recalls, 17 in
        // onLeft and 18 or 28 after downloads. Receivers read the extras by key, so newMsgId
        // travels as mediaPath, message as serverMessageId and type as uploadStatus.
        Intent intent = new Intent("UpdateStatus");
        intent.putExtra("status", 1);
        intent.putExtra("id", id);
        intent.putExtra("mediaPath", newMsgId);
        intent.putExtra("uploadStatus", type);
        intent.putExtra("serverMessageId", message);
        intent.putExtra("time", updatedTime);
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onDelivered(String messageId) {

        Intent intent = new Intent("UpdateStatus");
        intent.putExtra("status", 2);
        intent.putExtra("id", messageId);
        localBroadcastManager.sendBroadcast(intent);

    }

    @Override
    public void onDeliveredAfterNotification(String messageId) {

    }

    @Override
    public void onRead(String messageId, long updatedTime) {
        Intent intent = new Intent("UpdateStatus");
        intent.putExtra("status", 3);
        intent.putExtra("id", messageId);
        intent.putExtra("time", updatedTime);
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onReceivedChatMessageSaved(String notificationData) {

        // Status 4 carries the data under notificationData, while onReceivedChatMessageSaved2 uses
        // status 7 with the key data.
        Intent intent = new Intent("UpdateStatus");
        intent.putExtra("status", 4);
        intent.putExtra("notificationData", notificationData);
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onReceivedChatMessageSaved2(String notificationData) {

        Intent intent = new Intent("UpdateStatus");
        intent.putExtra("status", 7);
        intent.putExtra("data", notificationData);
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onGroupImageUpdated(String grpID, String recipientId, String groupImgBlurUrl, String timestamp) {

    }

    @Override
    public void onGroupTitleUpdated(String title, String grpID, String recipientId) {

    }

    @Override
    public void onMessageRecalled(String parentId, String senderId, String parentMessageId, int type, String recallBy, String timestamp) {
        // The extras are read by key, so senderId travels as id, parentId as groupId, and
        // timestamp as recalledUserId.
        Intent intent = new Intent("UpdateStatus");
        intent.putExtra("status", 13);
        intent.putExtra("id", senderId);
        intent.putExtra("serverMessageId", parentMessageId);
        intent.putExtra("groupId", parentId);
        intent.putExtra("recallType", type);
        intent.putExtra("recallBy", recallBy);
        intent.putExtra("recalledUserId", timestamp);
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onLeft(String memberId) {
        Intent intent = new Intent("UpdateStatus");
        intent.putExtra("status", 17);
        // The memberId argument is sent under the groupId key.
        intent.putExtra("groupId", memberId);
        localBroadcastManager.sendBroadcast(intent);
    }
    /**
     * The presenter calls this to log out. It takes the same doLogout path as a force_logout push.
     */
    @Override
    public void onForcefullyLogout() {
        doLogout();
    }

    @Override
    public void updateMessageStatus(String memberId) {
        // This goes out on the updateChatList action, not on UpdateStatus, with status 23.
        Intent intent = new Intent("updateChatList");
        intent.putExtra("memberId", memberId);
        intent.putExtra("status", 23);
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * A null unread count leaves the stored unread_count unchanged, but the broadcast then carries
     * -1. The badge flag becomes true whenever displayCircleBadge is non-null, whatever its value,
     * and false only when it is null.
     */
    @Override
    public void newNotificationCountSuccess(NotificationCountModel notificationCountModel) {
        if (notificationCountModel.getCircleUnreadNotificationCount() != null) {
            sharedPreferences.edit().putInt("unread_count", notificationCountModel.getCircleUnreadNotificationCount()).apply();
        }
        if(notificationCountModel.getDisplayCircleBadge()!=null){
            sharedPreferences.edit().putBoolean("unreadCircleBadge", true).apply();
        }
        else
        {
            sharedPreferences.edit().putBoolean("unreadCircleBadge", false).apply();
        }

        Intent intent = new Intent("cirleLikeOrComment");

        if (notificationCountModel.getCircleUnreadNotificationCount() != null) {
            intent.putExtra("unread_count",notificationCountModel.getCircleUnreadNotificationCount());
        } else {
            intent.putExtra("unread_count", -1);
        }
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onFavorSchoolAlert() {
        Intent intent = new Intent("updateFavorSchoolBadge");
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * For example, photo.png gives the extension png and then image/png. The result is null when
     * the extension is unknown.
     */
    private String getMimeFromFileName(String fileName) {
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(fileName);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
    }

    /**
     * Returns a file extension, not a MIME type. For a content URI it maps the resolver's type
     * back to an extension, and for anything else it reads the extension from the path.
     */
    private String getMimeType(Context context, Uri uri) {
        String extension;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            //If scheme is a content
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            extension = mime.getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } else {
            //If scheme is a File
            //This will replace white spaces with %20 and also other special characters. This will avoid returning null values on file name with spaces and special characters.
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
        }
        return extension;
    }

    /**
     * This is a field, not a local variable. openDownloadedAttachment clears it before each
     * switch, so a previous download's folder is never reused.
     */
    private Uri subFolder = null;

    /**
     * For a successful download, it picks a media folder from the MIME type and from folder words
     * in the local URI. It then finds the message by file name, records the folder plus file name
     * as the media path, marks the message ready and 100% downloaded and uploaded, and broadcasts
     * status 18. If no message matches, it broadcasts status 28 with the URI instead.
     */
    private void openDownloadedAttachment(Context context, final long downloadId) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor != null && cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            String mediaType = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
            // This sends a Bugfender issue on every lookup that finds the download row, whether
            // the download succeeded or failed.
            Bugfender.sendIssue("Logssss", "openDownloadedAttachment");
            if (status == DownloadManager.STATUS_SUCCESSFUL && uriString != null) {
                // For an unlisted MIME type no case runs and subFolder stays null, so the message
                // is not updated.
                subFolder = null;
                switch (mediaType) {
                    case "video/mp4":
                    case "video/flv":
                    case "video/mkv":
                    case "video/avi":
                        // For example, a video/mp4 whose URI contains Videos lands in Videos. One
                        // containing none of Audio, Documents or Videos goes through the rules
                        // below and lands in Audio.
                        if (uriString.contains("Audio")) {
                            subFolder = MediaDownloader.getDownloadDestination2(context, "Media/FavorApp Audio/");
                        } else if (uriString.contains("Documents")) {
                            subFolder = MediaDownloader.getDownloadDestination2(context, "Media/FavorApp Documents/");
                            break;
                        } else if (uriString.contains("Videos")) {
                            subFolder = MediaDownloader.getDownloadDestination2(context, "Media/FavorApp Videos/");
                            break;
                        }
                        // Otherwise the audio rules decide the folder
                        if (uriString.contains("Documents")) {
                            subFolder = MediaDownloader.getDownloadDestination2(context, "Media/FavorApp Documents/");
                        } else {
                            subFolder = MediaDownloader.getDownloadDestination2(context, "Media/FavorApp Audio/");
                        }
                        break;
                    case "text/plain":
                    case "application/doc":
                    case "application/pdf":
                    case "application/ppt":
                    case "application/rar":
                    case "application/zip":
                    case "application/xls":
                    case "application/msword":
                    case "application/docx":
                    case "application/pptx":
                    case "application/xlsx":
                    case "application/csv":
                    case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                    case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                    case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                    case "binary/octet-stream":
                    case "application/octet-stream":
                        // The words are checked in order Pictures, Videos, Audio, so a URI
                        // containing both Pictures and Audio goes to Pictures. Any other URI goes
                        // to Documents.
                        if (uriString.contains("Pictures")) {
                            subFolder = MediaDownloader.getDownloadDestination2(context, "Media/FavorApp Pictures/");
                        } else if (uriString.contains("Videos")) {
                            subFolder = MediaDownloader.getDownloadDestination2(context, "Media/FavorApp Videos/");
                        } else if (uriString.contains("Audio")) {
                            subFolder = MediaDownloader.getDownloadDestination2(context, "Media/FavorApp Audio/");
                        } else {
                            subFolder = MediaDownloader.getDownloadDestination2(context, "Media/FavorApp Documents/");
                        }
                        break;

                    case "audio/aac":
                    case "audio/x-m4a":
                    case "audio/m4a":
                    case "audio/mpeg":
                    case "audio/mp4":
                    case "audio/flac":
                    case "audio/opus":
                    case "audio/amr":
                    case "audio/ogg":
                    case "audio/mpga":
                    case "audio/3gp":
                    case "audio/mp3":
                        // Audio goes to Documents only when the URI contains Documents, and
                        // otherwise to Audio.
                        if (uriString.contains("Documents")) {
                            subFolder = MediaDownloader.getDownloadDestination2(context, "Media/FavorApp Documents/");
                        } else {
                            subFolder = MediaDownloader.getDownloadDestination2(context, "Media/FavorApp Audio/");
                        }
                        break;
                    case "image/jpeg":
                    case "image/webp":
                    case "image/jpg":
                    case "image/png":
                    case "image/gif":
                    case "image/bmp":
                        // Images go to Documents only when the URI contains Documents, and
                        // otherwise to Pictures.
                        if (uriString.contains("Documents")) {
                            subFolder = MediaDownloader.getDownloadDestination2(context, "Media/FavorApp Documents/");
                        } else {
                            subFolder = MediaDownloader.getDownloadDestination2(context, "Media/FavorApp Pictures/");
                        }
                        break;
                }
                if (messagesDataRepository != null) {
                    if (uriString != null && !uriString.isEmpty()) {
                        String fileName = Uri.parse(uriString).getLastPathSegment();
                        String id = messagesDataRepository.getMessageByMediaName("%" + fileName + "%");
                        if (id != null) {
                            try {
                                if (subFolder != null) {
                                    File file = new File(subFolder.getPath(), Uri.parse(uriString).getLastPathSegment());
                                    messagesDataRepository.updateMessageMediaPath(file.getPath(), id);
                                    messagesDataRepository.updateMessageReadyStatus(id);
                                    messagesDataRepository.updateMediaDownloadStatus(id, 100);
                                    messagesDataRepository.updateMediaUploadedStatus(id, 100);

                                    Intent intent = new Intent("UpdateStatus");
                                    intent.putExtra("status", 18);
                                    intent.putExtra("id", id);
                                    intent.putExtra("mediaPath", file.getPath());
                                    localBroadcastManager.sendBroadcast(intent);
                                }
                            } catch (Exception ex) {
                                // If any update throws, the download is marked 0% while upload
                                // stays at 100%, and the exception message is shown as a toast.
                                messagesDataRepository.updateMediaDownloadStatus(id, 0);
                                messagesDataRepository.updateMediaUploadedStatus(id, 100);
                                MessageUtils.showToastMessage(context, ex.getLocalizedMessage());
                            }

                        } else {
                            // A finished download with no matching message is reported with its
                            // local URI under the file key.
                            Intent intent2 = new Intent("UpdateStatus");
                            intent2.putExtra("status", 28);
                            intent2.putExtra("file", uriString);
                            localBroadcastManager.sendBroadcast(intent2);
                        }

                    }
                }
            }
        }
        // The cursor is closed on every path once the lookup is done, including failed or
        // unmatched downloads.
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Requests the default sign-in with email. In this class the client is used only to sign out.
     */
    private void setGoogleClient() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
    }

    /**
     * Google sign-out is asynchronous, so signOut waits in its completion listener, which runs
     * whether or not the sign-out succeeded. Facebook's logOut returns at once, so signOut follows
     * directly.
     */
    public void onLogoutSuccess() {
        if (loginType == SocialMediaProviders.GOOGLE.getValue()) {
            mGoogleSignInClient.signOut()
                    .addOnCompleteListener(task -> signOut());


        } else if (loginType == SocialMediaProviders.FACEBOOK.getValue()) {
            LoginManager.getInstance().logOut();
            signOut();
        } else {
            signOut();
        }

    }

    /**
     * Preferences and all four repositories are wiped first. WebSocket-tagged work is cancelled
     * before closeSocket, so queued runs of this worker are not started again to rebuild the
     * client. The login activity needs FLAG_ACTIVITY_NEW_TASK because it is started from a worker
     * context rather than an activity.
     */
    private void signOut(){
        sharedPreferences.edit().clear().apply();
        contactsDataRepository.clear();
        groupMembersDataRepository.clear();
        groupDataRepository.clear();
        messagesDataRepository.clear();
        ((App) getApplicationContext()).unregisterContactChangeHandler();
        // Deletes the FavorAPP folder in public external storage, where the downloaded media
        // lives.
        MediaDownloader.deleteMediaFolder(Environment.getExternalStoragePublicDirectory("FavorAPP"), _context);
        WorkManager.getInstance(context).cancelAllWorkByTag("WebSocket");
        closeSocket();
        WorkManager.getInstance(context).cancelAllWorkByTag("contactSyncing");
        Intent intent=new Intent(getApplicationContext(),LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (((App) getApplicationContext()).getCurrentActivity() != null) {

            ((App) getApplicationContext()).getCurrentActivity().finish();
        }
    }
    /**
     * Every logout's end of the socket: closes and drops the client and stops the ping timer, so
     * the next login's work builds and registers a new socket.
     */
    public static void closeSocket() {
        if (webSocketClient != null) {
            webSocketClient.close();
            webSocketClient = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The flag is cleared even when no timer existed, so the next onOpen's sendWSPing can
        // start a new timer.
        timerState = false;
    }

    /**
     * Shows the error message from doLogout's failed request as a toast. Nothing is cleared, and
     * the user stays logged in.
     */
    public void onLogoutFailure(String msg) {
        MessageUtils.showToastMessage(context,msg);

    }
}
