/*
 * Part of the backend stand-in (see Backend): the catalogue it starts with, read from seed.json
 * beside it (events and their categories, organisations, speakers, agenda, packages, surveys,
 * official and advertising accounts, units and committees with members, states of countries,
 * report reasons), plus the helpers that part 2's areas share.
 */
package net.fenvizo.favorapp.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;

import net.fenvizo.favorapp.backend.Backend.Req;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

final class Catalogue {
    private Catalogue() {
    }

    /** seed.json from the class path, else from stubs/backend/ under the working directory. */
    static ObjectNode load() {
        try (InputStream in = open()) {
            ObjectNode seed = (ObjectNode) Backend.JSON.readTree(in);
            resolveTimes(seed, System.currentTimeMillis());
            return seed;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: cannot read seed.json", e);
        }
    }

    private static InputStream open() throws IOException {
        InputStream in = Catalogue.class.getClassLoader().getResourceAsStream("seed.json");
        return in != null ? in : new FileInputStream(System.getProperty("backend.seed", "stubs/backend/seed.json"));
    }

    /** A text value "+Nh" or "-Nh" becomes that many hours from now, in milliseconds. */
    private static void resolveTimes(JsonNode node, long now) {
        if (node instanceof ObjectNode) {
            Iterator<Map.Entry<String, JsonNode>> fields = node.fields();
            while (fields.hasNext()) {
                Map.Entry<String, JsonNode> field = fields.next();
                if (isTime(field.getValue())) {
                    field.setValue(Backend.JSON.getNodeFactory().numberNode(time(field.getValue(), now)));
                } else {
                    resolveTimes(field.getValue(), now);
                }
            }
        } else if (node instanceof ArrayNode) {
            for (int n = 0; n < node.size(); n++) {
                if (isTime(node.get(n))) {
                    ((ArrayNode) node).set(n, Backend.JSON.getNodeFactory().numberNode(time(node.get(n), now)));
                } else {
                    resolveTimes(node.get(n), now);
                }
            }
        }
    }

    private static boolean isTime(JsonNode value) {
        return value instanceof TextNode && value.asText().matches("[+-]\\d+h");
    }

    private static long time(JsonNode value, long now) {
        String text = value.asText();
        return now + Long.parseLong(text.substring(0, text.length() - 1).replace("+", "")) * 3_600_000L;
    }

    // ---- Shared by part 2's areas ----

    /** The member a request speaks for: the first of the given fields that names one, else its token's. */
    static Store.Member me(Store store, Req r, String... keys) {
        for (String key : keys) {
            Store.Member m = store.member(r.s(key));
            if (m != null) {
                return m;
            }
        }
        String token = r.header("Authorization").replaceFirst("^Bearer ", "");
        synchronized (store) {
            String id = store.sessions.get(token);
            return store.member(id != null ? id : r.header("X-Member-Id"));
        }
    }

    static String id(Store.Member m) {
        return m == null ? "" : m.id;
    }

    /** The element of a seed list whose key field has this value, or null. */
    static ObjectNode find(JsonNode list, String key, String value) {
        for (JsonNode item : list) {
            if (item.path(key).asText().equals(value)) {
                return (ObjectNode) item;
            }
        }
        return null;
    }

    static boolean contains(String text, String query) {
        return query == null || query.isEmpty() || text.toLowerCase().contains(query.toLowerCase());
    }

    static boolean marked(Store store, String kind, String key) {
        return store.marks(kind).containsKey(key);
    }

    /** Sets (on) or clears a mark; true when it changed. */
    static boolean mark(Store store, String kind, String key, boolean on) {
        synchronized (store) {
            Map<String, String> marks = store.marks(kind);
            return on ? marks.put(key, String.valueOf(System.currentTimeMillis())) == null : marks.remove(key) != null;
        }
    }
}
