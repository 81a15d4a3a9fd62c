/*
 * Part of the backend stand-in (see Backend): notifications raised by the stand-in's own events
 * (a like or comment on a member's post, a reply, a request, a forwarded ticket), listed by module
 * with paging (grouped by post when asked), counted, and marked read; plus the circle and
 * discovery counts of the badges answer. Modules: 1 circles, 2 discovery, 3 requests.
 */
package net.fenvizo.favorapp.backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import net.fenvizo.favorapp.backend.Backend.Handler;
import net.fenvizo.favorapp.backend.Backend.Req;
import net.fenvizo.favorapp.backend.Store.Member;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static net.fenvizo.favorapp.backend.Backend.array;
import static net.fenvizo.favorapp.backend.Backend.obj;

class Notifications {
    static final int CIRCLES = 1;
    static final int DISCOVERY = 2;
    static final int REQUESTS = 3;
    private static final String[] MODULES = {"", "Circles", "Discovery", "Requests"};
    private final Backend backend;
    private final Store store;

    Notifications(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
        backend.route("api/notifications/list", this::list);
        backend.route("api/notifications/unread", this::unread);
        backend.route("api/notifications/status", this::markRead);
        // Requests are part 1's: a sent request also raises a notification for its recipient.
        raiseOn("api/contacts/requests/send", "contact_request");
        raiseOn("api/circles/access/request", "moments_request");
        Handler badges = backend.handler("api/badges/unread");
        backend.route("api/badges/unread", r -> badges(r, badges));
    }

    private void raiseOn(String path, String alertType) {
        Handler requested = backend.handler(path);
        backend.route(path, r -> {
            ObjectNode answer = (ObjectNode) requested.handle(r);
            Member from = store.member(r.s("requestor"));
            if (answer.has("svruuid") && from != null) { // a request sent (stat 0, or 1 for chat)
                raise(answer.path("svruuid").asText(), from, REQUESTS, alertType, "", "",
                        from.p("name") + " sent you a request");
            }
            return answer;
        });
    }

    /** Records a notification for a member (none for one's own doing) and tells its socket, with the new unread count. */
    void raise(String to, Member from, int module, String alertType, String circleUuid, String commentUuid, String msg) {
        if (to == null || to.isEmpty() || from == null || to.equals(from.id) || store.member(to) == null) {
            return;
        }
        ObjectNode n = obj("alert_type", alertType, "circle_comment_uuid", commentUuid, "circle_uuid", circleUuid,
                "delivered_on", "", "delivery_status", 1, "mbrid", to, "module", module, "module_desc", MODULES[module],
                "msg", msg, "notification_uuid", UUID.randomUUID().toString(), "push_time", System.currentTimeMillis(),
                "read_on", "", "read_status", 0, "sender_image", from.p("profile_img_thumbnail_url"), "sender_uuid", from.id,
                "sender_name", from.p("name"));
        synchronized (store) {
            store.notifications.add(n);
        }
        if (module == REQUESTS) {
            return; // part 1 already told the recipient's socket
        }
        backend.messaging.alert(to, obj("alerttype", alertType, "circle_uuid", circleUuid, "sender", from.id,
                "unread_count", unreadCount(to, module)));
    }

    int unreadCount(String member, int module) {
        int count = 0;
        synchronized (store) {
            for (ObjectNode n : store.notifications) {
                if (n.get("mbrid").asText().equals(member) && n.get("read_status").asInt() == 0
                        && (module <= 0 || n.get("module").asInt() == module)) {
                    count++;
                }
            }
        }
        return count;
    }

    /** getNotificationBody: newest first; notification_status 0 unread, 1 read, other all; page_token is the offset. */
    private ObjectNode list(Req r) {
        String me = r.s("mbrid");
        int module = r.i("module", 0);
        int status = r.i("notification_status", -1);
        List<ObjectNode> found = new ArrayList<>();
        Map<String, ObjectNode> groups = new LinkedHashMap<>();
        synchronized (store) {
            for (int k = store.notifications.size() - 1; k >= 0; k--) {
                ObjectNode n = store.notifications.get(k);
                if (!n.get("mbrid").asText().equals(me) || (module > 0 && n.get("module").asInt() != module)
                        || ((status == 0 || status == 1) && n.get("read_status").asInt() != status)) {
                    continue;
                }
                if (r.i("group_by_module_record", 0) == 1) {
                    String key = n.get("module").asText() + "|" + n.get("circle_uuid").asText() + (n.get("circle_uuid").asText().isEmpty() ? n.get("notification_uuid").asText() : "");
                    ObjectNode group = groups.get(key);
                    if (group == null) {
                        group = n.deepCopy().put("eachCount", 0);
                        groups.put(key, group);
                        found.add(group);
                    }
                    group.put("eachCount", group.get("eachCount").asInt() + (n.get("read_status").asInt() == 0 ? 1 : 0));
                } else {
                    found.add(n.deepCopy().put("eachCount", 1));
                }
            }
        }
        int from = Math.max(0, r.i("page_token", 0));
        int size = r.i("page_size", 20) > 0 ? r.i("page_size", 20) : 20;
        ArrayNode data = array();
        for (int k = from; k < Math.min(found.size(), from + size); k++) {
            data.add(found.get(k));
        }
        return obj("stat", 0, "msg", "", "data", data, "next_page_token", from + size < found.size() ? String.valueOf(from + size) : "");
    }

    private ObjectNode unread(Req r) {
        String me = r.s("mbrid");
        return obj("stat", 0, "circle_unread_notification_count", unreadCount(me, r.i("notification_type", CIRCLES)),
                "display_circle_badge", backend.circles.newPosts(me) ? 1 : 0);
    }

    /** NotificationReqBody: marks the member's notifications of a post (all, when none is named) read. */
    private ObjectNode markRead(Req r) {
        String me = r.s("mbrid");
        String circle = r.s("circle_uuid");
        int changed = 0;
        synchronized (store) {
            for (ObjectNode n : store.notifications) {
                if (n.get("mbrid").asText().equals(me) && n.get("read_status").asInt() == 0
                        && (circle.isEmpty() || circle.equals(n.get("circle_uuid").asText()))) {
                    n.put("read_status", r.i("update_status", 1)).put("read_on", String.valueOf(System.currentTimeMillis()));
                    changed++;
                }
            }
        }
        return obj("stat", 0, "msg", changed + " marked read");
    }

    private Object badges(Req r, Handler chats) throws Exception {
        Object answer = chats == null ? obj("stat", 0, "member_page_unread_count", 0) : chats.handle(r);
        if (!(answer instanceof ObjectNode)) {
            return answer;
        }
        String me = r.s("mbrid");
        return ((ObjectNode) answer).put("display_circle_badge", backend.circles.newPosts(me) ? 1 : 0)
                .put("circle_unread_notification_count", unreadCount(me, CIRCLES))
                .put("discovery_unread_count", backend.discovery.unreadEvents(me, false))
                .put("member_page_unread_count", backend.discovery.unreadEvents(me, true));
    }
}
