/*
 * Part of the backend stand-in (see Backend): circles. Posts (drafts until published, text, link
 * preview, pictures and video), who sees them (the poster's contacts and those granted circle
 * access; a post's chosen members only; everyone for a post that isn't friends-only; less those
 * the poster doesn't share with, who hide the poster, or who hid the post), the feed with its
 * filters and paging cursor, per-contact lists, likes, comments and replies, reports with their
 * reasons, and the new-circles badge. Likes and comments raise notifications (Notifications).
 */
package net.fenvizo.favorapp.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import net.fenvizo.favorapp.backend.Backend.Req;
import net.fenvizo.favorapp.backend.Backend.Upload;
import net.fenvizo.favorapp.backend.Store.Member;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import static net.fenvizo.favorapp.backend.Backend.array;
import static net.fenvizo.favorapp.backend.Backend.obj;
import static net.fenvizo.favorapp.backend.Backend.stat;
import static net.fenvizo.favorapp.backend.Catalogue.mark;
import static net.fenvizo.favorapp.backend.Catalogue.marked;

class Circles {
    static final int PAGE = 10;
    private final Backend backend;
    private final Store store;

    Circles(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
        backend.route("api/circles/list", this::list);
        backend.route("api/circles/details", this::details);
        backend.route("api/circles/create", this::create);
        backend.route("api/circles/upload", this::upload);
        backend.route("api/circles/publish", this::publish);
        backend.route("api/circles/delete", this::delete);
        backend.route("api/circles/media/delete", this::deleteMedia);
        backend.route("api/circles/like", this::like);
        backend.route("api/circles/comments", this::comments);
        backend.route("api/circles/comments/add", this::comment);
        backend.route("api/circles/comments/delete", this::deleteComment);
        backend.route("api/circles/block", r -> flag(r, store.hidesCircles, "Circles hidden", "Circles shown"));
        backend.route("api/circles/dont-share", r -> flag(r, store.dontShare, "Your circles are no longer shared", "Your circles are shared"));
        backend.route("api/circles/hide", this::hide);
        backend.route("api/circles/report", this::reportPost);
        backend.route("api/users/report", this::reportUser);
        backend.route("api/reports/reasons", r -> obj("stat", 0, "msg", "", "data", store.seed.get("report_reasons")));
        backend.route("api/circles/badge", r -> {
            store.marks("circleBadge").put(r.s("mbrid"), String.valueOf(System.currentTimeMillis()));
            return obj("stat", 0);
        });
    }

    // ---- Who sees what ----

    private ObjectNode post(String id) {
        synchronized (store) {
            return store.posts.get(id);
        }
    }

    boolean canSee(ObjectNode p, String viewer) {
        String owner = p.get("sender").asText();
        if (owner.equals(viewer)) {
            return true;
        }
        synchronized (store) {
            if (p.get("is_draft").asInt() == 1 || store.member(viewer) == null || store.dontShare.contains(owner + "|" + viewer)
                    || store.hidesCircles.contains(viewer + "|" + owner) || marked(store, "hidePost", viewer + "|" + p.get("svruuid").asText())) {
                return false;
            }
            String fus = p.path("fus").asText();
            if (!fus.isEmpty()) {
                return chosen(Arrays.asList(fus.split("[,\\s]+")), viewer);
            }
            return p.get("friends_only").asInt() == 0 || connected(owner, viewer);
        }
    }

    /** fus names preferred accounts (the app's filter): a member is chosen by id or as a member (follower) of one. */
    private boolean chosen(List<String> fus, String member) {
        return fus.stream().anyMatch(a -> a.equals(member) || marked(store, "follow", member + "|" + a));
    }

    private boolean connected(String owner, String viewer) {
        synchronized (store) {
            return store.areFriends(owner, viewer) || store.circleAccess.contains(owner + "|" + viewer);
        }
    }

    /** True when a post the member may see came after the member last opened circles. */
    boolean newPosts(String member) {
        long seen = Long.parseLong(store.marks("circleBadge").getOrDefault(member, "0"));
        synchronized (store) {
            return store.posts.values().stream().anyMatch(p -> !p.get("sender").asText().equals(member)
                    && p.get("sent").asLong() > seen && canSee(p, member));
        }
    }

    /** CirclesData's keys, as the viewer sees the post. */
    private ObjectNode view(ObjectNode p) {
        String id = p.get("svruuid").asText();
        Member sender = store.member(p.get("sender").asText());
        ArrayNode likes = array();
        synchronized (store) {
            store.marks("like").keySet().stream().filter(k -> k.startsWith(id + "|")).forEach(k -> likes.add(k.substring(id.length() + 1)));
        }
        List<ObjectNode> comments = comments(id);
        ArrayNode latest = array();
        if (!comments.isEmpty()) {
            latest.add(comments.get(comments.size() - 1));
        }
        ObjectNode meta = obj();
        for (String key : new String[]{"meta_title", "meta_image", "meta_author", "meta_desc"}) {
            meta.put(key, p.path(key).asText());
        }
        return obj("sender", p.get("sender").asText(), "cltmsgid", p.path("cltmsgid").asText(), "svruuid", id,
                "msg", p.path("msg").asText(), "place", p.path("place").asText(), "moment_photos_json", p.get("moment_photos_json"),
                "sent", p.get("sent").asLong(), "is_link", p.path("meta_title").asText().isEmpty() && !p.path("msg").asText().matches("(?s).*https?://.*") ? 0 : 1,
                "meta_info_json", meta, "sender_name", sender == null ? "" : sender.p("name"),
                "sender_thumbnail_url", sender == null ? "" : sender.p("profile_img_thumbnail_url"),
                "sender_profile_id", sender == null ? "" : sender.p("profile_id"), "last_update", p.get("last_update").asLong(),
                "latest_comment", latest, "likes", likes, "no_of_likes", likes.size(), "no_of_comments", countComments(comments),
                "disable_comments", p.path("disable_comments").asInt(), "allow_url_short", 0, "update_uuid", p.path("update_uuid").asText(),
                "is_edited", p.path("is_edited").asInt());
    }

    // ---- Feed and details ----

    /** The feed: friend_uuid names one poster; friends_only 1 keeps posts of contacts; fus lists chosen accounts or posters. */
    private ObjectNode list(Req r) {
        String me = r.s("mbrid");
        String only = r.s("friend_uuid");
        List<String> chosen = r.s("fus").isEmpty() ? null : Arrays.asList(r.s("fus").split("[,\\s]+"));
        List<ObjectNode> visible = new ArrayList<>();
        synchronized (store) {
            for (ObjectNode p : store.posts.values()) {
                String owner = p.get("sender").asText();
                if (canSee(p, me) && p.get("is_draft").asInt() == 0 && (only.isEmpty() || only.equals(owner))
                        && (r.i("friends_only", 0) != 1 || owner.equals(me) || connected(owner, me))
                        && (chosen == null || owner.equals(me) || chosen(chosen, owner))) {
                    visible.add(p);
                }
            }
        }
        visible.sort((a, b) -> Long.compare(b.get("sent").asLong(), a.get("sent").asLong()));
        int from = 0;
        for (int k = 0; k < visible.size() && !r.s("last_svruuid").isEmpty(); k++) {
            if (visible.get(k).get("svruuid").asText().equals(r.s("last_svruuid"))) {
                from = k + 1;
            }
        }
        ArrayNode circles = array();
        for (int k = from; k < Math.min(visible.size(), from + PAGE); k++) {
            circles.add(view(visible.get(k)));
        }
        return obj("stat", 0, "svrid", "stub", "msg", "", "circles", circles);
    }

    private ObjectNode details(Req r) {
        ObjectNode p = post(r.s("moment_id"));
        if (p == null || !canSee(p, r.s("mbrid"))) {
            return obj("stat", -1, "msg", "This post is no longer available", "circles", array());
        }
        return obj("stat", 0, "svrid", "stub", "msg", "", "circles", array().add(view(p)));
    }

    // ---- Posting ----

    /** CirclesDataModel: a new post, or an edit of the sender's own when svruuid names one. */
    private ObjectNode create(Req r) {
        Member sender = store.member(r.s("sender"));
        if (sender == null) {
            return stat(-1, "No such member");
        }
        ObjectNode p = post(r.s("svruuid"));
        boolean edit = p != null;
        if (edit && !p.get("sender").asText().equals(sender.id)) {
            return stat(-1, "Only the poster may edit this post");
        }
        long now = System.currentTimeMillis();
        if (!edit) {
            p = obj("svruuid", UUID.randomUUID().toString(), "sender", sender.id, "sent", now, "moment_photos_json", array(), "is_edited", 0);
        }
        for (String key : new String[]{"cltmsgid", "msg", "place", "fus", "meta_title", "meta_image", "meta_author", "meta_desc"}) {
            p.put(key, r.s(key));
        }
        p.put("friends_only", r.i("friends_only", 1)).put("disable_comments", r.i("disable_comments", 0))
                .put("is_draft", r.i("is_draft", 0)).put("last_update", now).put("update_uuid", UUID.randomUUID().toString());
        if (edit) {
            p.put("is_edited", 1);
        }
        synchronized (store) {
            store.posts.put(p.get("svruuid").asText(), p);
        }
        if (p.get("is_draft").asInt() == 0 && !edit) {
            announce(p);
        }
        return obj("stat", 0, "svruuid", p.get("svruuid").asText(), "msg", edit ? "Post updated" : "Post saved");
    }

    /** Tells those who may see a newly published post. */
    private void announce(ObjectNode p) {
        List<String> viewers = new ArrayList<>();
        synchronized (store) {
            store.members.keySet().stream().filter(id -> !id.equals(p.get("sender").asText()) && canSee(p, id)).forEach(viewers::add);
        }
        for (String id : viewers) {
            backend.messaging.alert(id, obj("alerttype", "new_circle", "moment_id", p.get("svruuid").asText(), "sender", p.get("sender").asText()));
        }
    }

    private ObjectNode owned(Req r, String idKey) {
        ObjectNode p = post(r.s(idKey));
        return p != null && p.get("sender").asText().equals(r.s("sender")) ? p : null;
    }

    /** UploadCircleImagesReqBody: adds each uploaded file to the post; video/* files are videos. */
    private ObjectNode upload(Req r) {
        ObjectNode p = owned(r, "moment_id");
        if (p == null || r.files.isEmpty()) {
            return stat(-1, p == null ? "No such post" : "No file");
        }
        for (Upload file : r.files.values()) {
            String url = backend.saveUpload(file);
            boolean video = file.type != null && file.type.startsWith("video/");
            ((ArrayNode) p.get("moment_photos_json")).add(obj("svruuid", UUID.randomUUID().toString(), "media_url", url,
                    "media_thumb_url", url, "media_type", video ? 2 : 1, "video_width", 0, "video_height", 0, "video_rotation", 0, "dash_url", ""));
        }
        p.put("last_update", System.currentTimeMillis());
        return obj("stat", 0, "svruuid", p.get("svruuid").asText(), "msg", r.files.size() + " file(s) added");
    }

    /** UpdateCircleMediaReqBody: is_draft 0 publishes the post. */
    private ObjectNode publish(Req r) {
        ObjectNode p = owned(r, "svruuid");
        if (p == null) {
            return stat(-1, "No such post");
        }
        boolean publishing = p.get("is_draft").asInt() == 1 && r.i("is_draft", 0) == 0;
        p.put("is_draft", r.i("is_draft", 0));
        if (publishing) {
            p.put("sent", System.currentTimeMillis()).put("last_update", System.currentTimeMillis());
            announce(p);
        }
        return obj("stat", 0, "svruuid", p.get("svruuid").asText());
    }

    private ObjectNode delete(Req r) {
        ObjectNode p = owned(r, "svruuid");
        if (p == null) {
            return stat(-1, "Only the poster may delete this post");
        }
        synchronized (store) {
            store.posts.remove(p.get("svruuid").asText());
            store.comments.remove(p.get("svruuid").asText());
        }
        return obj("stat", 0, "svruuid", p.get("svruuid").asText(), "msg", "Post deleted");
    }

    private ObjectNode deleteMedia(Req r) {
        ObjectNode p = owned(r, "moment_id");
        if (p == null) {
            return stat(-1, "No such post");
        }
        Iterator<JsonNode> media = p.get("moment_photos_json").iterator();
        boolean removed = false;
        while (media.hasNext()) {
            if (media.next().get("svruuid").asText().equals(r.s("svruuid"))) {
                media.remove();
                removed = true;
            }
        }
        p.put("last_update", System.currentTimeMillis()).put("is_edited", 1);
        return obj("stat", removed ? 0 : -1, "svruuid", r.s("svruuid"), "msg", removed ? "Removed" : "No such picture");
    }

    // ---- Likes and comments ----

    private ObjectNode like(Req r) {
        ObjectNode p = post(r.s("moment_id"));
        Member me = store.member(r.s("sender"));
        if (p == null || me == null || !canSee(p, me.id)) {
            return obj("stat", -1, "moment_id", r.s("moment_id"), "msg", "This post is no longer available");
        }
        boolean changed = mark(store, "like", p.get("svruuid").asText() + "|" + me.id, r.i("like", 1) == 1);
        if (changed && r.i("like", 1) == 1) {
            backend.notifications.raise(p.get("sender").asText(), me, Notifications.CIRCLES, "circle_like",
                    p.get("svruuid").asText(), "", me.p("name") + " liked your post");
        }
        return obj("stat", 0, "moment_id", p.get("svruuid").asText(), "msg", r.i("like", 1) == 1 ? "Liked" : "Unliked", "moment_data", view(p));
    }

    private List<ObjectNode> comments(String postId) {
        synchronized (store) {
            return store.comments.computeIfAbsent(postId, k -> new ArrayList<>());
        }
    }

    private static int countComments(List<ObjectNode> comments) {
        int n = comments.size();
        for (ObjectNode c : comments) {
            n += c.get("replies").size();
        }
        return n;
    }

    private ObjectNode comments(Req r) {
        ObjectNode p = post(r.s("moment_id"));
        if (p == null || !canSee(p, r.s("mbrid"))) {
            return obj("stat", -1, "msg", "This post is no longer available", "comments", array());
        }
        ArrayNode list = array();
        synchronized (store) {
            comments(p.get("svruuid").asText()).forEach(c -> list.add(c.deepCopy()));
        }
        return obj("stat", 0, "msg", "", "comments", list);
    }

    /** CircleCommentReqBody: a comment, or a reply when parent_comment_uuid names one. */
    private ObjectNode comment(Req r) {
        ObjectNode p = post(r.s("moment_id"));
        Member me = store.member(r.s("sender"));
        if (p == null || me == null || !canSee(p, me.id) || p.path("disable_comments").asInt() == 1) {
            return obj("stat", -1, "errmsg", p != null && p.path("disable_comments").asInt() == 1 ? "Comments are turned off" : "This post is no longer available");
        }
        long now = System.currentTimeMillis();
        ObjectNode c = obj("sender", me.id, "cltmsgid", r.s("cltmsgid"), "svruuid", UUID.randomUUID().toString(), "msg", r.s("msg"),
                "sent", now, "last_update", now, "sender_name", me.p("name"), "sender_thumbnail_url", me.p("profile_img_thumbnail_url"),
                "sender_profile_id", me.p("profile_id"), "reply_to", r.s("reply_to"), "replies", array(), "no_of_replies", 0, "status", 1);
        String postId = p.get("svruuid").asText();
        ObjectNode parent = null;
        synchronized (store) {
            for (ObjectNode top : comments(postId)) {
                if (top.get("svruuid").asText().equals(r.s("parent_comment_uuid"))) {
                    parent = top;
                }
            }
            if (parent != null) {
                ((ArrayNode) parent.get("replies")).add(c);
                parent.put("no_of_replies", parent.get("replies").size());
            } else {
                comments(postId).add(c);
            }
        }
        backend.notifications.raise(p.get("sender").asText(), me, Notifications.CIRCLES, "circle_comment", postId, c.get("svruuid").asText(),
                me.p("name") + " commented on your post: " + r.s("msg"));
        if (parent != null && !parent.get("sender").asText().equals(p.get("sender").asText())) {
            backend.notifications.raise(parent.get("sender").asText(), me, Notifications.CIRCLES, "circle_comment_reply", postId,
                    c.get("svruuid").asText(), me.p("name") + " replied to your comment: " + r.s("msg"));
        }
        return obj("stat", 0, "comment", c, "no_of_comments", countComments(comments(postId)));
    }

    /** DeleteCommentReqBody: by the comment's writer or the post's owner. */
    private ObjectNode deleteComment(Req r) {
        ObjectNode p = post(r.s("moment_id"));
        if (p == null) {
            return stat(-1, "No such post");
        }
        boolean owner = p.get("sender").asText().equals(r.s("sender"));
        synchronized (store) {
            for (Iterator<ObjectNode> top = comments(p.get("svruuid").asText()).iterator(); top.hasNext(); ) {
                ObjectNode c = top.next();
                if (c.get("svruuid").asText().equals(r.s("svruuid")) && (owner || c.get("sender").asText().equals(r.s("sender")))) {
                    top.remove();
                    return obj("stat", 0, "svruuid", r.s("svruuid"), "msg", "Comment deleted");
                }
                for (Iterator<JsonNode> replies = c.get("replies").iterator(); replies.hasNext(); ) {
                    JsonNode reply = replies.next();
                    if (reply.get("svruuid").asText().equals(r.s("svruuid")) && (owner || reply.get("sender").asText().equals(r.s("sender")))) {
                        replies.remove();
                        c.put("no_of_replies", c.get("replies").size());
                        return obj("stat", 0, "svruuid", r.s("svruuid"), "msg", "Comment deleted");
                    }
                }
            }
        }
        return stat(-1, "No such comment of yours");
    }

    // ---- Hiding, blocking and reports ----

    /** CircleBlockReqBody: block 1 adds "mbrid|friend" to the set, 0 takes it out. */
    private ObjectNode flag(Req r, java.util.Set<String> set, String on, String off) {
        if (store.member(r.s("mbrid")) == null || store.member(r.s("friend")) == null) {
            return stat(-1, "No such member");
        }
        synchronized (store) {
            if (r.i("block", 0) == 1) {
                set.add(r.s("mbrid") + "|" + r.s("friend"));
            } else {
                set.remove(r.s("mbrid") + "|" + r.s("friend"));
            }
        }
        return obj("stat", 0, "msg", r.i("block", 0) == 1 ? on : off);
    }

    private ObjectNode hide(Req r) {
        if (post(r.s("moment_id")) == null) {
            return stat(-1, "No such post");
        }
        mark(store, "hidePost", r.s("mbrid") + "|" + r.s("moment_id"), r.i("hide", 1) == 1);
        return obj("stat", 0, "msg", r.i("hide", 1) == 1 ? "Post hidden" : "Post shown");
    }

    private static String reason(Backend backend, String list, int id) {
        ObjectNode reason = Catalogue.find(backend.store.seed.path("report_reasons").path(list), "id", String.valueOf(id));
        return reason == null ? null : reason.get("name").asText();
    }

    /** A report is kept (marks "report") and the reported post leaves the reporter's feed. */
    private ObjectNode reportPost(Req r) {
        String reason = reason(backend, "post_options", r.i("report_type", -1));
        if (post(r.s("moment_id")) == null || reason == null) {
            return stat(-1, reason == null ? "Choose a reason" : "No such post");
        }
        store.marks("report").put(UUID.randomUUID().toString(), obj("by", r.s("mbrid"), "post", r.s("moment_id"), "reason", reason,
                "description", r.s("description")).toString());
        mark(store, "hidePost", r.s("mbrid") + "|" + r.s("moment_id"), true);
        return stat(0, "Thank you, the post was reported");
    }

    private ObjectNode reportUser(Req r) {
        String reason = reason(backend, "user_options", r.i("report_type", -1));
        String me = r.s("mbrid");
        String other = r.s("reported_uuid");
        if (store.member(other) == null || reason == null) {
            return stat(-1, reason == null ? "Choose a reason" : "No such member");
        }
        store.marks("report").put(UUID.randomUUID().toString(), obj("by", me, "member", other, "reason", reason,
                "description", r.s("description")).toString());
        synchronized (store) {
            if (r.i("block", 0) == 1) {
                store.hidesCircles.add(me + "|" + other);
            }
            if (r.i("dont_share", 0) == 1) {
                store.dontShare.add(me + "|" + other);
            }
        }
        return stat(0, "Thank you, the member was reported");
    }
}
