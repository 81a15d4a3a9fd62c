/*
 * Part of the backend stand-in (see Backend): discovery. The events and surveys of the catalogue
 * (Catalogue, seed.json) as each member sees them (public ones, and members-only ones of accounts
 * the member follows), with their categories and the filters the app sends, read marks, details
 * with organisations, speakers and agenda, RSVPs that book tickets of the event's packages,
 * ratings (the average of all), comments, reports, the member's tickets and their forwarding,
 * attendance, surveys, and statistics and sales computed from the RSVPs and tickets.
 */
package net.fenvizo.favorapp.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import net.fenvizo.favorapp.backend.Backend.Req;
import net.fenvizo.favorapp.backend.Store.Member;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static net.fenvizo.favorapp.backend.Backend.array;
import static net.fenvizo.favorapp.backend.Backend.obj;
import static net.fenvizo.favorapp.backend.Backend.stat;
import static net.fenvizo.favorapp.backend.Catalogue.find;
import static net.fenvizo.favorapp.backend.Catalogue.mark;
import static net.fenvizo.favorapp.backend.Catalogue.marked;

class Discovery {
    static final int ATTENDING = 1;
    static final int DECLINED = 2;
    private final Backend backend;
    private final Store store;

    Discovery(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
        backend.route("api/events/list", this::list);
        backend.route("api/events/details", this::details);
        backend.route("api/events/read", this::read);
        backend.route("api/events/rate", this::rate);
        backend.route("api/events/rsvp", this::rsvp);
        backend.route("api/events/comments", this::comments);
        backend.route("api/events/comments/add", r -> comment(r.s("entity_svruuid"), r.s("sender"), r.s("cltmsgid"), r.s("comment")));
        // The feed card's retry resends an event's comment as a circles comment on the event.
        Backend.Handler circleComment = backend.handler("api/circles/comments/add");
        backend.route("api/circles/comments/add", r -> event(r.s("moment_id")) == null ? circleComment.handle(r)
                : comment(r.s("moment_id"), r.s("sender"), r.s("cltmsgid"), r.s("msg")));
        backend.route("api/events/comments/delete", this::deleteComment);
        backend.route("api/events/report", this::report);
        backend.route("api/events/categories/main", r -> obj("stat", 0, "main_categories", store.seed.get("main_categories")));
        backend.route("api/events/categories/sub", this::subCategories);
        backend.route("api/locations/states", r -> obj("stat", 0, "errmsg", "",
                "data", store.seed.path("states").has(r.s("country_id")) ? store.seed.path("states").get(r.s("country_id")) : array()));
        backend.route("api/events/tickets", this::tickets);
        backend.route("api/events/tickets/forward", this::forward);
        backend.route("api/events/attendance", this::attendance);
        backend.route("api/surveys/details", this::survey);
        backend.route("api/statistics/events", this::statistics);
        backend.route("api/statistics/sales", this::sales);
    }

    // ---- Events as a member sees them ----

    private ObjectNode event(String id) {
        return find(store.seed.get("events"), "event_svr_uuid", id);
    }

    private boolean visible(JsonNode e, String member) {
        return !marked(store, "hideEvent", member + "|" + e.get("event_svr_uuid").asText())
                && (e.path("event_is_public").asInt() == 1 || marked(store, "follow", member + "|" + e.path("offacc_svr_uuid").asText()));
    }

    private List<ObjectNode> commentsOf(String eventId) {
        synchronized (store) {
            return store.comments.computeIfAbsent("event:" + eventId, k -> new ArrayList<>());
        }
    }

    private int rsvp(String eventId, String member) {
        String value = store.marks("rsvp").get(eventId + "|" + member);
        return value == null ? 0 : Integer.parseInt(value.split("\\|")[0]);
    }

    /** EventListsEvents' keys for the member. */
    private ObjectNode item(ObjectNode e, String member, float lat, float lng) {
        String id = e.get("event_svr_uuid").asText();
        ObjectNode o = e.deepCopy();
        int count = 0;
        int sum = 0;
        synchronized (store) {
            for (Map.Entry<String, String> rating : store.marks("rate").entrySet()) {
                if (rating.getKey().startsWith(id + "|")) {
                    count++;
                    sum += Integer.parseInt(rating.getValue());
                }
            }
        }
        String mine = store.marks("rate").get(id + "|" + member);
        List<ObjectNode> comments = commentsOf(id);
        ObjectNode last = comments.isEmpty() ? null : comments.get(comments.size() - 1);
        o.put("read", marked(store, "read", member + "|" + id) ? 1 : 0).put("rate", mine == null ? 0 : Integer.parseInt(mine))
                .put("event_rate_average", count == 0 ? 0f : (float) sum / count).put("event_rate_count", count)
                .put("event_commcount", comments.size()).put("last_comment", last == null ? "" : last.get("comment").asText())
                .put("event_member_reply", rsvp(id, member)).put("event_status", e.path("event_cancelled").asInt())
                .put("event_dt_fr", e.get("event_datetime_from").asLong()).put("event_dt_to", e.get("event_datetime_to").asLong());
        o.set("last_comment_info", last == null ? null : obj("last_comment_svruuid", last.get("svruuid").asText(),
                "comment", last.get("comment").asText(), "sender", last.get("sender").asText(), "created_on", last.get("sent").asText(),
                "sender_name", last.get("name").asText(), "sender_thumbnail_url", last.get("profile_img_thumbnail_url").asText(),
                "sender_profile_id", last.get("profile_id").asText()));
        if (lat != 0 || lng != 0) {
            o.put("distance_from_location", (int) distanceKm(lat, lng, e.path("lat").asDouble(), e.path("lng").asDouble()));
        }
        return o;
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The member's events and surveys not yet opened (the discovery badge); membersOnly: its members-only events. */
    int unreadEvents(String member, boolean membersOnly) {
        int unread = 0;
        for (JsonNode e : store.seed.get("events")) {
            if (visible(e, member) && !marked(store, "read", member + "|" + e.get("event_svr_uuid").asText())
                    && (!membersOnly || e.path("event_is_public").asInt() == 0)) {
                unread++;
            }
        }
        for (JsonNode s : membersOnly ? array() : store.seed.get("surveys")) {
            if (!marked(store, "read", member + "|" + s.get("survey_svr_uuid").asText())) {
                unread++;
            }
        }
        return store.member(member) == null ? 0 : unread;
    }

    /**
     * EventListsReqBody: event_type 0 all kinds, else that kind; public 1 public events only;
     * include_survey 1 adds surveys; country_id/state_id narrow by place; event_lat/event_lng add
     * the distance and sort nearest first; group_by_category 1 keys the lists by category name.
     */
    private ObjectNode list(Req r) {
        String me = r.s("member_svr_uuid");
        float lat = 0;
        float lng = 0;
        try {
            lat = Float.parseFloat(r.s("event_lat"));
            lng = Float.parseFloat(r.s("event_lng"));
        } catch (NumberFormatException ignored) {
            // no location: no distances
        }
        boolean byCategory = r.i("group_by_category", 1) == 1;
        List<ObjectNode> items = new ArrayList<>();
        for (JsonNode e : store.seed.get("events")) {
            if (visible(e, me) && (r.i("event_type", 0) == 0 || e.get("event_type").asInt() == r.i("event_type", 0))
                    && (r.i("public", 0) != 1 || e.path("event_is_public").asInt() == 1)
                    && (r.i("country_id", 0) == 0 || e.path("country_id").asInt() == r.i("country_id", 0))
                    && (r.i("state_id", 0) == 0 || e.path("state_id").asInt() == r.i("state_id", 0))) {
                items.add(item((ObjectNode) e, me, lat, lng));
            }
        }
        if (lat != 0 || lng != 0) {
            items.sort((a, b) -> Integer.compare(a.get("distance_from_location").asInt(), b.get("distance_from_location").asInt()));
        }
        ObjectNode events = obj();
        for (ObjectNode item : items) {
            String key = byCategory ? item.path("event_category_name").asText() : "Events";
            (events.has(key) ? (ArrayNode) events.get(key) : events.putArray(key)).add(item);
        }
        ObjectNode surveys = obj();
        if (r.i("include_survey", 1) == 1) {
            for (JsonNode s : store.seed.get("surveys")) {
                String key = byCategory ? s.path("survey_category_name").asText() : "Surveys";
                ObjectNode survey = ((ObjectNode) s).deepCopy().put("read", marked(store, "read", me + "|" + s.get("survey_svr_uuid").asText()) ? 1 : 0);
                (surveys.has(key) ? (ArrayNode) surveys.get(key) : surveys.putArray(key)).add(survey);
            }
        }
        return obj("stat", 0, "svrid", "stub", "msg", "", "events", events, "survey_list", surveys);
    }

    private ObjectNode accountInfo(String accountId) {
        ObjectNode a = find(store.seed.get("accounts"), "offacc_svr_uuid", accountId);
        return a == null ? null : obj("offacc_svr_uuid", accountId, "cst_code", a.path("cst_code").asText(), "cst_ctrl_code", a.path("cst_ctrl_code").asText(),
                "name", a.path("name").asText(), "media_url", a.path("media_url").asText(), "media_thumb_url", a.path("media_thumb_url").asText(),
                "is_official", a.path("is_official").asInt(), "intro", a.path("intro").asText(), "description", a.path("description").asText(),
                "website_link", a.path("website_link").asText(), "is_favorbiz", a.path("is_favorbiz").asInt(), "profile_id", a.path("profile_id").asText());
    }

    private ArrayNode speakers(JsonNode ids) {
        ArrayNode list = array();
        for (JsonNode id : ids) {
            JsonNode speaker = store.seed.path("speakers").get(id.asText());
            if (speaker != null) {
                list.add(speaker);
            }
        }
        return list;
    }

    /** EventDetailsResponse: the event with its organisations, speakers, agenda and the member's answer. */
    private ObjectNode details(Req r) {
        ObjectNode e = event(r.s("event_id"));
        String me = r.s("mbrid");
        if (e == null || !visible(e, me)) {
            return stat(-1, "No such event");
        }
        ObjectNode o = item(e, me, 0, 0);
        String id = e.get("event_svr_uuid").asText();
        ArrayNode organisations = array();
        e.path("organisations").forEach(org -> {
            if (store.seed.path("organisations").has(org.asText())) {
                organisations.add(store.seed.path("organisations").get(org.asText()));
            }
        });
        o.set("event_organization", organisations);
        o.set("event_speaker", speakers(e.path("event_speaker")));
        for (JsonNode agenda : o.withArray("event_agenda")) {
            for (JsonNode sub : agenda.withArray("event_sub_agenda")) {
                ((ObjectNode) sub).set("event_speaker", speakers(sub.path("event_speaker")));
            }
        }
        ObjectNode account = accountInfo(e.path("offacc_svr_uuid").asText());
        o.set("forward_history", account == null ? array() : array().add(account.put("profile_id", account.get("profile_id").asText())));
        String answer = store.marks("rsvp").get(id + "|" + me);
        int attending = 0;
        int responses = 0;
        synchronized (store) {
            for (Map.Entry<String, String> reply : store.marks("rsvp").entrySet()) {
                if (reply.getKey().startsWith(id + "|")) {
                    responses++;
                    attending += reply.getValue().startsWith(ATTENDING + "|") ? 1 : 0;
                }
            }
        }
        return o.put("stat", 0).put("svrid", "stub").put("rsvp_status", rsvp(id, me))
                .put("responseon", answer == null ? 0 : Long.parseLong(answer.split("\\|")[1]))
                .put("event_response_count", responses).put("event_total_assign_participants", attending)
                .put("response_expired", e.get("event_rsvp_deadline").asLong() < System.currentTimeMillis() ? 1 : 0);
    }

    private ObjectNode read(Req r) {
        for (String id : r.s("event_ids").split("[,\\s]+")) {
            if (!id.isEmpty() && (event(id) != null || find(store.seed.get("surveys"), "survey_svr_uuid", id) != null)) {
                mark(store, "read", r.s("mbrid") + "|" + id, true);
            }
        }
        return obj("stat", 0);
    }

    private ObjectNode rate(Req r) {
        ObjectNode e = event(r.s("entity_svruuid"));
        int rate = r.i("rate", 0);
        if (e == null || store.member(r.s("sender")) == null || rate < 1 || rate > 5) {
            return obj("stat", -1, "event_rate_average", 0);
        }
        store.marks("rate").put(e.get("event_svr_uuid").asText() + "|" + r.s("sender"), String.valueOf(rate));
        ObjectNode item = item(e, r.s("sender"), 0, 0);
        return obj("stat", 0, "event_rate_average", item.get("event_rate_average").floatValue(), "event_rate_count", item.get("event_rate_count").asInt());
    }

    // ---- RSVPs, bookings and tickets ----

    /**
     * RSVPRspondReqBody: rsvp_response 1 attends, 2 declines. Attending books one ticket of the
     * package that package_id names, or that many tickets of the first package when it is a
     * number, while the package has places left; declining gives back the member's unused tickets.
     */
    private ObjectNode rsvp(Req r) {
        ObjectNode e = event(r.s("event_svr_uuid"));
        Member me = store.member(r.s("member_svr_uuid"));
        int answer = r.i("rsvp_response", 0);
        if (e == null || me == null || !visible(e, me.id) || e.path("event_has_rsvp").asInt() != 1 || (answer != ATTENDING && answer != DECLINED)) {
            return stat(-1, "Cannot answer this event");
        }
        if (e.get("event_rsvp_deadline").asLong() < System.currentTimeMillis()) {
            return stat(-1, "The reply deadline has passed");
        }
        String id = e.get("event_svr_uuid").asText();
        synchronized (store) {
            // a new answer replaces the member's earlier booking (tickets not passed on nor used)
            java.util.function.Predicate<ObjectNode> earlier = t -> t.get("event_svr_uuid").asText().equals(id) && t.get("holder").asText().equals(me.id)
                    && t.get("forwarded_by").asText().isEmpty() && t.get("attendance_stat").asInt() == 0;
            JsonNode packages = e.path("event_packages");
            ObjectNode pkg = find(packages, "package_id", r.s("package_id"));
            int quantity = pkg != null ? 1 : Math.max(0, r.i("package_id", 0));
            if (pkg == null && quantity > 0 && packages.size() > 0) {
                pkg = (ObjectNode) packages.get(0);
            }
            String pkgId = pkg == null ? "" : pkg.get("package_id").asText();
            long sold = store.tickets.values().stream().filter(t -> t.get("package_id").asText().equals(pkgId)
                    && t.get("event_svr_uuid").asText().equals(id) && !earlier.test(t)).count();
            if (answer == ATTENDING && pkg != null && sold + quantity > pkg.path("quantity").asInt(Integer.MAX_VALUE)) {
                return stat(-1, "Sold out");
            }
            store.tickets.values().removeIf(earlier);
            if (answer == ATTENDING && pkg != null && quantity > 0) {
                for (int n = 0; n < quantity; n++) {
                    String token = UUID.randomUUID().toString();
                    ObjectNode t = obj("token_svr_uuid", token, "ticket_no", e.path("event_code").asText() + "-" + token.substring(0, 8).toUpperCase(),
                            "ticket_price", Double.parseDouble(pkg.path("amount").asText("0")), "owner_name", me.p("name"), "owner_id", me.id, "holder", me.id,
                            "remark", obj("package_name", pkg.path("name").asText()).toString(), "ticket_stat", 1, "ticket_created_on", System.currentTimeMillis(), "attendance_stat", 0, "attendance_updated_on", 0,
                            "forwarded_by", "", "forwarded_by_on", 0, "forwarded_to", "", "forwarded_to_on", 0, "forwarded_to_name", "",
                            "package_id", pkgId, "package_name", pkg.path("name").asText(), "attendee_name", me.p("name"), "event_svr_uuid", id);
                    store.tickets.put(t.get("token_svr_uuid").asText(), t);
                }
            }
            store.marks("rsvp").put(id + "|" + me.id, answer + "|" + System.currentTimeMillis());
        }
        return stat(0, answer == ATTENDING ? "See you there" : "Reply saved");
    }

    /** BookingResponse for the member of the token: tickets held or passed on, by event, past and upcoming. */
    private ObjectNode tickets(Req r) {
        String me = Catalogue.id(Catalogue.me(store, r));
        Map<String, ArrayNode> byEvent = new LinkedHashMap<>();
        synchronized (store) {
            for (ObjectNode t : store.tickets.values()) {
                String eventId = t.get("event_svr_uuid").asText();
                boolean held = t.get("holder").asText().equals(me);
                if ((held || t.get("forwarded_by").asText().equals(me)) && (r.s("event_id").isEmpty() || r.s("event_id").equals(eventId))) {
                    byEvent.computeIfAbsent(eventId, k -> array()).add(t.deepCopy().put("ticket_stat", held ? 1 : 2));
                }
            }
        }
        ArrayNode past = array();
        ArrayNode upcoming = array();
        byEvent.forEach((eventId, tickets) -> {
            ObjectNode e = event(eventId);
            ObjectNode o = obj("tickets", tickets, "event_image_url", e.path("event_photos").path(0).asText(""));
            for (String key : new String[]{"event_svr_uuid", "event_name", "event_venue", "event_datetime_from", "event_datetime_to", "event_tz_offset",
                    "event_tz_abbr", "event_version", "offacc_svr_uuid", "booklet_info", "survey_url", "poll_url"}) {
                o.set(key, e.get(key));
            }
            (e.get("event_datetime_to").asLong() < System.currentTimeMillis() ? past : upcoming).add(o);
        });
        return obj("stat", me.isEmpty() ? -1 : 0, "past_events", past, "upcoming_events", upcoming, "msg", me.isEmpty() ? "Sign in again" : "");
    }

    /** ForwardTicketReqBody: the ticket passes to another member, who is told. */
    private ObjectNode forward(Req r) {
        Member to = store.member(r.s("mbr_svr_uuid"));
        long now = System.currentTimeMillis();
        ObjectNode t;
        Member from;
        synchronized (store) {
            t = store.tickets.get(r.s("token_svr_uuid"));
            if (t == null || to == null || t.get("attendance_stat").asInt() == 1 || to.id.equals(t.get("holder").asText())) {
                return stat(-1, t == null ? "No such ticket" : to == null ? "No such member" : "This ticket cannot be forwarded");
            }
            from = store.member(t.get("holder").asText());
            t.put("forwarded_by", t.get("holder").asText()).put("forwarded_by_on", now).put("forwarded_to", to.id).put("forwarded_to_on", now)
                    .put("forwarded_to_name", to.p("name")).put("holder", to.id).put("attendee_name", to.p("name"));
        }
        if (from != null) {
            backend.notifications.raise(to.id, from, Notifications.DISCOVERY, "ticket_forwarded", "", "",
                    from.p("name") + " forwarded you a ticket for " + event(t.get("event_svr_uuid").asText()).path("event_name").asText());
        }
        return stat(0, "Ticket forwarded to " + to.p("name"));
    }

    /** MeetingResponseReqBody: a scanned ticket (qr_token) marks its holder's attendance. */
    private ObjectNode attendance(Req r) {
        synchronized (store) {
            ObjectNode t = store.tickets.get(r.s("qr_token"));
            if (t == null) {
                return obj("stat", -1, "msg", "Unknown ticket", "errmsg", "Unknown ticket");
            }
            if (t.get("attendance_stat").asInt() == 1 && r.i("attendance_flag", 1) == 1) {
                return obj("stat", -1, "msg", "Already checked in", "errmsg", "Already checked in");
            }
            t.put("attendance_stat", r.i("attendance_flag", 1)).put("attendance_updated_on", System.currentTimeMillis());
            return obj("stat", 0, "msg", t.get("attendee_name").asText() + " checked in");
        }
    }

    // ---- Comments and reports ----

    private ObjectNode comments(Req r) {
        if (event(r.s("event_id")) == null) {
            return obj("stat", -1, "svrid", "stub", "comments", array());
        }
        int page = Math.max(1, r.i("page", 1));
        ArrayNode list = array();
        synchronized (store) {
            List<ObjectNode> all = commentsOf(r.s("event_id"));
            for (int k = (page - 1) * 50; k < Math.min(all.size(), page * 50); k++) {
                list.add(all.get(k));
            }
        }
        return obj("stat", 0, "svrid", "stub", "comments", list);
    }

    /** An event comment (EventCommentReqBody, or a circles comment naming the event); the answer's comment carries the keys of both comment models. */
    private ObjectNode comment(String eventId, String sender, String cltmsgid, String text) {
        ObjectNode e = event(eventId);
        Member me = store.member(sender);
        if (e == null || me == null || !visible(e, me.id) || e.path("disable_comments").asInt() == 1 || text.trim().isEmpty()) {
            return obj("stat", -1, "errmsg", "Cannot comment on this event");
        }
        long now = System.currentTimeMillis();
        ObjectNode c = obj("entity_svruuid", e.get("event_svr_uuid").asText(), "svruuid", UUID.randomUUID().toString(), "sender", me.id,
                "cltmsgid", cltmsgid, "comment", text, "msg", text, "last_update", now, "sent", now,
                "name", me.p("name"), "sender_name", me.p("name"), "profile_id", me.p("profile_id"), "sender_profile_id", me.p("profile_id"),
                "profile_img_thumbnail_url", me.p("profile_img_thumbnail_url"), "sender_thumbnail_url", me.p("profile_img_thumbnail_url"));
        synchronized (store) {
            commentsOf(e.get("event_svr_uuid").asText()).add(c);
        }
        return obj("stat", 0, "comment", c);
    }

    private ObjectNode deleteComment(Req r) {
        synchronized (store) {
            for (Iterator<ObjectNode> all = commentsOf(r.s("entity_svruuid")).iterator(); all.hasNext(); ) {
                ObjectNode c = all.next();
                if (c.get("sender").asText().equals(r.s("sender"))
                        && (c.get("cltmsgid").asText().equals(r.s("cltmsgid")) || c.get("svruuid").asText().equals(r.s("cltmsgid")))) {
                    all.remove();
                    return obj("stat", 0, "svruuid", c.get("svruuid").asText(), "msg", "Comment deleted");
                }
            }
        }
        return stat(-1, "No such comment of yours");
    }

    /** A reported event is kept (marks "report") and leaves the reporter's list. */
    private ObjectNode report(Req r) {
        ObjectNode reason = find(store.seed.path("report_reasons").path("post_options"), "id", r.s("report_type"));
        if (event(r.s("event_uuid")) == null || reason == null) {
            return stat(-1, reason == null ? "Choose a reason" : "No such event");
        }
        store.marks("report").put(UUID.randomUUID().toString(), obj("by", r.s("mbrid"), "event", r.s("event_uuid"),
                "reason", reason.get("name").asText(), "description", r.s("description")).toString());
        mark(store, "hideEvent", r.s("mbrid") + "|" + r.s("event_uuid"), true);
        return stat(0, "Thank you, the event was reported");
    }

    // ---- Categories, surveys, statistics ----

    private ObjectNode subCategories(Req r) {
        ObjectNode found = obj();
        for (String id : r.s("main_category_id").split("[,\\s]+")) {
            if (store.seed.path("sub_categories").has(id)) {
                found.set(id, store.seed.path("sub_categories").get(id));
            }
        }
        return obj("stat", 0, "sub_categories", found);
    }

    private ObjectNode survey(Req r) {
        ObjectNode s = find(store.seed.get("surveys"), "survey_svr_uuid", r.s("survey_svr_uuid"));
        if (s == null) {
            return obj("stat", -1, "svrid", "stub");
        }
        mark(store, "read", r.s("member_uuid") + "|" + s.get("survey_svr_uuid").asText(), true);
        ObjectNode data = s.deepCopy();
        ObjectNode account = accountInfo(s.path("offacc_svr_uuid").asText());
        data.put("fu_account_name", account == null ? "" : account.get("name").asText())
                .put("fu_account_media_url", account == null ? "" : account.get("media_url").asText());
        data.set("fu_account_info", account == null ? array() : array().add(account));
        return obj("stat", 0, "svrid", "stub", "data", data);
    }

    /** EventStatisticsReqBody: who attends and who declined, from the RSVPs; invited are the members who see the event. */
    private ObjectNode statistics(Req r) {
        ObjectNode e = event(r.s("event_svr_uuid"));
        if (e == null) {
            return stat(-1, "No such event");
        }
        String id = e.get("event_svr_uuid").asText();
        ArrayNode attending = array();
        ArrayNode declined = array();
        int invited = 0;
        synchronized (store) {
            for (Map.Entry<String, String> reply : store.marks("rsvp").entrySet()) {
                Member m = reply.getKey().startsWith(id + "|") ? store.member(reply.getKey().substring(id.length() + 1)) : null;
                if (m != null) {
                    String[] value = reply.getValue().split("\\|");
                    List<String> packages = new ArrayList<>();
                    store.tickets.values().stream().filter(t -> t.get("event_svr_uuid").asText().equals(id) && t.get("owner_id").asText().equals(m.id))
                            .forEach(t -> packages.add(t.get("package_name").asText()));
                    ObjectNode who = obj("name", m.p("name"), "type", "member", "type_desc", String.join(", ", packages),
                            "sold_qty", String.valueOf(packages.size()), "responded_on", Long.parseLong(value[1]));
                    (Integer.parseInt(value[0]) == ATTENDING ? attending : declined).add(who);
                }
            }
            for (Member m : store.members.values()) {
                invited += m.active && visible(e, m.id) ? 1 : 0;
            }
        }
        ObjectNode headcount = obj("attending", attending, "total_attending", attending.size(), "total_rejected", declined.size(),
                "total_pending", Math.max(0, invited - attending.size() - declined.size()), "total_invited", invited);
        if (r.i("only_attending_details", 0) != 1) {
            headcount.set("rejected", declined);
        }
        return obj("stat", 0, "data", obj("event_code", e.path("event_code").asText(), "event_name", e.path("event_name").asText(),
                "event_dt_fr", e.get("event_datetime_from").asLong(), "headcount", headcount));
    }

    /** EventSalesAnalysisResponse: tickets sold per buyer and per package, with the takings. */
    private ObjectNode sales(Req r) {
        ObjectNode e = event(r.s("event_svr_uuid"));
        if (e == null) {
            return stat(-1, "No such event");
        }
        String id = e.get("event_svr_uuid").asText();
        Map<String, ObjectNode> buyers = new LinkedHashMap<>();
        ArrayNode pkgs = array();
        ArrayNode summary = array();
        double total = 0;
        int sku = 0;
        synchronized (store) {
            for (JsonNode pkg : e.path("event_packages")) {
                Map<String, ObjectNode> pkgBuyers = new LinkedHashMap<>();
                int sold = 0;
                for (ObjectNode t : store.tickets.values()) {
                    if (t.get("event_svr_uuid").asText().equals(id) && t.get("package_id").asText().equals(pkg.get("package_id").asText())) {
                        sold++;
                        for (Map<String, ObjectNode> into : List.of(buyers, pkgBuyers)) {
                            ObjectNode who = into.computeIfAbsent(t.get("owner_id").asText(), k -> obj("name", t.get("owner_name").asText(),
                                    "type", "member", "type_desc", "", "responded_on", t.get("ticket_created_on").asLong(), "sold_qty", 0));
                            who.put("sold_qty", who.get("sold_qty").asInt() + 1).put("type_desc", pkg.get("name").asText());
                        }
                    }
                }
                double price = Double.parseDouble(pkg.path("amount").asText("0"));
                total += price * sold;
                pkgs.add(obj("name", pkg.get("name").asText(), "who", array().addAll(pkgBuyers.values())));
                summary.add(obj("sku_code", ++sku, "price", pkg.path("amount").asText(), "sold", sold, "amt", String.format("%.2f", price * sold),
                        "name", pkg.get("name").asText(), "remaining", Math.max(0, pkg.path("quantity").asInt(0) - sold)));
            }
        }
        return obj("stat", 0, "data", obj("who", array().addAll(buyers.values()), "pkgs", pkgs,
                "summary", obj("total", String.format("%.2f", total), "pkgs", summary)));
    }
}
