/*
 * Part of the backend stand-in (see Backend): members-only pages. A member is authorised for an
 * account marked members_only in the catalogue by following it (AccountsFollow); its units and
 * committees with their members, their companies and lines of business come from seed.json,
 * paged by a state token (the offset); member data and pictures are kept as sent; a member's
 * profile names the account's member card (seed member_links).
 */
package net.fenvizo.favorapp.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import net.fenvizo.favorapp.backend.Backend.Req;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static net.fenvizo.favorapp.backend.Backend.array;
import static net.fenvizo.favorapp.backend.Backend.obj;
import static net.fenvizo.favorapp.backend.Backend.stat;
import static net.fenvizo.favorapp.backend.Catalogue.contains;
import static net.fenvizo.favorapp.backend.Catalogue.marked;

class MembersOnly {
    private final Backend backend;
    private final Store store;

    MembersOnly(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
        backend.route("api/members/authorize", this::authorize);
        backend.route("api/members/uc", this::units);
        backend.route("api/members/uc/members", this::unitMembers);
        backend.route("api/members/company", this::companies);
        backend.route("api/lob/list", this::linesOfBusiness);
        backend.route("api/members/update", this::update);
        // a member of a members-only account gets that account's member card (the profile's ecard_url)
        Backend.Handler profile = backend.handler("api/profile/details");
        backend.route("api/profile/details", r -> {
            Object answer = profile.handle(r);
            JsonNode a = answer instanceof ObjectNode ? membership(((ObjectNode) answer).path("member_uuid").asText()) : null;
            JsonNode links = a == null ? null : store.seed.path("member_links").get(a.get("offacc_svr_uuid").asText());
            if (links != null && links.has("ecard_url")) {
                ((ObjectNode) answer).put("ecard_url", links.get("ecard_url").asText() + "/" + ((ObjectNode) answer).get("member_uuid").asText());
            }
            return answer;
        });
        backend.route("api/members/picture", r -> r.files.isEmpty() ? obj("stat", -1, "img_url", "")
                : obj("stat", 0, "img_url", backend.saveUpload(r.files.values().iterator().next())));
    }

    /** The first members-only account the member follows, or null. */
    private JsonNode membership(String member) {
        for (JsonNode a : store.seed.get("accounts")) {
            if (a.path("members_only").asInt() == 1 && marked(store, "follow", member + "|" + a.get("offacc_svr_uuid").asText())) {
                return a;
            }
        }
        return null;
    }

    private ObjectNode authorize(Req r) {
        JsonNode a = membership(r.s("mbr_uuid"));
        JsonNode links = a == null ? null : store.seed.path("member_links").get(a.get("offacc_svr_uuid").asText());
        return obj("stat", 0, "errmsg", a == null ? "Follow a members' account to open these pages" : "", "allow_access", a == null ? 0 : 1,
                "attendance_marking_url", links == null ? "" : links.path("attendance_marking_url").asText(),
                "attendance_analysis_url", links == null ? "" : links.path("attendance_analysis_url").asText());
    }

    private ObjectNode units(Req r) {
        String account = r.s("offacc_svr_uuid").isEmpty() && membership(r.s("mbrid")) != null
                ? membership(r.s("mbrid")).get("offacc_svr_uuid").asText() : r.s("offacc_svr_uuid");
        if (!marked(store, "follow", r.s("mbrid") + "|" + account)) {
            return obj("stat", -1, "errmsg", "Members only", "uc", array());
        }
        JsonNode units = store.seed.path("units").get(account);
        return obj("stat", 0, "errmsg", "", "uc", units == null ? array() : units);
    }

    private List<JsonNode> members(String unit) {
        List<JsonNode> list = new ArrayList<>();
        store.seed.path("unit_members").path(unit).forEach(list::add);
        return list;
    }

    /** One page of a list: the state token is the offset of the page. */
    private static ArrayNode page(List<? extends JsonNode> all, String state, int size, ObjectNode answer) {
        int from = 0;
        try {
            from = Math.max(0, Integer.parseInt(state));
        } catch (NumberFormatException ignored) {
            // first page
        }
        int to = Math.min(all.size(), from + (size > 0 ? size : 50));
        ArrayNode data = array();
        for (int k = from; k < to; k++) {
            data.add(all.get(k));
        }
        answer.put("total_count", all.size()).put("state_token", to < all.size() ? String.valueOf(to) : "");
        return data;
    }

    private ObjectNode unitMembers(Req r) {
        if (membership(Catalogue.id(Catalogue.me(store, r))) == null) {
            return obj("stat", -1, "total_count", 0, "state_token", "", "data", array());
        }
        ObjectNode answer = obj("stat", 0);
        answer.set("data", page(members(r.s("uid")), r.s("state"), r.i("page_size", 50), answer));
        return answer;
    }

    /** The companies of a unit's members (company_id names the unit), with those members; query matches company or name. */
    private ObjectNode companies(Req r) {
        Map<String, ArrayNode> byCompany = new LinkedHashMap<>();
        for (JsonNode m : members(r.s("company_id"))) {
            if (contains(m.path("company_name").asText() + " " + m.path("name").asText(), r.s("query"))) {
                byCompany.computeIfAbsent(m.path("company_name").asText(), k -> array()).add(m);
            }
        }
        List<ObjectNode> companies = new ArrayList<>();
        byCompany.forEach((name, list) -> companies.add(obj("company_name", name, "members_count", list.size(), "members", list)));
        ObjectNode answer = obj("stat", 0);
        answer.set("data", page(companies, r.s("state"), r.i("page_size", 50), answer));
        return answer;
    }

    /** LOBListResponse: a unit's members (filters names the unit) by line of business. */
    private ObjectNode linesOfBusiness(Req r) {
        Map<String, ArrayNode> byBusiness = new LinkedHashMap<>();
        for (JsonNode m : members(r.s("filters"))) {
            byBusiness.computeIfAbsent(m.path("business").asText(), k -> array()).add(m);
        }
        ArrayNode data = array();
        byBusiness.forEach((business, list) -> data.add(obj("business", business, "members", list)));
        int count = members(r.s("filters")).size();
        return obj("stat", 0, "svrid", "stub", "total_count", count, "totalCount", count, "state_token", "", "stateToken", "",
                "lob_data_count", data.size(), "lobDataCount", data.size(), "data", data);
    }

    /** MMSUserDataReqBody: user_data (a JSON object of member fields) updates the member of mbr_pgid. */
    private ObjectNode update(Req r) throws java.io.IOException {
        JsonNode fields = Backend.JSON.readTree(r.s("user_data").isEmpty() ? "{}" : r.s("user_data"));
        int changed = 0;
        synchronized (store) {
            for (JsonNode unit : store.seed.path("unit_members")) {
                for (JsonNode m : unit) {
                    if (m.path("mbr_pgid").asText().equals(r.s("mbr_pgid")) && fields.isObject()) {
                        for (Iterator<Map.Entry<String, JsonNode>> it = fields.fields(); it.hasNext(); ) {
                            Map.Entry<String, JsonNode> field = it.next();
                            ((ObjectNode) m).set(field.getKey(), field.getValue());
                        }
                        changed++;
                    }
                }
            }
        }
        return changed == 0 ? stat(-1, "No such member") : obj("stat", 0, "svruuid", r.s("mbr_pgid"), "msg", "Saved");
    }
}
