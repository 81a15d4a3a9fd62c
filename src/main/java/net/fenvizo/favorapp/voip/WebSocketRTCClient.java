/*
 * Joins a call room over HTTP, then carries this peer's session descriptions and ICE candidates to
 * the room's websocket and turns the frames that come back into SignalingEvents calls. Every
 * public method and every socket callback queues its work on the one executor, so the state, ids
 * and socket are only touched by that thread, in the order queued. The state goes from NEW to
 * CONNECTED on a successful join and later to CLOSED or ERROR, and it gates both sending and the
 * events fired. connectToRoom must be queued before any send, and after disconnectFromRoom every
 * later call or callback is dropped.
 */
package net.fenvizo.favorapp.voip;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

/**
 * Signalling through the call room server at the room URL: POST join/{room} gives this peer's
 * client id, role and what the other peer posted before; the offer, answer and candidates then go
 * over the server's websocket ({"cmd":"register"}, then {"cmd":"send","msg":...}) and arrive from
 * it as {"msg":...,"error":...}. Leaving posts "bye" to the other peer and leave/{room}/{client}.
 * All work runs on one thread of its own, and so do the SignalingEvents.
 */
public class WebSocketRTCClient implements AppRTCClient {
    private static final String TAG = "WebSocketRTCClient";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Only CONNECTED lets messages go out or come in; onChannelClose fires only on leaving
     * CONNECTED, and onChannelError only when leaving NEW or CONNECTED.
     */
    private enum State { NEW, CONNECTED, CLOSED, ERROR }

    private final SignalingEvents events;
    /**
     * A single thread, so the fields below need no locking as long as they are only read and
     * written inside queued work.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final OkHttpClient http = new OkHttpClient();
    private State state = State.NEW;
    /**
     * Set from the join: true makes this peer accept only an "answer" from the other peer, false
     * only an "offer".
     */
    private boolean initiator;
    private String roomUrl;
    private String roomId;
    /**
     * Stays null until a join succeeds, and disconnectFromRoom then posts nothing to the server.
     */
    private String clientId;
    private WebSocket socket;

    public WebSocketRTCClient(SignalingEvents events) {
        this.events = events;
    }

    @Override
    public void connectToRoom(RoomConnectionParameters connectionParameters) {
        execute(() -> {
            // Adds a trailing slash when missing, so post can append paths such as "join/" plus
            // the room id directly.
            roomUrl = connectionParameters.roomUrl.endsWith("/") ? connectionParameters.roomUrl : connectionParameters.roomUrl + "/";
            roomId = connectionParameters.roomId;
            try {
                // Blocks this thread on the HTTP join; the body is empty and the room id travels
                // in the path.
                JSONObject response = new JSONObject(post("join/" + roomId, ""));
                // Any other result, or none at all, fails the join and moves NEW to ERROR through
                // reportError.
                if (!"SUCCESS".equals(response.optString("result"))) {
                    reportError("Cannot join room " + roomId + ": " + response.optString("result"));
                    return;
                }
                SignalingParameters params = signalingParameters(response.getJSONObject("params"));
                initiator = params.initiator;
                clientId = params.clientId;
                // CONNECTED is set before the event, so sends that the event handler queues pass
                // the state check; they still run only after this work ends, when socket has been
                // set.
                state = State.CONNECTED;
                events.onConnectedToRoom(params);
                openSocket(params.wssUrl);
            } catch (IOException | JSONException e) {
                reportError("Cannot join room " + roomId + ": " + e.getMessage());
            }
        });
    }

    @Override
    public void sendOfferSdp(SessionDescription sdp) {
        // Only the description text is sent; the message type carries the kind, and
        // onSocketMessage rebuilds the SessionDescription from both.
        execute(() -> send(message("offer").put("sdp", sdp.description)));
    }

    @Override
    public void sendAnswerSdp(SessionDescription sdp) {
        execute(() -> send(message("answer").put("sdp", sdp.description)));
    }

    @Override
    public void sendLocalIceCandidate(IceCandidate candidate) {
        // Sent under the keys label, id and candidate, which toCandidate reads back.
        execute(() -> send(toJson(candidate).put("type", "candidate")));
    }

    @Override
    public void sendLocalIceCandidateRemovals(IceCandidate[] candidates) {
        // Each removed candidate goes without its own type field, since toCandidate needs only the
        // three candidate keys.
        execute(() -> {
            JSONArray removed = new JSONArray();
            for (IceCandidate candidate : candidates) {
                removed.put(toJson(candidate));
            }
            send(message("remove-candidates").put("candidates", removed));
        });
    }

    @Override
    public void disconnectFromRoom() {
        // The bye goes over HTTP, not the socket, and then the leave is posted; if either post
        // fails, the rest is skipped and only logged, and the state and socket are still closed.
        execute(() -> {
            if (clientId != null) {
                try {
                    // Bye is sent only while CONNECTED, so not after an error; the leave is posted
                    // whenever a client id exists.
                    if (state == State.CONNECTED) {
                        post("message/" + roomId + "/" + clientId, message("bye").toString());
                    }
                    post("leave/" + roomId + "/" + clientId, "");
                } catch (IOException | JSONException e) {
                    Log.w(TAG, "Leaving room " + roomId + " failed: " + e.getMessage());
                }
            }
            // CLOSED is set before the socket closes, so later work reaching closed() or the
            // failure check fires no event.
            state = State.CLOSED;
            if (socket != null) {
                socket.close(1000, "bye");
            }
        });
        // Runs at once on the caller's thread: work already queued, this leave included, still
        // runs, but anything queued afterwards is rejected and dropped in execute.
        executor.shutdown();
    }

    /**
     * Like Runnable but allowed to throw JSONException, which execute turns into a channel error.
     */
    private interface Work {
        void run() throws JSONException;
    }

    private void execute(Work work) {
        try {
            executor.execute(() -> {
                try {
                    work.run();
                } catch (JSONException e) {
                    reportError("Bad call room message: " + e.getMessage());
                }
            });
        } catch (RejectedExecutionException afterDisconnect) {
            Log.d(TAG, "Dropped after leaving the room.");
        }
    }

    /**
     * OkHttp calls the listener on its own threads; each callback is queued back on the executor
     * so it sees the fields in order with the other work.
     */
    private void openSocket(String wssUrl) throws JSONException {
        socket = http.newWebSocket(new Request.Builder().url(wssUrl).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                execute(() -> onSocketMessage(text));
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                // Goes through closed(), so onChannelClose fires only if the room was still
                // CONNECTED.
                execute(() -> closed());
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // A failure is reported only while CONNECTED, so one that follows a leave or an
                // earlier error stays silent.
                execute(() -> {
                    if (state == State.CONNECTED) {
                        reportError("Call room socket failed: " + t.getMessage());
                    }
                });
            }
        });
        // Queued before any "send", so the server knows this peer when the first message comes.
        socket.send(new JSONObject().put("cmd", "register").put("roomid", roomId).put("clientid", clientId).toString());
    }

    private void onSocketMessage(String text) throws JSONException {
        // Frames that arrive before the join completes or after a leave or error are ignored.
        if (state != State.CONNECTED) {
            return;
        }
        JSONObject frame = new JSONObject(text);
        if (!frame.optString("error").isEmpty()) {
            reportError("Call room error: " + frame.optString("error"));
            return;
        }
        // Frames that carry neither an error nor a msg are skipped.
        if (frame.optString("msg").isEmpty()) {
            return;
        }
        // msg is itself a JSON string, so it is parsed a second time.
        JSONObject message = new JSONObject(frame.getString("msg"));
        String type = message.optString("type");
        if (type.equals("candidate")) {
            events.onRemoteIceCandidate(toCandidate(message));
        } else if (type.equals("remove-candidates")) {
            JSONArray removed = message.getJSONArray("candidates");
            IceCandidate[] candidates = new IceCandidate[removed.length()];
            for (int i = 0; i < candidates.length; i++) {
                candidates[i] = toCandidate(removed.getJSONObject(i));
            }
            events.onRemoteIceCandidatesRemoved(candidates);
        } else if (type.equals(initiator ? "answer" : "offer")) {
            events.onRemoteDescription(new SessionDescription(SessionDescription.Type.fromCanonicalForm(type), message.getString("sdp")));
        } else if (type.equals("bye")) {
            // A bye from the other peer ends the call just as the socket closing does.
            closed();
        } else {
            reportError("Unexpected call room message: " + message);
        }
    }

    private void closed() {
        if (state == State.CONNECTED) {
            state = State.CLOSED;
            events.onChannelClose();
        }
    }

    /**
     * Wraps the message as a string inside a send command, the same nesting that onSocketMessage
     * unwraps with its second parse.
     */
    private void send(JSONObject message) throws JSONException {
        // Messages sent before the join or after a leave are logged and dropped, not kept for
        // later.
        if (state != State.CONNECTED) {
            Log.w(TAG, "Not in a room; not sent: " + message);
            return;
        }
        socket.send(new JSONObject().put("cmd", "send").put("msg", message.toString()).toString());
    }

    private String post(String path, String body) throws IOException {
        // Posted as JSON; join and leave send an empty body.
        Request request = new Request.Builder().url(roomUrl + path).post(RequestBody.create(JSON, body)).build();
        try (Response response = http.newCall(request).execute()) {
            // A non-2xx reply becomes an IOException, which connectToRoom reports as a failed join
            // and disconnectFromRoom only logs.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " from " + path);
            }
            // The body is read fully before try-with-resources closes the response.
            return response.body().string();
        }
    }

    /**
     * Every error is logged, but onChannelError fires only the first time and never after the room
     * is closed.
     */
    private void reportError(String description) {
        Log.e(TAG, description);
        if (state != State.ERROR && state != State.CLOSED) {
            state = State.ERROR;
            events.onChannelError(description);
        }
    }

    /**
     * The join's messages are what the other peer posted earlier, each one a JSON string; if
     * several offers are present the last one is kept, and candidates keep their order.
     */
    private static SignalingParameters signalingParameters(JSONObject params) throws JSONException {
        SessionDescription offer = null;
        List<IceCandidate> candidates = new ArrayList<>();
        JSONArray messages = params.optJSONArray("messages");
        for (int i = 0; messages != null && i < messages.length(); i++) {
            JSONObject message = new JSONObject(messages.getString(i));
            if (message.optString("type").equals("offer")) {
                offer = new SessionDescription(SessionDescription.Type.OFFER, message.getString("sdp"));
            } else if (message.optString("type").equals("candidate")) {
                candidates.add(toCandidate(message));
            }
        }
        List<PeerConnection.IceServer> iceServers = new ArrayList<>();
        // pc_config is a JSON string of its own; when it is missing, "{}" is parsed and no ICE
        // servers result.
        JSONArray servers = new JSONObject(params.optString("pc_config", "{}")).optJSONArray("iceServers");
        for (int i = 0; servers != null && i < servers.length(); i++) {
            JSONObject server = servers.getJSONObject(i);
            // urls may be an array or a single string; a string is wrapped so both take the same
            // loop, and each URL becomes its own IceServer with the same username and credential,
            // so two URLs give two servers.
            JSONArray urls = server.optJSONArray("urls");
            if (urls == null) {
                urls = new JSONArray().put(server.optString("urls"));
            }
            for (int u = 0; u < urls.length(); u++) {
                iceServers.add(new PeerConnection.IceServer(urls.getString(u), server.optString("username"), server.optString("credential")));
            }
        }
        // is_initiator is read as a string, so only "true" in any case makes this peer the
        // initiator; a missing client_id or wss_url throws and fails the join, while wss_post_url
        // may be absent.
        return new SignalingParameters(iceServers, Boolean.parseBoolean(params.optString("is_initiator")),
                params.getString("client_id"), params.getString("wss_url"), params.optString("wss_post_url"), offer, candidates);
    }

    private static JSONObject message(String type) throws JSONException {
        return new JSONObject().put("type", type);
    }

    private static JSONObject toJson(IceCandidate candidate) throws JSONException {
        return new JSONObject().put("label", candidate.sdpMLineIndex).put("id", candidate.sdpMid).put("candidate", candidate.sdp);
    }

    private static IceCandidate toCandidate(JSONObject json) throws JSONException {
        return new IceCandidate(json.getString("id"), json.getInt("label"), json.getString("candidate"));
    }
}
