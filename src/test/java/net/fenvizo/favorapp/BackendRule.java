package net.fenvizo.favorapp;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import net.fenvizo.favorapp.backend.Backend;
import net.fenvizo.favorapp.websocket.WebSocketService;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Job tests' backend: the backend stand-in started in-process on a free pair of ports (REST on P,
 * its websocket on P+1), with the app's four host settings pointed at it for the test's run.
 * Afterwards the app's process-wide socket is closed (its ping timer stopped) and its
 * LocalBroadcastManager dropped, so the next test's screens alone hear its local broadcasts.
 */
public class BackendRule extends ExternalResource {

    public Backend backend;
    public int port;

    @Override
    protected void before() throws IOException {
        for (int tries = 0; backend == null; tries++) {
            port = freePort();
            try {
                backend = Backend.start(port);
            } catch (IllegalStateException taken) {
                if (tries == 20) {
                    throw taken;
                }
            }
        }
        String http = "http://127.0.0.1:" + port + "/";
        System.setProperty("base_url", http);
        System.setProperty("call_room_url", http);
        System.setProperty("graph_me_url", http + "graph/me");
        System.setProperty("socket_url", "ws://127.0.0.1:" + (port + 1) + "/");
    }

    @Override
    protected void after() {
        WebSocketService.closeSocket();
        try {
            Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        backend.stop();
        for (String name : new String[]{"base_url", "call_room_url", "graph_me_url", "socket_url"}) {
            System.clearProperty(name);
        }
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }
}
