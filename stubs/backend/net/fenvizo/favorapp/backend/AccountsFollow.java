/*
 * Part of the backend stand-in (see Backend): the official, advertising and personal accounts of
 * the catalogue (seed.json) with search, follows (marks "follow", member|account), preferred
 * accounts (marks "preferred") and account details. An account's members are its followers.
 */
package net.fenvizo.favorapp.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import net.fenvizo.favorapp.backend.Backend.Req;

import java.util.function.Predicate;

import static net.fenvizo.favorapp.backend.Backend.array;
import static net.fenvizo.favorapp.backend.Backend.obj;
import static net.fenvizo.favorapp.backend.Backend.stat;
import static net.fenvizo.favorapp.backend.Catalogue.contains;
import static net.fenvizo.favorapp.backend.Catalogue.find;
import static net.fenvizo.favorapp.backend.Catalogue.mark;
import static net.fenvizo.favorapp.backend.Catalogue.marked;

class AccountsFollow {
    private final Store store;

    AccountsFollow(Backend backend) {
        this.store = backend.store;
        backend.route("api/accounts/list", this::list);
        backend.route("api/accounts/search", this::search);
        backend.route("api/accounts/follow", r -> follow(r.s("mbrid"), r.s("svruuid"), r.i("flag", 1) == 1));
        backend.route("api/accounts/official/follow", r -> follow(r.s("mbrid"), r.s("svruuid"), r.i("flag", 1) == 1));
        backend.route("api/accounts/preferred", this::preferred);
        backend.route("api/accounts/official", this::official);
        backend.route("api/accounts/official/details", this::details);
    }

    /** The keys of every account model the app reads (MembersAccountsResponse, AccountData, the list items), for a member. */
    private ObjectNode account(JsonNode a, String member) {
        String id = a.get("offacc_svr_uuid").asText();
        String followed = store.marks("follow").get(member + "|" + id);
        long members;
        synchronized (store) {
            members = store.marks("follow").keySet().stream().filter(k -> k.endsWith("|" + id)).count();
        }
        return ((ObjectNode) a.deepCopy()).put("following", followed == null ? 0 : 1).put("followed_on", followed == null ? "" : followed)
                .put("is_member", followed == null ? 0 : 1).put("is_member_of", followed == null ? 0 : 1)
                .put("is_preferred", marked(store, "preferred", member + "|" + id) ? 1 : 0).put("no_of_members", members)
                .put("is_account", 1).put("phone", "").put("member_profile_url", a.path("website_link").asText());
    }

    private ArrayNode accounts(String member, Predicate<JsonNode> which) {
        ArrayNode list = array();
        for (JsonNode a : store.seed.get("accounts")) {
            if (which.test(a)) {
                list.add(account(a, member));
            }
        }
        return list;
    }

    private static boolean kind(JsonNode a, String kind) {
        return a.path("kind").asText().equals(kind);
    }

    private boolean follows(String member, JsonNode a) {
        return marked(store, "follow", member + "|" + a.get("offacc_svr_uuid").asText());
    }

    /** GetAccountResponse: the member's preferred accounts, and on request the official, advertising and followed ones. */
    private ObjectNode list(Req r) {
        String me = r.s("mbrid");
        ArrayNode preferred = accounts(me, a -> marked(store, "preferred", me + "|" + a.get("offacc_svr_uuid").asText()));
        return obj("stat", 0, "msg", "", "personal_accounts", preferred,
                "official_accounts", r.i("include_official_accounts", 0) == 1 ? accounts(me, a -> kind(a, "official")) : array(),
                "data", r.i("include_advertising_accounts", 0) == 1 ? accounts(me, a -> kind(a, "advertising")) : array(),
                "followed_account", r.i("include_following_accounts", 0) == 1 ? accounts(me, a -> follows(me, a)) : array());
    }

    /**
     * GetAccountReqBody: account_type "1" searches personal accounts; otherwise official accounts
     * (follower_accounts, only followed ones with include_following_accounts 1) and, with
     * include_advertising_accounts 1, advertising accounts.
     */
    private ObjectNode search(Req r) {
        String me = r.s("mbrid");
        String query = r.s("search_param");
        Predicate<JsonNode> matches = a -> contains(a.path("name").asText() + " " + a.path("acc_name").asText() + " " + a.path("profile_id").asText(), query);
        if ("1".equals(r.s("account_type"))) {
            return obj("stat", 0, "msg", "", "personal_accounts", accounts(me, a -> kind(a, "personal") && matches.test(a)));
        }
        return obj("stat", 0, "msg", "",
                "follower_accounts", accounts(me, a -> kind(a, "official") && matches.test(a) && (r.i("include_following_accounts", 0) != 1 || follows(me, a))),
                "advertising_accounts", r.i("include_advertising_accounts", 0) == 1 ? accounts(me, a -> kind(a, "advertising") && matches.test(a)) : array());
    }

    private ObjectNode follow(String member, String accountId, boolean on) {
        JsonNode a = find(store.seed.get("accounts"), "offacc_svr_uuid", accountId);
        if (store.member(member) == null || a == null || (on && a.path("is_allowed_follow").asInt(1) != 1)) {
            return stat(-1, a == null ? "No such account" : "This account cannot be followed");
        }
        mark(store, "follow", member + "|" + accountId, on);
        return stat(0, (on ? "Following " : "No longer following ") + a.get("name").asText());
    }

    private ObjectNode preferred(Req r) {
        JsonNode a = find(store.seed.get("accounts"), "offacc_svr_uuid", r.s("offacc_svr_uuid"));
        if (store.member(r.s("mbrid")) == null || a == null) {
            return stat(-1, "No such account");
        }
        mark(store, "preferred", r.s("mbrid") + "|" + r.s("offacc_svr_uuid"), r.i("option", 1) == 1);
        return stat(0, r.i("option", 1) == 1 ? "Added to preferred accounts" : "Removed from preferred accounts");
    }

    /** OfficialAccountsReqBody: official accounts; allowed_to_follow 1 keeps those that may be followed. */
    private ObjectNode official(Req r) {
        String me = r.s("member_uuid");
        return obj("stat", 0, "svrid", "stub", "data", accounts(me, a -> kind(a, "official")
                && (r.i("allowed_to_follow", 0) != 1 || a.path("is_allowed_follow").asInt() == 1)));
    }

    private ObjectNode details(Req r) {
        JsonNode a = find(store.seed.get("accounts"), "offacc_svr_uuid", r.s("offacc_svr_uuid"));
        return a == null ? obj("stat", -1, "msg", "No such account") : obj("stat", 0, "msg", "", "data", account(a, Catalogue.id(Catalogue.me(store, r, "mbrid"))));
    }
}
