/*
 * Part of the backend stand-in (see Backend): the message socket, the chat REST calls around it,
 * unread badges, and placing and hanging up calls.
 *
 * Message socket frames (ws://127.0.0.1:P+1/<any path but /collider>; all JSON objects):
 * client -> server
 *   {"req":"reg","mbrid","plfrm"}                 binds the socket to the member; undelivered
 *                                                 messages follow as new_msg alerts
 *   {"req":"/api/im/newMediaMsg","method":"POST", sender, cltmsgid, rcpt, group ("0"/"1"), msg,
 *    msgtype, secret_expiry, version, reply_to [, svrmsguuid (edit), media_url, media_data,
 *    media_thumb_url, media_thumb_data, media_base64_data, latlong, linkdesc, contacts]}
 *   {"req":"/api/im/getNewMsgs/unread", rcpt}     catch-up (what this socket didn't get yet)
 *   {"req":"/api/im/updMsgSts", tag, dl, rl, bl, rcpt}   receipts: comma-joined server ids that
 *                                                 member rcpt got (dl) or read (rl)
 * server -> client
 *   {"resp":"/api/im/newMediaMsg", svruuid, cltmsgid, sent, stat}  stat 0 sent, -5 not in the group
 *   {"resp":"/api/im/getNewMsgs", msgs:[new_msg objects]}
 *   {"resp":"/api/im/updMsgSts", tag, stat}
 *   {"alerttype":"new_msg", svruuid, sender, rcpt, group, msg, msgtype, media_url,
 *    media_thumbnail_url, media_data, contacts, latlong, linkdesc, cltmsgid, reply_to, modified,
 *    recalled, sent, secret_expiry, is_forward}
 *   {"alerttype":"msg_delivered"|"msg_read", cltmsgid, svruuid, stat}   to the sender
 *   {"alerttype":"recall_msg", svrid, svruuid, sender, rcpt, group, trail, recalled_by_name,
 *    recalled_by}
 *   {"alerttype":"voip", sender_uuid, rcpt_uuid, room_id, title, voip_type, profile_img_url}
 *   {"alerttype":"voip_hangup"|"voip_hangup_declined"|"voip_hangup_busy"|"voip_hangup_timeout",
 *    sender_uuid, rcpt_uuid, room_id, hangup_type (0 ended, 1 declined, 2 busy, 3 no answer)}
 *   {"alerttype":"force_logout"}, {"alerttype":"contact_request"|"moments_request", requestor, name,
 *    msg}, {"alerttype":"contact_approved"|"moments_approved"|"contact_unlinked", friend_uuid},
 *   {"alerttype":"refresh_grp"|"refresh_grp_title", groupid, title}, {"alerttype":"new_signup", mbrid}
 * Pushes (Store.push; the FCM data, every value a string) carry the same keys: new_msg and
 * recall_msg when the member has no socket open; requests, approved requests and calls always.
 */
package net.fenvizo.favorapp.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import net.fenvizo.favorapp.backend.Backend.Req;
import net.fenvizo.favorapp.backend.Store.Group;
import net.fenvizo.favorapp.backend.Store.Member;
import net.fenvizo.favorapp.backend.Store.Message;

import org.java_websocket.WebSocket;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static net.fenvizo.favorapp.backend.Backend.array;
import static net.fenvizo.favorapp.backend.Backend.obj;
import static net.fenvizo.favorapp.backend.Backend.stat;

class Messaging {
    private static final String[] HANGUPS = {"voip_hangup", "voip_hangup_declined", "voip_hangup_busy", "voip_hangup_timeout"};
    private final Store store;
    private final Map<String, Set<WebSocket>> sockets = new ConcurrentHashMap<>();
    private final Map<WebSocket, String> owners = new ConcurrentHashMap<>();
    /** Calls in progress: room id to {caller, callee}. */
    private final Map<String, String[]> calls = new ConcurrentHashMap<>();

    Messaging(Backend backend) {
        this.store = backend.store;
        backend.route("api/chats/status", this::ackAndDiff);
        backend.route("api/chats/recall", this::recall);
        backend.route("api/chats/recall/confirm", r -> obj("stat", store.messages.containsKey(r.s("svruuid")) ? 0 : -1));
        backend.route("api/chats/last/delete", this::deleteLast);
        backend.route("api/badges/unread", this::badges);
        backend.route("api/voip/call", this::call);
        backend.route("api/voip/hangup", this::hangUp);
        backend.route("api/chats/media", r -> media(backend, r));
    }

    /** A chat message's file (multipart "userfile" from member "userid"): its URL, size and type. */
    private ObjectNode media(Backend backend, Req r) {
        Backend.Upload file = r.files.isEmpty() ? null : r.files.values().iterator().next();
        if (file == null || store.member(r.s("userid")) == null) {
            return obj("url", "", "bytes", 0, "type", "");
        }
        return obj("url", backend.saveUpload(file), "bytes", file.bytes.length,
                "type", file.type == null ? "application/octet-stream" : file.type);
    }

    // ---- Socket ----

    boolean online(String memberId) {
        Set<WebSocket> open = sockets.get(memberId);
        return open != null && !open.isEmpty();
    }

    /** Sends an alert to each open socket of the member; false when it has none. */
    boolean alert(String memberId, ObjectNode frame) {
        Set<WebSocket> open = memberId == null ? null : sockets.get(memberId);
        boolean sent = false;
        if (open != null) {
            for (WebSocket socket : open) {
                if (socket.isOpen()) {
                    socket.send(frame.toString());
                    sent = true;
                }
            }
        }
        return sent;
    }

    /** An alert over the socket, or a push when the member has no socket open. */
    private void deliver(String memberId, ObjectNode frame) {
        if (!alert(memberId, frame)) {
            store.push(store.member(memberId), frame);
        }
    }

    void newMember(Member m) {
        for (String id : sockets.keySet()) {
            alert(id, obj("alerttype", "new_signup", "mbrid", m.id));
        }
    }

    void closed(WebSocket socket) {
        String id = owners.remove(socket);
        if (id != null) {
            Set<WebSocket> open = sockets.get(id);
            if (open != null) {
                open.remove(socket);
            }
            Member m = store.member(id);
            if (m != null && !online(id)) {
                m.online = false;
                m.lastSeen = System.currentTimeMillis();
            }
        }
    }

    void frame(WebSocket socket, String text) throws Exception {
        JsonNode frame = Backend.JSON.readTree(text);
        String req = frame.path("req").asText();
        if (req.equals("reg")) {
            register(socket, frame.path("mbrid").asText());
            return;
        }
        String from = owners.get(socket);
        switch (req.replaceFirst("^/?api/im/", "")) {
            case "newMediaMsg":
                socket.send(newMessage(frame, from).toString());
                break;
            case "getNewMsgs/unread":
                ArrayNode msgs = array();
                for (JsonNode pending : pendingFor(frame.path("rcpt").asText())) {
                    if (sentOn(socket).add(pending.path("svruuid").asText())) {
                        msgs.add(pending);
                    }
                }
                socket.send(obj("resp", "/api/im/getNewMsgs", "msgs", msgs).toString());
                break;
            case "updMsgSts":
                receipts(frame.path("rcpt").asText(from == null ? "" : from), frame.path("dl").asText(), frame.path("rl").asText());
                socket.send(obj("resp", "/api/im/updMsgSts", "tag", frame.path("tag").asText(), "stat", 0).toString());
                break;
            default:
                socket.send(obj("resp", req, "stat", -1).toString());
        }
    }

    private void register(WebSocket socket, String memberId) {
        Member m = store.member(memberId);
        if (m == null) {
            socket.send(obj("alerttype", "force_logout").toString());
            return;
        }
        owners.put(socket, memberId);
        sockets.computeIfAbsent(memberId, k -> ConcurrentHashMap.newKeySet()).add(socket);
        m.online = true;
        m.lastSeen = System.currentTimeMillis();
        for (JsonNode pending : pendingFor(memberId)) {
            sentOn(socket).add(pending.path("svruuid").asText());
            socket.send(pending.toString());
        }
    }

    /** The messages already handed over this socket, so a catch-up doesn't repeat them. */
    private static Set<String> sentOn(WebSocket socket) {
        if (socket.getAttachment() == null) {
            socket.setAttachment(ConcurrentHashMap.newKeySet());
        }
        return socket.getAttachment();
    }

    private ArrayNode pendingFor(String memberId) {
        ArrayNode msgs = array();
        synchronized (store) {
            for (Message m : store.messages.values()) {
                if (m.pending.contains(memberId) && !m.recalled) {
                    msgs.add(m.alert);
                }
            }
        }
        return msgs;
    }

    private ObjectNode newMessage(JsonNode f, String socketOwner) {
        String sender = f.path("sender").asText(socketOwner);
        String rcpt = f.path("rcpt").asText();
        String cltmsgid = f.path("cltmsgid").asText();
        boolean group = "1".equals(f.path("group").asText());
        ObjectNode ack = obj("resp", "/api/im/newMediaMsg", "cltmsgid", cltmsgid);
        List<String> to = new ArrayList<>();
        Message m;
        synchronized (store) {
            Group g = group ? store.groups.get(rcpt) : null;
            if (store.member(sender) == null || (group ? g == null || !g.members.contains(sender) : store.member(rcpt) == null)) {
                ack.put("stat", group ? -5 : -1);
                ack.put("sent", System.currentTimeMillis());
                return ack;
            }
            Message edited = store.messages.get(f.path("svrmsguuid").asText(""));
            m = edited != null && edited.sender.equals(sender) ? edited : new Message();
            if (m != edited) {
                m.sender = sender;
                m.rcpt = rcpt;
                m.group = group;
                m.cltmsgid = cltmsgid;
                m.sent = System.currentTimeMillis();
                if (group) {
                    g.members.stream().filter(id -> !id.equals(sender)).forEach(m.recipients::add);
                } else {
                    m.recipients.add(rcpt);
                }
                store.messages.put(m.svruuid, m);
            }
            m.alert = obj("alerttype", "new_msg", "svruuid", m.svruuid, "sender", sender, "rcpt", rcpt,
                    "group", group ? 1 : 0, "msg", f.path("msg").asText(""), "msgtype", f.path("msgtype").asInt(1),
                    "media_url", f.path("media_url").asText(""), "media_thumbnail_url", f.path("media_thumb_url").asText(""),
                    "contacts", f.path("contacts").asText(""), "latlong", f.path("latlong").asText(""),
                    "linkdesc", f.path("linkdesc").asText(""), "cltmsgid", m.cltmsgid, "reply_to", f.path("reply_to").asText(""),
                    "modified", m == edited ? 1 : 0, "recalled", 0, "sent", m.sent,
                    "secret_expiry", f.path("secret_expiry").asInt(0), "is_forward", f.path("is_forward").asInt(0),
                    "version", f.path("version").asLong(0));
            String mediaData = f.path("media_data").asText("");
            if (!mediaData.isEmpty()) {
                try {
                    m.alert.set("media_data", Backend.JSON.readTree(mediaData));
                } catch (Exception notJson) {
                    m.alert.put("media_data", mediaData);
                }
            }
            m.pending.addAll(m.recipients);
            to.addAll(m.recipients);
        }
        for (String id : to) {
            deliver(id, m.alert);
        }
        ack.put("svruuid", m.svruuid);
        ack.put("sent", m.sent);
        ack.put("stat", 0);
        return ack;
    }

    /** Delivered and read receipts from member `who`; the sender hears when all recipients have. */
    private void receipts(String who, String dl, String rl) {
        List<Object[]> tell = new ArrayList<>();
        synchronized (store) {
            for (int pass = 0; pass < 2; pass++) {
                boolean read = pass == 1;
                for (String id : (read ? rl : dl).split(",")) {
                    Message m = store.messages.get(id.trim());
                    if (m == null || !m.recipients.contains(who)) {
                        continue;
                    }
                    boolean wasDelivered = m.delivered.containsAll(m.recipients);
                    boolean wasRead = m.read.containsAll(m.recipients);
                    m.pending.remove(who);
                    m.delivered.add(who);
                    if (read) {
                        m.read.add(who);
                    }
                    if (!wasDelivered && m.delivered.containsAll(m.recipients)) {
                        tell.add(new Object[]{m, "msg_delivered"});
                    }
                    if (!wasRead && m.read.containsAll(m.recipients)) {
                        tell.add(new Object[]{m, "msg_read"});
                    }
                }
            }
        }
        for (Object[] t : tell) {
            Message m = (Message) t[0];
            alert(m.sender, obj("alerttype", t[1], "cltmsgid", m.cltmsgid, "svruuid", m.svruuid, "stat", 0));
        }
    }

    // ---- Chat REST ----

    /** Takes the caller's receipts, then answers the state of its sent messages changed since the last call. */
    private ObjectNode ackAndDiff(Req r) {
        String me = r.s("mbrid");
        receipts(me, r.s("dl"), r.s("rl"));
        ArrayNode copy = array();
        synchronized (store) {
            for (Message m : store.messages.values()) {
                if (!m.sender.equals(me)) {
                    continue;
                }
                int delivered = m.delivered.containsAll(m.recipients) ? 1 : 0;
                int read = m.read.containsAll(m.recipients) ? 1 : 0;
                if (delivered != m.ackedDelivered || read != m.ackedRead) {
                    copy.add(obj("svruuid", m.svruuid, "delivered", delivered, "read", read));
                    m.ackedDelivered = delivered;
                    m.ackedRead = read;
                }
            }
        }
        return obj("svrid", "stub", "stat", 0, "server_copy", copy);
    }

    /** RecallMessageReqBody: the sender (trail 0) or a group admin (trail 1) recalls a message. */
    private ObjectNode recall(Req r) {
        String by = r.s("sender");
        Message m = store.messages.get(r.s("svruuid"));
        Member who = store.member(by);
        if (m == null || who == null) {
            return stat(-1, "No such message");
        }
        Group g = m.group ? store.groups.get(m.rcpt) : null;
        int trail = m.sender.equals(by) ? 0 : 1;
        if (trail == 1 && (g == null || !g.admins.contains(by))) {
            return stat(-1, "Not allowed");
        }
        m.recalled = true;
        m.alert.put("recalled", 1);
        ObjectNode frame = obj("alerttype", "recall_msg", "svrid", "stub", "svruuid", m.svruuid, "sender", m.sender,
                "rcpt", m.rcpt, "group", m.group ? "1" : "0", "trail", String.valueOf(trail),
                "recalled_by_name", who.p("name"), "recalled_by", by);
        for (String id : m.recipients) {
            deliver(id, frame);
        }
        if (trail == 1) {
            alert(m.sender, frame);
        }
        return obj("stat", 0);
    }

    /** Drops the member's last message of a chat (histkey: the group id or "a+b"). */
    private ObjectNode deleteLast(Req r) {
        String me = r.s("mbrid");
        String key = r.s("histkey");
        synchronized (store) {
            Message last = null;
            for (Message m : store.messages.values()) {
                String chat = m.group ? m.rcpt : (m.sender.compareTo(m.rcpt) < 0 ? m.sender + "+" + m.rcpt : m.rcpt + "+" + m.sender);
                if (chat.equals(key) && m.sender.equals(me)) {
                    last = m;
                }
            }
            if (last == null) {
                return obj("stat", -1);
            }
            store.messages.remove(last.svruuid);
        }
        return obj("stat", 0);
    }

    /** UnreadCountResponse: the chat messages waiting for the member (circle and discovery counts: part 2). */
    private ObjectNode badges(Req r) {
        String me = r.s("mbrid");
        int unread = 0;
        synchronized (store) {
            for (Message m : store.messages.values()) {
                if (m.recipients.contains(me) && !m.read.contains(me) && !m.recalled) {
                    unread++;
                }
            }
        }
        return obj("stat", 0, "member_page_unread_count", 0, "discovery_unread_count", 0, "display_circle_badge", 0,
                "circle_unread_notification_count", 0, "chat_unread_count", unread);
    }

    // ---- Calls ----

    /** VOIPCallReqBody: tells the callee (push, and its socket when open); busy when in a call. */
    private ObjectNode call(Req r) {
        Member caller = store.member(r.s("sender_uuid"));
        Member callee = store.member(r.s("rcpt_uuid"));
        String room = r.s("room_id");
        if (caller == null || callee == null || room.isEmpty()) {
            return obj("stat", -1, "msg", "No such member");
        }
        for (String[] call : calls.values()) {
            if (call[0].equals(callee.id) || call[1].equals(callee.id)) {
                alert(caller.id, obj("alerttype", "voip_hangup_busy", "sender_uuid", callee.id, "room_id", room, "hangup_type", 2));
                return obj("stat", -2, "msg", "Busy");
            }
        }
        calls.put(room, new String[]{caller.id, callee.id});
        ObjectNode data = obj("alerttype", "voip", "sender_uuid", caller.id, "rcpt_uuid", callee.id, "room_id", room,
                "title", r.s("title").isEmpty() ? caller.p("name") : r.s("title"), "voip_type", r.i("voip_type", 1),
                "profile_img_url", caller.p("profile_img_url"));
        alert(callee.id, data);
        store.push(callee, data);
        return obj("stat", 0, "msg", "Calling");
    }

    /** VOIPHangUpReqBody: ends the call and tells the other side (hangup_type 0 end, 1 declined, 2 busy, 3 no answer). */
    private ObjectNode hangUp(Req r) {
        String from = r.s("sender_uuid");
        String to = r.s("rcpt_uuid");
        int type = r.i("hangup_type", 0);
        String room = r.s("room_id");
        calls.remove(room);
        Member other = store.member(to);
        if (other == null) {
            return obj("stat", -1, "msg", "No such member");
        }
        ObjectNode data = obj("alerttype", HANGUPS[Math.max(0, Math.min(3, type))], "sender_uuid", from, "rcpt_uuid", to,
                "room_id", room, "hangup_type", type);
        alert(to, data);
        store.push(other, data);
        return obj("stat", 0);
    }
}
