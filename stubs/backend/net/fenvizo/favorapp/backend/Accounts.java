/*
 * Part of the backend stand-in (see Backend): accounts and sessions (sign-up, phone login,
 * one-time codes, reset, social login and its sign-up continuation, token validation, logout,
 * delete), FCM tokens, key-values, and profiles with their pictures.
 */
package net.fenvizo.favorapp.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.fenvizo.favorapp.backend.Backend.Req;
import net.fenvizo.favorapp.backend.Store.Member;

import static net.fenvizo.favorapp.backend.Backend.obj;
import static net.fenvizo.favorapp.backend.Backend.stat;

class Accounts {
    static final int WAIT_SECONDS = 30;
    private final Backend backend;
    private final Store store;

    Accounts(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
        backend.route("api/auth/login", this::login);
        backend.route("api/auth/confirm", this::confirmAndLogin);
        backend.route("api/auth/password/reset", this::reset);
        backend.route("api/auth/password/validate", r -> passwordRules(r.s("password")));
        backend.route("api/auth/code", this::code);
        backend.route("api/auth/signup", this::signUp);
        backend.route("api/auth/phone/validate", this::validatePhone);
        backend.route("api/auth/social/login", this::socialLogin);
        backend.route("api/auth/social/register", this::socialRegister);
        backend.route("api/auth/social/continue", this::socialContinue);
        backend.route("api/auth/token/validate", r -> obj("stat", 0, "msg", "", "svrid", "stub",
                "valid_token", store.validSession(r.s("mbrid"), r.s("api_token")) ? 1 : 0));
        backend.route("api/auth/fcm", this::fcm);
        backend.route("api/auth/logout", this::logout);
        backend.route("api/account/delete", this::delete);
        backend.route("api/keyvalue/get", this::getKeyValue);
        backend.route("api/keyvalue/set", this::setKeyValue);
        backend.route("api/profile/details", r -> profileOf(store.member(r.s("member_uuid"))));
        backend.route("api/profile/qr", r -> profileOf(store.find(r.s("qrstring"))));
        backend.route("api/profile/update", this::update);
        backend.route("api/profile/id", this::setProfileId);
        backend.route("api/profile/email", this::changeEmail);
        backend.route("api/profile/password", this::changePassword);
        backend.route("api/profile/picture", r -> picture(r, "profile_img_url"));
        backend.route("api/profile/bc-picture", r -> picture(r, "bc_icon_url"));
        backend.route("api/profile/picture/delete", this::deletePicture);
    }

    // ---- Passwords and codes ----

    /** The rules the app's validatePassword shows: 8 to 20 characters with a-z, A-Z, 0-9 and a sign. */
    static ObjectNode passwordRules(String password) {
        int min = password.length() >= 8 ? 1 : 0;
        int max = password.length() <= 20 ? 1 : 0;
        int lower = password.matches(".*[a-z].*") ? 1 : 0;
        int upper = password.matches(".*[A-Z].*") ? 1 : 0;
        int digit = password.matches(".*[0-9].*") ? 1 : 0;
        int sign = password.matches(".*[^A-Za-z0-9\\s].*") ? 1 : 0;
        boolean ok = min + max + lower + upper + digit + sign == 6;
        return obj("stat", ok ? 0 : -1, "is_min_length", min, "is_max_length", max, "is_min_lowercase_length", lower,
                "is_min_uppercase_length", upper, "is_min_num_length", digit, "is_min_spec_char_length", sign);
    }

    static boolean validPassword(String password) {
        return passwordRules(password).get("stat").asInt() == 0;
    }

    private ObjectNode code(Req r) {
        String phone = r.s("credential");
        if (store.byPhone(phone) == null) {
            return obj("stat", 1, "msg", "No account uses this number", "enable_next_request_after", WAIT_SECONDS);
        }
        store.newCode(phone);
        return obj("stat", 0, "phone", phone, "svrid", "stub", "enable_next_request_after", WAIT_SECONDS, "msg", "Code sent");
    }

    // ---- Sign-up, login and sessions ----

    private ObjectNode session(Member m, String pushToken) {
        synchronized (store) {
            if (pushToken != null && !pushToken.isEmpty() && !pushToken.equals(m.pushToken) && !m.pushToken.isEmpty()) {
                // signed in on another device: the old one is logged out
                store.endSessions(m.id);
                backend.messaging.alert(m.id, obj("alerttype", "force_logout"));
            }
            if (pushToken != null && !pushToken.isEmpty()) {
                m.pushToken = pushToken;
            }
            return obj("stat", 0, "svrid", "stub", "member_uuid", m.id, "mbrid", m.id, "api_token", store.newSession(m),
                    "profile_id", m.p("profile_id"), "msg", "");
        }
    }

    private ObjectNode login(Req r) {
        Member m = store.byPhone(r.s("phone"));
        if (m == null || !m.password.equals(r.s("password"))) {
            return obj("stat", -1, "svrid", "stub", "errmsg", "Invalid phone number or password", "msg", "Invalid phone number or password");
        }
        return session(m, r.s("pushtoken"));
    }

    private ObjectNode confirmAndLogin(Req r) {
        Member m = store.byPhone(r.s("phone"));
        if (m == null || !store.useCode(r.s("phone"), r.s("verification_code"))) {
            return obj("stat", -1, "svrid", "stub", "errmsg", "Invalid code", "msg", "Invalid code");
        }
        if (!validPassword(r.s("password"))) {
            return obj("stat", -1, "svrid", "stub", "errmsg", "Password too weak", "msg", "Password too weak");
        }
        m.password = r.s("password");
        store.endSessions(m.id);
        return session(m, r.s("pushtoken"));
    }

    private ObjectNode reset(Req r) {
        String email = r.s("credential");
        synchronized (store) {
            for (Member m : store.members.values()) {
                if (m.active && !email.isEmpty() && email.equalsIgnoreCase(m.p("email"))) {
                    String code = store.newCode(m.phone);
                    // No mail goes out: the reset code is only printed to standard output, though
                    // the reply says instructions were sent.
                    System.out.println("[backend stand-in] mail to " + email + ": reset code " + code);
                    return obj("svrid", "stub", "email", email, "msg", "Reset instructions sent", "stat", 0);
                }
            }
        }
        return obj("svrid", "stub", "msg", "No account uses this e-mail", "stat", -1);
    }

    private ObjectNode signUp(Req r) {
        String phone = r.s("phone");
        if (Store.digits(phone).length() < 6) {
            return obj("svrid", "stub", "stat", 1, "msg", "Invalid phone number");
        }
        if (store.byPhone(phone) != null) {
            return obj("svrid", "stub", "stat", -2, "msg", "This number is already registered");
        }
        if (!validPassword(r.s("password"))) {
            return obj("svrid", "stub", "stat", 1, "msg", "Password too weak");
        }
        synchronized (store) {
            store.members.values().removeIf(m -> !m.active && Store.digits(m.phone).equals(Store.digits(phone)));
            Member m = new Member();
            m.phone = phone;
            m.password = r.s("password");
            m.profile.put("name", r.s("name"));
            m.profile.put("email", r.s("email"));
            m.profile.put("profile_id", r.s("profile_id"));
            store.members.put(m.id, m);
        }
        store.newCode(phone);
        return obj("svrid", "stub", "stat", 0, "msg", "Code sent", "enable_next_request_after", WAIT_SECONDS);
    }

    private Member pending(String phone) {
        synchronized (store) {
            for (Member m : store.members.values()) {
                if (!m.active && Store.digits(m.phone).equals(Store.digits(phone))) {
                    return m;
                }
            }
            return null;
        }
    }

    private ObjectNode validatePhone(Req r) {
        Member m = pending(r.s("phone"));
        if (m == null || !store.useCode(r.s("phone"), r.s("actcode"))) {
            return obj("stat", -1, "errmsg", "Invalid code", "msg", "Invalid code");
        }
        m.active = true;
        backend.messaging.newMember(m);
        return session(m, r.s("pushtoken"));
    }

    private ObjectNode socialLogin(Req r) {
        String key = r.s("provider") + ":" + r.s("social_unique_id");
        synchronized (store) {
            for (Member m : store.members.values()) {
                if (m.active && key.equals(m.socialKey)) {
                    return session(m, r.s("pushtoken"));
                }
            }
        }
        return obj("stat", -2, "msg", "Sign up with your phone number to continue");
    }

    private ObjectNode socialRegister(Req r) {
        if (Store.digits(r.s("phone")).length() < 6) {
            return obj("stat", 1, "msg", "Invalid phone number", "enable_next_request_after", WAIT_SECONDS);
        }
        store.newCode(r.s("phone"));
        return obj("stat", 0, "msg", "Code sent", "enable_next_request_after", WAIT_SECONDS);
    }

    private ObjectNode socialContinue(Req r) {
        String phone = r.s("phone");
        if (!store.useCode(phone, r.s("actcode"))) {
            return obj("stat", -1, "errmsg", "Invalid code", "msg", "Invalid code");
        }
        Member m = store.byPhone(phone);
        boolean created = m == null;
        synchronized (store) {
            if (created) {
                m = new Member();
                m.phone = phone;
                m.active = true;
                store.members.put(m.id, m);
            }
            m.socialKey = r.s("provider") + ":" + r.s("social_unique_id");
            putIfEmpty(m, "name", r.s("name"));
            putIfEmpty(m, "email", r.s("email"));
            putIfEmpty(m, "social_media_profile_img", r.s("profile_img_url"));
            putIfEmpty(m, "profile_id", r.s("profile_id"));
        }
        if (created) {
            backend.messaging.newMember(m);
        }
        return session(m, r.s("pushtoken"));
    }

    private static void putIfEmpty(Member m, String key, String value) {
        if (m.p(key).isEmpty() && !value.isEmpty()) {
            m.profile.put(key, value);
        }
    }

    private ObjectNode fcm(Req r) {
        Member m = store.member(r.s("mbrid"));
        if (m == null) {
            return obj("stat", -1);
        }
        m.pushToken = r.s("pushtoken");
        return obj("stat", 0);
    }

    /** Always answers stat 0, so a device whose token was revoked can still sign out. */
    private ObjectNode logout(Req r) {
        synchronized (store) {
            String owner = store.sessions.remove(r.s("api_token"));
            Member m = store.member(owner);
            if (m != null && !store.sessions.containsValue(m.id)) {
                m.pushToken = "";
            }
        }
        return obj("stat", 0);
    }

    private ObjectNode delete(Req r) {
        String id = r.s("mbrid");
        if (!store.validSession(id, r.s("api_token")) || r.i("confirm", 0) != 1) {
            return stat(-1, "Not allowed");
        }
        synchronized (store) {
            store.members.remove(id);
            store.endSessions(id);
            store.friends.removeIf(pair -> pair.startsWith(id + "|") || pair.endsWith("|" + id));
            store.chatRequests.remove(id);
            store.chatRequests.values().forEach(requests -> requests.remove(id));
            store.groups.values().forEach(g -> {
                g.members.remove(id);
                g.admins.remove(id);
            });
        }
        return stat(0, "Account deleted");
    }

    // ---- Key-values ----

    private ObjectNode getKeyValue(Req r) {
        Member m = store.member(r.s("mbrid"));
        String value = m == null ? null : m.keyValues.get(r.s("key"));
        return obj("stat", m == null ? -1 : 0, "svrid", "stub", "key", r.s("key"), "value", value == null ? "" : value);
    }

    private ObjectNode setKeyValue(Req r) {
        Member m = store.member(r.s("mbrid"));
        if (m == null) {
            return stat(-1, "No such member");
        }
        m.keyValues.put(r.s("key"), r.s("value"));
        return stat(0, "");
    }

    // ---- Profiles ----

    /** ProfileDetailsResponse's keys for a member. */
    static ObjectNode profile(Member m) {
        ObjectNode o = obj("svrid", "stub", "stat", 0, "member_uuid", m.id, "phoneno", m.phone, "is_account", "0",
                "last_seen_timestamp", m.lastSeen, "is_online", m.online ? 1 : 0,
                "id_editable", "1".equals(m.profile.get("id_set")) ? 0 : 1, "ecard_url", "", "version", 1);
        for (String key : new String[]{"name", "email", "profile_id", "cover_img_url", "gender", "country", "about",
                "bc_title", "bc_comp_name", "bc_address", "bc_phoneno", "bc_email", "profile_img_url",
                "social_media_profile_img", "profile_img_thumbnail_url", "bc_icon_url"}) {
            o.put(key, m.p(key));
        }
        for (String key : new String[]{"profile_img_data", "profile_img_thumbnail_data", "cover_img_data", "bc_icon_data"}) {
            o.set(key, obj());
        }
        return o;
    }

    private static ObjectNode profileOf(Member m) {
        return m == null || !m.active ? stat(-1, "No such member") : profile(m);
    }

    private ObjectNode update(Req r) {
        Member m = store.member(r.s("member_uuid"));
        if (m == null) {
            return obj("stat", -1);
        }
        for (String key : new String[]{"name", "gender", "country", "bc_title", "bc_comp_name", "bc_address",
                "bc_phoneno", "bc_email", "about"}) {
            if (r.body.has(key) && !r.s(key).isEmpty()) {
                m.profile.put(key, r.s(key));
            }
        }
        return obj("stat", 0);
    }

    private ObjectNode setProfileId(Req r) {
        Member m = store.member(r.s("member_uuid"));
        String id = r.s("profile_id").trim();
        if (m == null || !id.matches("[A-Za-z0-9._-]{3,30}")) {
            return stat(-1, "Invalid ID");
        }
        synchronized (store) {
            Member owner = store.byProfileId(id);
            if (owner != null && owner != m) {
                return stat(-1, "This ID is already taken");
            }
            m.profile.put("profile_id", id);
            m.profile.put("id_set", "1");
        }
        return obj("stat", 0, "svruuid", m.id, "msg", "ID saved");
    }

    private ObjectNode changeEmail(Req r) {
        Member m = store.member(r.s("member_uuid"));
        if (m == null || !m.password.equals(r.s("password"))) {
            return stat(-1, "Wrong password");
        }
        if (!r.s("newemail").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return stat(-1, "Invalid e-mail");
        }
        m.profile.put("email", r.s("newemail"));
        return stat(0, "E-mail changed");
    }

    private ObjectNode changePassword(Req r) {
        Member m = store.member(r.s("member_uuid"));
        if (m == null || !m.password.equals(r.s("old_password"))) {
            return stat(-1, "Wrong password");
        }
        if (!validPassword(r.s("new_password"))) {
            return stat(-1, "Password too weak");
        }
        m.password = r.s("new_password");
        return stat(0, "Password changed");
    }

    private ObjectNode picture(Req r, String key) {
        Member m = store.member(r.s("userid"));
        Backend.Upload file = r.files.isEmpty() ? null : r.files.values().iterator().next();
        if (m == null || file == null) {
            return stat(-1, "No picture");
        }
        String url = backend.saveUpload(file);
        m.profile.put(key, url);
        if (key.equals("profile_img_url")) {
            m.profile.put("profile_img_thumbnail_url", url);
        }
        return obj("svrid", "stub", "stat", 0, key, url, "msg", "");
    }

    private ObjectNode deletePicture(Req r) {
        Member m = store.member(r.s("member_uuid"));
        if (m == null) {
            return obj("stat", -1);
        }
        m.profile.remove("profile_img_url");
        m.profile.remove("profile_img_thumbnail_url");
        return obj("stat", 0);
    }
}
