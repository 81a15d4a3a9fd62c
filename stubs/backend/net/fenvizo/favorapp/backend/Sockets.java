/*
 * Part of the backend stand-in (see Backend): the websocket server on port P+1. Connections on a
 * path starting with /collider are the call room's signalling relay (CallRooms); every other path
 * is the app's message socket (Messaging).
 */
package net.fenvizo.favorapp.backend;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

class Sockets extends WebSocketServer {
    private final Backend backend;
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception failure;

    Sockets(Backend backend, int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.backend = backend;
    }

    void awaitStart() throws InterruptedException, java.io.IOException {
        started.await();
        if (failure != null) {
            throw new java.io.IOException(failure);
        }
    }

    private static boolean isRoom(WebSocket socket) {
        String path = socket.getResourceDescriptor();
        return path != null && path.startsWith("/collider");
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
        if (isRoom(socket)) {
            backend.rooms.closed(socket);
        } else {
            backend.messaging.closed(socket);
        }
    }

    @Override
    public void onMessage(WebSocket socket, String message) {
        try {
            if (isRoom(socket)) {
                backend.rooms.frame(socket, message);
            } else {
                backend.messaging.frame(socket, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(WebSocket socket, Exception e) {
        if (socket == null) {
            failure = e;
            started.countDown();
        }
        e.printStackTrace();
    }

    @Override
    public void onStart() {
        setConnectionLostTimeout(0);
        started.countDown();
    }
}
