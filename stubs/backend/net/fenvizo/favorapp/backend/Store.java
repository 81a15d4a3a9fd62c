/*
 * Part of the backend stand-in (see Backend): its whole state, in memory. Callers synchronize on
 * the store for compound changes.
 */
package net.fenvizo.favorapp.backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {
    /** A member: a person with a phone, or a pending sign-up until its phone is validated. */
    public static class Member {
        public final String id = UUID.randomUUID().toString();
        public String phone = "";
        public String password = "";
        public String pushToken = "";
        public String socialKey;
        public boolean active;
        public boolean online;
        public long lastSeen = System.currentTimeMillis();
        /** Profile fields by the keys of ProfileDetailsResponse (name, email, profile_id, ...). */
        public final Map<String, String> profile = new HashMap<>();
        public final Map<String, String> keyValues = new HashMap<>();

        public String p(String key) {
            String value = profile.get(key);
            return value == null ? "" : value;
        }
    }

    public static class Group {
        public final String id = UUID.randomUUID().toString();
        public String title = "";
        public String description = "";
        public String image = "";
        public String thumb = "";
        public String tnc = "";
        public long created = System.currentTimeMillis();
        public final Set<String> members = new LinkedHashSet<>();
        public final Set<String> admins = new LinkedHashSet<>();
    }

    public static class Message {
        public final String svruuid = UUID.randomUUID().toString();
        public String sender;
        public String rcpt;
        public boolean group;
        public String cltmsgid;
        public long sent;
        public boolean recalled;
        /** The new_msg alert as recipients get it. */
        public ObjectNode alert;
        /** Recipients still to deliver to, those who have it, and those who read it. */
        public final Set<String> pending = new LinkedHashSet<>();
        public final Set<String> delivered = new HashSet<>();
        public final Set<String> read = new HashSet<>();
        public final Set<String> recipients = new HashSet<>();
        /** The delivered/read state the sender last took by ackAndGetDiffMessageStatus. */
        public int ackedDelivered;
        public int ackedRead;
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    public final Map<String, Member> members = new LinkedHashMap<>();
    public final Map<String, String> sessions = new HashMap<>();
    public final Map<String, Group> groups = new LinkedHashMap<>();
    public final Map<String, Message> messages = new LinkedHashMap<>();
    /** Chat access both ways, as "a|b" for each direction. */
    public final Set<String> friends = new HashSet<>();
    /** Circle access granted: "owner|viewer". */
    public final Set<String> circleAccess = new HashSet<>();
    /** Pending requests by recipient, then requestor, with the request's text. */
    public final Map<String, Map<String, String>> chatRequests = new HashMap<>();
    public final Map<String, Map<String, String>> circleRequests = new HashMap<>();
    /** "a|b": a hides b's circles; a doesn't share its circles with b. */
    public final Set<String> hidesCircles = new HashSet<>();
    public final Set<String> dontShare = new HashSet<>();
    /** Part 2: the seed catalogue, circle posts, event tickets, notifications, comments by post or event, marks by kind then key (safe to read and write from any thread). */
    public final ObjectNode seed = Catalogue.load();
    public final Map<String, ObjectNode> posts = new LinkedHashMap<>(), tickets = new LinkedHashMap<>();
    public final List<ObjectNode> notifications = new ArrayList<>();
    public final Map<String, List<ObjectNode>> comments = new HashMap<>();
    public final Map<String, Map<String, String>> marks = new HashMap<>();
    private final Map<String, List<String>> codes = new HashMap<>();
    private final Map<String, ArrayNode> pushes = new HashMap<>();
    private final Map<String, Backend.Upload> uploads = new HashMap<>();

    public static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    public synchronized Member member(String id) {
        return id == null ? null : members.get(id);
    }

    /** The active member with this phone; numbers match on their digits. */
    public synchronized Member byPhone(String phone) {
        String wanted = digits(phone);
        for (Member m : members.values()) {
            if (m.active && !wanted.isEmpty() && digits(m.phone).equals(wanted)) {
                return m;
            }
        }
        return null;
    }

    public synchronized Member byProfileId(String profileId) {
        for (Member m : members.values()) {
            if (m.active && !profileId.isEmpty() && profileId.equalsIgnoreCase(m.p("profile_id"))) {
                return m;
            }
        }
        return null;
    }

    /** A member named by its id, profile id or phone. */
    public synchronized Member find(String key) {
        Member m = member(key);
        if (m == null) {
            m = byProfileId(key);
        }
        return m != null ? m : byPhone(key);
    }

    public synchronized String newSession(Member m) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, m.id);
        return token;
    }

    public synchronized boolean validSession(String memberId, String token) {
        return token != null && memberId != null && memberId.equals(sessions.get(token));
    }

    public synchronized void endSessions(String memberId) {
        sessions.values().removeIf(memberId::equals);
    }

    /** A random six-digit one-time code, "sent" by SMS: kept for the phone and printed. */
    public synchronized String newCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.computeIfAbsent(digits(phone), k -> new ArrayList<>()).add(code);
        System.out.println("[backend stand-in] SMS to " + phone + ": your code is " + code);
        return code;
    }

    public synchronized String lastCode(String phone) {
        List<String> sent = codes.get(digits(phone));
        return sent == null || sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    /** True once for the last code sent to the phone; a used code is spent. */
    public synchronized boolean useCode(String phone, String code) {
        List<String> sent = codes.get(digits(phone));
        if (sent == null || sent.isEmpty() || code == null || !sent.get(sent.size() - 1).equals(code.trim())) {
            return false;
        }
        sent.clear();
        return true;
    }

    /** Queues a push for a member's FCM token (nothing when it has none) and prints it. */
    public synchronized void push(Member to, ObjectNode data) {
        if (to == null || to.pushToken == null || to.pushToken.isEmpty()) {
            return;
        }
        ObjectNode strings = Backend.JSON.createObjectNode();
        data.fields().forEachRemaining(e -> strings.put(e.getKey(),
                e.getValue().isValueNode() ? e.getValue().asText() : e.getValue().toString()));
        pushes.computeIfAbsent(to.pushToken, k -> Backend.array()).add(Backend.obj("data", strings));
        System.out.println("[backend stand-in] push to " + to.pushToken + ": " + strings);
    }

    public synchronized ArrayNode takePushes(String token) {
        ArrayNode pending = pushes.remove(token);
        return pending == null ? Backend.array() : pending;
    }

    synchronized String saveUpload(Backend.Upload upload) {
        String id = UUID.randomUUID().toString();
        uploads.put(id, upload);
        return id;
    }

    synchronized Backend.Upload upload(String id) {
        return uploads.get(id);
    }

    public synchronized Map<String, String> marks(String kind) {
        return marks.computeIfAbsent(kind, k -> new java.util.concurrent.ConcurrentHashMap<>());
    }

    public synchronized boolean areFriends(String a, String b) {
        return friends.contains(a + "|" + b);
    }

    public synchronized void befriend(String a, String b) {
        friends.add(a + "|" + b);
        friends.add(b + "|" + a);
    }

    public synchronized void unfriend(String a, String b) {
        friends.remove(a + "|" + b);
        friends.remove(b + "|" + a);
    }
}
