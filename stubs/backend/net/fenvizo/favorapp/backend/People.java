/*
 * Part of the backend stand-in (see Backend): contacts, chat requests, pairing by QR, circle-access
 * requests, and chat groups.
 */
package net.fenvizo.favorapp.backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import net.fenvizo.favorapp.backend.Backend.Req;
import net.fenvizo.favorapp.backend.Store.Group;
import net.fenvizo.favorapp.backend.Store.Member;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import static net.fenvizo.favorapp.backend.Backend.array;
import static net.fenvizo.favorapp.backend.Backend.obj;
import static net.fenvizo.favorapp.backend.Backend.stat;

class People {
    private final Backend backend;
    private final Store store;

    People(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
        backend.route("api/contacts/list", this::contacts);
        backend.route("api/contacts/by-phone", this::byPhone);
        backend.route("api/contacts/search", this::search);
        backend.route("api/contacts/pair", this::pair);
        backend.route("api/contacts/delete", this::delete);
        backend.route("api/contacts/requests", r -> requests(store.chatRequests, r.s("mbrid")));
        backend.route("api/contacts/requests/send", r -> request(r, store.chatRequests, "contact_request"));
        backend.route("api/contacts/requests/approve", r -> approve(r, true));
        backend.route("api/contacts/requests/reject", r -> reject(r, store.chatRequests));
        backend.route("api/circles/access/request", r -> request(r, store.circleRequests, "moments_request"));
        backend.route("api/circles/access/status", this::requestStatus);
        backend.route("api/circles/requests", r -> requests(store.circleRequests, r.s("mbrid")));
        backend.route("api/circles/requests/approve", r -> approve(r, false));
        backend.route("api/circles/requests/reject", r -> reject(r, store.circleRequests));
        backend.route("api/groups/create", this::createGroup);
        backend.route("api/groups/details", this::groupDetails);
        backend.route("api/groups/participants", this::participants);
        backend.route("api/groups/members/add", r -> members(r, true));
        backend.route("api/groups/members/remove", r -> members(r, false));
        backend.route("api/groups/admins/add", r -> admins(r, r.s("new_admin_uuids"), true));
        backend.route("api/groups/admins/remove", r -> admins(r, r.s("remove_admin_uuids"), false));
        backend.route("api/groups/title", this::title);
        backend.route("api/groups/leave", this::leave);
    }

    // ---- Contacts ----

    /** MembersContactsResponse's keys for `other` as `me` sees it. */
    ObjectNode contact(String me, Member other) {
        synchronized (store) {
            return obj("mbrid", other.id, "phone", other.phone, "name", other.p("name"), "profile_id", other.p("profile_id"),
                    "profile_img_thumbnail_url", other.p("profile_img_thumbnail_url"),
                    "profile_img_url", other.p("profile_img_url"), "is_account", 0,
                    "moment_request", store.circleAccess.contains(other.id + "|" + me) ? 1 : 0,
                    "contact_request", store.areFriends(me, other.id) ? 1 : 0,
                    "block_his_moment", store.hidesCircles.contains(me + "|" + other.id) ? 1 : 0,
                    "block_my_moment", store.dontShare.contains(me + "|" + other.id) ? 1 : 0,
                    "contact_unlinked", 0, "is_official", 0);
        }
    }

    private ObjectNode members(String me, Iterable<Member> list) {
        ArrayNode mbrs = array();
        for (Member m : list) {
            mbrs.add(contact(me, m));
        }
        return obj("mbrs", mbrs, "stat", 0, "svrid", "stub");
    }

    private ObjectNode contacts(Req r) {
        String me = r.s("mbrid");
        synchronized (store) {
            return members(me, store.members.values().stream()
                    .filter(m -> m.active && store.areFriends(me, m.id))::iterator);
        }
    }

    /** Members whose number is in the comma-separated list; numbers match on their last 9 digits. */
    private ObjectNode byPhone(Req r) {
        String me = r.s("sender");
        synchronized (store) {
            return members(me, store.members.values().stream().filter(m -> m.active && !m.id.equals(me)
                    && Arrays.stream(r.s("phones").split("[,;]")).anyMatch(p -> samePhone(p, m.phone)))::iterator);
        }
    }

    private static boolean samePhone(String a, String b) {
        String x = Store.digits(a);
        String y = Store.digits(b);
        int n = Math.min(9, Math.min(x.length(), y.length()));
        return n >= 6 && x.endsWith(y.substring(y.length() - n)) && y.endsWith(x.substring(x.length() - n));
    }

    private ObjectNode search(Req r) {
        Member m = store.byProfileId(r.s("profile_id").trim());
        if (m == null) {
            return obj("stat", -1, "msg", "No member has this ID");
        }
        return obj("name", m.p("name"), "phoneno", m.phone, "profile_id", m.p("profile_id"),
                "profile_img_url", m.p("profile_img_url"), "stat", 0, "svrid", m.id, "version", 1);
    }

    private ObjectNode pair(Req r) {
        Member me = store.member(r.s("mbrid"));
        Member friend = store.find(r.s("friend"));
        if (me == null || friend == null || friend == me) {
            return obj("stat", -1);
        }
        store.befriend(me.id, friend.id);
        synchronized (store) {
            store.chatRequests.getOrDefault(me.id, new LinkedHashMap<>()).remove(friend.id);
            store.chatRequests.getOrDefault(friend.id, new LinkedHashMap<>()).remove(me.id);
        }
        backend.messaging.alert(friend.id, obj("alerttype", "contact_approved", "friend_uuid", me.id));
        backend.messaging.alert(me.id, obj("alerttype", "contact_approved", "friend_uuid", friend.id));
        return obj("stat", 0);
    }

    private ObjectNode delete(Req r) {
        String me = r.s("mbrid");
        String friend = r.s("friend");
        boolean known;
        synchronized (store) {
            known = store.areFriends(me, friend) | store.chatRequests.getOrDefault(friend, new LinkedHashMap<>()).remove(me) != null
                    | store.chatRequests.getOrDefault(me, new LinkedHashMap<>()).remove(friend) != null;
            store.unfriend(me, friend);
            store.circleAccess.remove(me + "|" + friend);
            store.circleAccess.remove(friend + "|" + me);
        }
        if (!known) {
            return stat(-1, "No such contact");
        }
        backend.messaging.alert(friend, obj("alerttype", "contact_unlinked", "friend_uuid", me));
        return stat(0, "Contact deleted");
    }

    // ---- Requests (chat access and circle access) ----

    private ObjectNode requests(Map<String, Map<String, String>> all, String me) {
        ArrayNode mbrs = array();
        synchronized (store) {
            all.getOrDefault(me, new LinkedHashMap<>()).forEach((requestor, msg) -> {
                Member m = store.member(requestor);
                if (m != null) {
                    mbrs.add(obj("mbrid", m.id, "name", m.p("name"), "profile_id", m.p("profile_id"),
                            "profile_img_thumbnail_url", m.p("profile_img_thumbnail_url"), "msg", msg));
                }
            });
        }
        return obj("mbrs", mbrs, "stat", 0, "svrid", "stub");
    }

    private ObjectNode request(Req r, Map<String, Map<String, String>> all, String alert) {
        Member from = store.member(r.s("requestor"));
        Member to = store.find(r.s("profile_id"));
        if (from == null || to == null || to == from) {
            return obj("stat", -1, "msg", "No member has this ID");
        }
        synchronized (store) {
            boolean chat = all == store.chatRequests;
            if (chat ? store.areFriends(from.id, to.id) : store.circleAccess.contains(to.id + "|" + from.id)) {
                // a chat request answers 0 when chat is open already, 1 when it waits (as the app reads it)
                return obj("stat", chat ? 0 : -2, "msg", "Already connected");
            }
            all.computeIfAbsent(to.id, k -> new LinkedHashMap<>()).put(from.id, r.s("msg"));
        }
        ObjectNode data = obj("alerttype", alert, "requestor", from.id, "name", from.p("name"), "msg", r.s("msg"));
        backend.messaging.alert(to.id, data);
        store.push(to, data);
        return obj("stat", all == store.chatRequests ? 1 : 0, "msg", "Request sent", "svruuid", to.id);
    }

    private ObjectNode approve(Req r, boolean chat) {
        String me = r.s("mbrid");
        String requestor = r.s("requestor");
        synchronized (store) {
            Map<String, String> pending = (chat ? store.chatRequests : store.circleRequests).get(me);
            if (pending == null || !pending.containsKey(requestor)) {
                return obj("stat", -1);
            }
            pending.remove(requestor);
            if (chat) {
                store.befriend(me, requestor);
            } else {
                store.circleAccess.add(me + "|" + requestor);
            }
        }
        ObjectNode data = obj("alerttype", chat ? "contact_approved" : "moments_approved", "friend_uuid", me);
        backend.messaging.alert(requestor, data);
        store.push(store.member(requestor), data);
        return obj("stat", 0);
    }

    private ObjectNode reject(Req r, Map<String, Map<String, String>> all) {
        synchronized (store) {
            Map<String, String> pending = all.get(r.s("mbrid"));
            return obj("stat", pending != null && pending.remove(r.s("requestor")) != null ? 0 : -1);
        }
    }

    /** What the requestor may do with the member of this profile id: 1 granted, 2 asked, 0 neither. */
    private ObjectNode requestStatus(Req r) {
        String me = r.s("requestor");
        Member other = store.find(r.s("profile_id"));
        if (other == null) {
            return obj("requests", obj("contact_request", 0, "moment_request", 0), "stat", -1, "errmsg", "No such member");
        }
        synchronized (store) {
            int chat = store.areFriends(me, other.id) ? 1 : store.chatRequests.getOrDefault(other.id, Map.of()).containsKey(me) ? 2 : 0;
            int circle = store.circleAccess.contains(other.id + "|" + me) ? 1
                    : store.circleRequests.getOrDefault(other.id, Map.of()).containsKey(me) ? 2 : 0;
            return obj("requests", obj("contact_request", chat, "moment_request", circle), "stat", 0, "errmsg", "");
        }
    }

    // ---- Groups ----

    /** GroupInfo's keys, with the members and terms (read by the group screens). */
    ObjectNode group(Group g) {
        ArrayNode mbrs = array();
        synchronized (store) {
            for (String id : g.members) {
                Member m = store.member(id);
                ObjectNode o = m == null ? obj("mbrid", id) : contact(id, m);
                o.put("is_admin", g.admins.contains(id) ? 1 : 0);
                mbrs.add(o);
            }
        }
        return obj("groupid", g.id, "title", g.title, "group_img_url", g.image, "group_img_thumbnail_url", g.thumb,
                "group_img_type", g.image.isEmpty() ? "0" : "1", "cltmsgid", "", "tnc", g.tnc, "description", g.description,
                "createdon", g.created, "mbrs", mbrs);
    }

    private Object createGroup(Req r) {
        Member owner = store.member(r.s("userid"));
        if (owner == null) {
            return stat(-1, "No such member");
        }
        Group g = new Group();
        g.title = r.s("title");
        if (!r.files.isEmpty()) {
            g.image = backend.saveUpload(r.files.values().iterator().next());
            g.thumb = g.image;
        }
        synchronized (store) {
            g.members.add(owner.id);
            g.admins.add(owner.id);
            // the app sends the chosen members' ids, comma-joined, as "description"
            for (String id : r.s("description").split("[,\\s]+")) {
                if (store.member(id) != null) {
                    g.members.add(id);
                }
            }
            g.description = g.members.size() > 1 ? "" : r.s("description");
            store.groups.put(g.id, g);
        }
        notifyGroup(g, "refresh_grp");
        // cltmsgid: the app's own id for the new group (frndgid)
        String clientId = r.s("frndgid").isEmpty() ? g.id : r.s("frndgid");
        return obj("svrid", "stub", "groupid", g.id, "cltmsgid", clientId, "createdon", g.created,
                "group_img_thumbnail_url", g.thumb, "group_img_url", g.image, "stat", 0);
    }

    private void notifyGroup(Group g, String alert) {
        for (String id : g.members.toArray(new String[0])) {
            backend.messaging.alert(id, obj("alerttype", alert, "groupid", g.id, "title", g.title));
        }
    }

    private ObjectNode groupDetails(Req r) {
        ArrayNode groups = array();
        synchronized (store) {
            for (String id : r.s("groupids").split("[,\\s]+")) {
                Group g = store.groups.get(id);
                if (g != null) {
                    groups.add(group(g));
                }
            }
        }
        return obj("stat", groups.size() > 0 ? 0 : -1, "svrid", "stub", "groups", groups);
    }

    /** The members of each listed group the sender belongs to, with their admin flags. */
    private ObjectNode participants(Req r) {
        ArrayNode groups = array();
        synchronized (store) {
            for (String id : r.s("groups").split("[,\\s]+")) {
                Group g = store.groups.get(id);
                if (g == null || !g.members.contains(r.s("sender"))) {
                    continue;
                }
                ArrayNode mbrs = array();
                for (String mid : g.members) {
                    Member m = store.member(mid);
                    if (m != null) {
                        mbrs.add(obj("mbrid", m.id, "admin", g.admins.contains(m.id) ? 1 : 0, "name", m.p("name"),
                                "phone", m.phone, "sts", m.active ? "1" : "0", "profile_id", m.p("profile_id"), "pushtoken", "",
                                "profile_img_thumbnail_url", m.p("profile_img_thumbnail_url"),
                                "profile_img_url", m.p("profile_img_url")));
                    }
                }
                groups.add(obj("groupid", g.id, "title", g.title, "tnc", g.tnc, "mbrs", mbrs));
            }
        }
        return obj("stat", groups.size() > 0 ? 0 : -1, "svrid", "stub", "groups", groups);
    }

    private ObjectNode members(Req r, boolean add) {
        Group g = store.groups.get(r.s("svruuid"));
        // a member may add others (as when sharing the group's QR code); only an admin removes
        if (g == null || !(add ? g.members : g.admins).contains(r.s("sender"))) {
            return stat(-1, "Not allowed");
        }
        synchronized (store) {
            for (String id : r.s("mbrids").split("[,\\s]+")) {
                if (add && store.member(id) != null) {
                    g.members.add(id);
                } else if (!add) {
                    g.members.remove(id);
                    g.admins.remove(id);
                }
            }
        }
        notifyGroup(g, "refresh_grp");
        return obj("stat", 0, "svruuid", g.id);
    }

    private ObjectNode admins(Req r, String ids, boolean add) {
        Group g = store.groups.get(r.s("group_uuid"));
        if (g == null || !g.admins.contains(r.s("admin_uuid"))) {
            return stat(-1, "Only an admin may change the admins");
        }
        synchronized (store) {
            for (String id : ids.split("[,\\s]+")) {
                if (add && g.members.contains(id)) {
                    g.admins.add(id);
                } else if (!add) {
                    g.admins.remove(id);
                }
            }
        }
        notifyGroup(g, "refresh_grp");
        return obj("stat", 0, "svruuid", g.id);
    }

    private ObjectNode title(Req r) {
        Group g = store.groups.get(r.s("svruuid"));
        if (g == null || r.s("title").trim().isEmpty()) {
            return stat(-1, "No such group");
        }
        g.title = r.s("title").trim();
        notifyGroup(g, "refresh_grp_title");
        return obj("stat", 0, "svruuid", g.id);
    }

    private ObjectNode leave(Req r) {
        Group g = store.groups.get(r.s("group_uuid"));
        String me = r.s("member_uuid");
        if (g == null || !g.members.contains(me)) {
            return stat(-1, "Not a member");
        }
        synchronized (store) {
            g.members.remove(me);
            g.admins.remove(me);
            if (g.admins.isEmpty() && !g.members.isEmpty()) {
                g.admins.add(g.members.iterator().next());
            }
        }
        notifyGroup(g, "refresh_grp");
        return stat(0, "Left the group");
    }
}
