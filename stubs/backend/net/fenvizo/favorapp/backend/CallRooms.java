/*
 * Part of the backend stand-in (see Backend): the call room server (AppRTC-style), two peers a room.
 *
 * HTTP on port P (call_room_url):
 *   POST join/{room}               -> {"result":"SUCCESS"|"FULL", "params":{"room_id", "client_id",
 *                                      "is_initiator":"true"|"false", "wss_url":"ws://127.0.0.1:P+1/collider",
 *                                      "wss_post_url":"http://127.0.0.1:P/collider", "messages":[string...],
 *                                      "pc_config":"{\"iceServers\":[]}", "ice_server_url":""}}
 *                                     messages: what the first peer posted before the second joined
 *   POST message/{room}/{client}   body: one signalling message (JSON text) -> {"result":"SUCCESS"};
 *                                     relayed to the other peer's socket, else kept for its join
 *   POST leave/{room}/{client}     -> {"result":"SUCCESS"}
 *   POST|DELETE collider/{room}/{client}   POST relays its body like a socket "send"; DELETE unregisters
 * Websocket on port P+1, path /collider (wss_url):
 *   client -> server {"cmd":"register","roomid","clientid"}, {"cmd":"send","msg":"<JSON text>"}
 *   server -> client {"msg":"<JSON text>","error":""}  (messages sent before registering are queued)
 */
package net.fenvizo.favorapp.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import net.fenvizo.favorapp.backend.Backend.Req;

import org.java_websocket.WebSocket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static net.fenvizo.favorapp.backend.Backend.array;
import static net.fenvizo.favorapp.backend.Backend.obj;

class CallRooms {
    private static final class Room {
        /** Client ids in join order, with the messages kept for each. */
        final Map<String, List<String>> clients = new LinkedHashMap<>();
        final Map<String, WebSocket> sockets = new HashMap<>();
    }

    private final Backend backend;
    private final Map<String, Room> rooms = new HashMap<>();

    CallRooms(Backend backend) {
        this.backend = backend;
        backend.route("join/", true, this::join);
        backend.route("message/", true, r -> relay(r.rest("message/"), body(r)));
        backend.route("leave/", true, r -> leave(r.rest("leave/")));
        backend.route("collider/", true, r -> r.method.equals("DELETE") ? leave(r.rest("collider/")) : relay(r.rest("collider/"), body(r)));
    }

    private static String body(Req r) {
        return r.body.has("text") && r.body.size() == 1 ? r.s("text") : r.body.toString();
    }

    private synchronized ObjectNode join(Req r) {
        String roomId = r.rest("join/");
        Room room = rooms.computeIfAbsent(roomId, k -> new Room());
        if (room.clients.size() >= 2) {
            return obj("result", "FULL");
        }
        String clientId = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
        boolean initiator = room.clients.isEmpty();
        ArrayNode messages = array();
        for (List<String> kept : room.clients.values()) {
            kept.forEach(messages::add);
            kept.clear();
        }
        room.clients.put(clientId, new ArrayList<>());
        int socketPort = backend.httpPort + 1;
        return obj("result", "SUCCESS", "params", obj("room_id", roomId, "client_id", clientId,
                "is_initiator", String.valueOf(initiator), "room_link", backend.url("r/" + roomId),
                "wss_url", "ws://127.0.0.1:" + socketPort + "/collider", "wss_post_url", backend.url("collider"),
                "messages", messages, "pc_config", "{\"iceServers\":[]}", "ice_server_url", ""));
    }

    /** Hands a message from client {room}/{client} to the room's other peer, or keeps it. */
    private synchronized ObjectNode relay(String roomAndClient, String message) {
        String[] ids = roomAndClient.split("/");
        Room room = ids.length < 2 ? null : rooms.get(ids[0]);
        if (room == null || !room.clients.containsKey(ids[1])) {
            return obj("result", "UNKNOWN_CLIENT");
        }
        String other = null;
        for (String id : room.clients.keySet()) {
            if (!id.equals(ids[1])) {
                other = id;
            }
        }
        WebSocket socket = other == null ? null : room.sockets.get(other);
        if (socket != null && socket.isOpen()) {
            socket.send(obj("msg", message, "error", "").toString());
        } else {
            room.clients.get(ids[1]).add(message);
        }
        return obj("result", "SUCCESS");
    }

    private synchronized ObjectNode leave(String roomAndClient) {
        String[] ids = roomAndClient.split("/");
        Room room = ids.length < 2 ? null : rooms.get(ids[0]);
        if (room != null) {
            room.clients.remove(ids[1]);
            room.sockets.remove(ids[1]);
            if (room.clients.isEmpty()) {
                rooms.remove(ids[0]);
            }
        }
        return obj("result", "SUCCESS");
    }

    synchronized void frame(WebSocket socket, String text) throws Exception {
        JsonNode frame = Backend.JSON.readTree(text);
        if ("register".equals(frame.path("cmd").asText())) {
            Room room = rooms.get(frame.path("roomid").asText());
            String clientId = frame.path("clientid").asText();
            if (room == null || !room.clients.containsKey(clientId)) {
                socket.send(obj("msg", "", "error", "Unknown room or client").toString());
                return;
            }
            socket.setAttachment(frame.path("roomid").asText() + "/" + clientId);
            room.sockets.put(clientId, socket);
            // what the other peer sent before this one registered
            for (Map.Entry<String, List<String>> client : room.clients.entrySet()) {
                if (!client.getKey().equals(clientId)) {
                    client.getValue().forEach(kept -> socket.send(obj("msg", kept, "error", "").toString()));
                    client.getValue().clear();
                }
            }
        } else if ("send".equals(frame.path("cmd").asText()) && socket.getAttachment() != null) {
            relay(socket.getAttachment(), frame.path("msg").asText());
        }
    }

    synchronized void closed(WebSocket socket) {
        String roomAndClient = socket.getAttachment();
        if (roomAndClient != null) {
            String[] ids = roomAndClient.split("/");
            Room room = rooms.get(ids[0]);
            if (room != null) {
                room.sockets.remove(ids[1]);
            }
        }
    }
}
