// Stand-in backend (not the real server): the seed dictionaries from seed.json and the value-to-text look-ups.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Dictionaries as the app reads them: lists of {@code {"dict_value","dict_text","list"}}.
 * Areas are a tree province → city → district; loan purposes carry their sub-purposes in
 * {@code list}; {@code info} holds the DictInfos keys; {@code relation} the three contact kinds.
 */
final class Seed {

    private final JsonObject root;

    private Seed(JsonObject root) {
        this.root = root;
    }

    static Seed load() {
        try (InputStream in = Seed.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("backend/seed.json is not on the class path");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Seed(JsonParser.parseReader(reader).getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read backend/seed.json", e);
        }
    }

    /** Provinces without their cities. */
    JsonArray provinces() {
        return flat(root.getAsJsonArray("provinces"));
    }

    /** Cities of a province ({@code shi}) or districts of a city ({@code qu}); null for an unknown code. */
    JsonArray children(String code, boolean districts) {
        for (JsonElement p : root.getAsJsonArray("provinces")) {
            JsonObject province = p.getAsJsonObject();
            if (!districts) {
                if (value(province).equals(code)) {
                    return flat(province.getAsJsonArray("list"));
                }
                continue;
            }
            for (JsonElement c : province.getAsJsonArray("list")) {
                if (value(c.getAsJsonObject()).equals(code)) {
                    return flat(c.getAsJsonObject().getAsJsonArray("list"));
                }
            }
        }
        return null;
    }

    /** Loan purposes, each with its sub-purposes in {@code list}. */
    JsonArray purposes() {
        return root.getAsJsonArray("jkyt").deepCopy();
    }

    /** The DictInfos object (EDUCATION, NATION, PERIOD_NUM, PRODUCT ... ORG_TITLE). */
    JsonObject info() {
        return root.getAsJsonObject("info").deepCopy();
    }

    /** RELATION_TO_HOME / RELATION_TO_URGE / RELATION_TO_WORK, each a Dict whose list holds the choices. */
    JsonObject relation() {
        return root.getAsJsonObject("relation").deepCopy();
    }

    /** Banks of a payment channel (FY or BF); null for another channel. */
    JsonArray banks(String channel) {
        JsonArray list = channel == null ? null : root.getAsJsonObject("banks").getAsJsonArray(channel.toUpperCase());
        return list == null ? null : list.deepCopy();
    }

    String infoText(String key, String value) {
        return text(root.getAsJsonObject("info").getAsJsonArray(key), value);
    }

    String purposeText(String value) {
        return text(root.getAsJsonArray("jkyt"), value);
    }

    String subPurposeText(String purpose, String value) {
        JsonObject p = find(root.getAsJsonArray("jkyt"), purpose);
        return text(p == null ? null : p.getAsJsonArray("list"), value);
    }

    /** Relation kind label ("家庭联系人" …) of a contact type code. */
    String relationKindText(String type) {
        for (String key : root.getAsJsonObject("relation").keySet()) {
            JsonObject kind = root.getAsJsonObject("relation").getAsJsonObject(key);
            if (value(kind).equals(type)) {
                return kind.get("dict_text").getAsString();
            }
        }
        return null;
    }

    /** Relation label of a choice within the kind of the given contact type code. */
    String relationText(String type, String value) {
        for (String key : root.getAsJsonObject("relation").keySet()) {
            JsonObject kind = root.getAsJsonObject("relation").getAsJsonObject(key);
            if (value(kind).equals(type)) {
                return text(kind.getAsJsonArray("list"), value);
            }
        }
        return null;
    }

    /** Name of a province, city or district code. */
    String areaText(String code) {
        for (JsonElement p : root.getAsJsonArray("provinces")) {
            if (value(p.getAsJsonObject()).equals(code)) return p.getAsJsonObject().get("dict_text").getAsString();
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("list")) {
                if (value(c.getAsJsonObject()).equals(code)) return c.getAsJsonObject().get("dict_text").getAsString();
                String d = text(c.getAsJsonObject().getAsJsonArray("list"), code);
                if (d != null) return d;
            }
        }
        return null;
    }

    String bankText(String channel, String value) {
        return text(banks(channel), value);
    }

    /** Value of the bank with that name in a channel (the app sends both). */
    String bankValue(String channel, String name) {
        JsonArray list = banks(channel);
        if (list != null) {
            for (JsonElement e : list) {
                if (e.getAsJsonObject().get("dict_text").getAsString().equals(name)) return value(e.getAsJsonObject());
            }
        }
        return null;
    }

    private static String text(JsonArray list, String value) {
        JsonObject d = find(list, value);
        return d == null ? null : d.get("dict_text").getAsString();
    }

    private static JsonObject find(JsonArray list, String value) {
        if (list == null || value == null) {
            return null;
        }
        for (JsonElement e : list) {
            if (value(e.getAsJsonObject()).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String value(JsonObject dict) {
        return dict.get("dict_value").getAsString();
    }

    /** Copies of the entries with value and text only. */
    private static JsonArray flat(JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject d = new JsonObject();
            d.add("dict_value", e.getAsJsonObject().get("dict_value"));
            d.add("dict_text", e.getAsJsonObject().get("dict_text"));
            out.add(d);
        }
        return out;
    }
}
