// Stand-in for tech.gusavila92's WebSocketClient, a working client on Java-WebSocket (served here;
// unlike OkHttp's WebSocket it sends and reports ping and pong frames, which PingTask and
// WebSocketService use): connect, send, ping, close, headers, timeouts, automatic reconnection
// and the callbacks that WebSocketService overrides, called on the socket's own thread.
package tech.gusavila92.websocketclient;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.framing.Framedata;
import org.java_websocket.framing.PingFrame;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public abstract class WebSocketClient {
    private final URI uri;
    private final Map<String, String> headers = new HashMap<>();
    private int connectTimeout;
    private int readTimeout;
    private long reconnectWaitMillis = -1;
    private boolean closedByUser;
    private Socket socket;
    private Timer reconnectTimer;

    public WebSocketClient(URI uri) {
        this.uri = uri;
    }

    public abstract void onOpen();

    public abstract void onTextReceived(String message);

    public abstract void onBinaryReceived(byte[] data);

    public abstract void onPingReceived(byte[] data);

    public abstract void onPongReceived(byte[] data);

    public abstract void onException(Exception e);

    public abstract void onCloseReceived();

    public void setConnectTimeout(int milliseconds) {
        connectTimeout = milliseconds;
    }

    /** With no frame for this long the connection counts as lost (pinged at that interval). */
    public void setReadTimeout(int milliseconds) {
        readTimeout = milliseconds;
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    /** After a failure or a close from the server, connects again after this wait. */
    public void enableAutomaticReconnection(long waitTimeMillis) {
        reconnectWaitMillis = waitTimeMillis;
    }

    /** Throws IllegalStateException when closed by close(), or while connecting or connected. */
    public synchronized void connect() {
        if (closedByUser) {
            throw new IllegalStateException("The client was closed");
        }
        if (socket != null && !socket.isClosed()) {
            throw new IllegalStateException("The client is already connecting or connected");
        }
        socket = new Socket(uri, headers, connectTimeout);
        // The read timeout becomes Java-WebSocket's lost-connection check in whole seconds, so
        // 2500 ms gives 2 s, and anything under 1000 ms gives 0, which turns that check off.
        socket.setConnectionLostTimeout(readTimeout / 1000);
        socket.connect();
    }

    public synchronized void send(String message) {
        if (socket != null && socket.isOpen()) {
            socket.send(message);
        }
    }

    public synchronized void sendPing(byte[] data) {
        if (socket != null && socket.isOpen()) {
            PingFrame ping = new PingFrame();
            ping.setPayload(ByteBuffer.wrap(data));
            socket.sendFrame(ping);
        }
    }

    public synchronized void close() {
        closedByUser = true;
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
            reconnectTimer = null;
        }
        if (socket != null) {
            socket.close();
        }
    }

    private synchronized void scheduleReconnect() {
        if (closedByUser || reconnectWaitMillis < 0) {
            return;
        }
        if (reconnectTimer == null) {
            reconnectTimer = new Timer("websocket-reconnect", true);
        }
        reconnectTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    connect();
                } catch (IllegalStateException ignored) {
                    // closed meanwhile, or already connecting again
                }
            }
        }, reconnectWaitMillis);
    }

    private class Socket extends org.java_websocket.client.WebSocketClient {
        Socket(URI uri, Map<String, String> headers, int connectTimeout) {
            super(uri, new Draft_6455(), headers, connectTimeout);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            WebSocketClient.this.onOpen();
        }

        @Override
        public void onMessage(String message) {
            onTextReceived(message);
        }

        @Override
        public void onMessage(ByteBuffer bytes) {
            onBinaryReceived(toArray(bytes));
        }

        @Override
        public void onWebsocketPing(WebSocket conn, Framedata frame) {
            // Java-WebSocket's default handler answers the ping with a pong, so dropping this call
            // would leave server pings unanswered.
            super.onWebsocketPing(conn, frame);
            onPingReceived(toArray(frame.getPayloadData()));
        }

        @Override
        public void onWebsocketPong(WebSocket conn, Framedata frame) {
            onPongReceived(toArray(frame.getPayloadData()));
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            if (remote) {
                onCloseReceived();
            }
            scheduleReconnect();
        }

        @Override
        public void onError(Exception e) {
            onException(e);
        }

        private byte[] toArray(ByteBuffer buffer) {
            byte[] data = new byte[buffer.remaining()];
            buffer.duplicate().get(data);
            return data;
        }
    }
}
