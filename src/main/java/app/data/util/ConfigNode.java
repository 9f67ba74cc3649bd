/*
 * Wraps a Gson JsonElement so parsed configuration can be read without null checks. getChild and
 * getChildAt never return null: a missing key, a wrong node type or unparsable text yields one
 * shared empty node whose element is null, so a chain like parse(t).getChild("a").optInt(0) ends
 * at the default. The opt accessors swallow conversion errors and return the default or null
 * instead.
 */
package app.data.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigNode
{
    /**
     * Null only in the shared empty node or when a caller wraps null; hasNode tells these apart
     * from real values.
     */
    private JsonElement node;
    private static ConfigNode emptyInstance;

    public ConfigNode(JsonElement node) {
        this.node = node;
    }

    /**
     * Returns the default when the node is missing, is not a primitive, or fails to convert; Gson
     * converts a numeric string primitive such as "12" to 12.
     */
    public int optInt(int defaultValue) {
        try {
            if (node != null && node.isJsonPrimitive()) {
                defaultValue = node.getAsJsonPrimitive().getAsInt();
            }
        } catch (Exception localException) {}
        return defaultValue;
    }

    public long optLong(long defaultValue) {
        try {
            if (node != null && node.isJsonPrimitive()) {
                defaultValue = node.getAsJsonPrimitive().getAsLong();
            }
        } catch (Exception localException) {}
        return defaultValue;
    }

    /**
     * An explicit JSON null under the key is wrapped as its own node rather than the empty
     * instance. Its accessors still return their defaults.
     */
    public ConfigNode getChild(String name) {
        if (node != null && node.isJsonObject()) {
            JsonElement node2 = node.getAsJsonObject().get(name);
            if (node2 != null) {
                return new ConfigNode(node2);
            }
        }
        return empty();
    }

    public boolean optBoolean(boolean defaultValue) {
        try {
            if (node != null && node.isJsonPrimitive()) {
                defaultValue = node.getAsJsonPrimitive().getAsBoolean();
            }
        } catch (Exception localException) {}
        return defaultValue;
    }

    /**
     * Returns null, not an empty list, when the node is not an object or has no members, so
     * callers must check for null. Each value is wrapped as a new child node, in the object's
     * iteration order.
     */
    public List<NodeEntry> getEntries() {
        Set<Map.Entry<String, JsonElement>> en;
        List<NodeEntry> entries = null;
        if (node != null && node.isJsonObject() && (en = node.getAsJsonObject().entrySet()) != null && en.size() > 0) {
            entries = new ArrayList<>(en.size());
            for (Map.Entry<String, JsonElement> entry: en) {
                String key = entry.getKey();
                ConfigNode child = new ConfigNode(entry.getValue());
                entries.add(new NodeEntry(key, child));
            }
        }
        return entries;
    }

    public boolean hasNode() {
        return node != null;
    }

    /**
     * The empty node prints as "null", the JSON null literal.
     */
    public String toString() {
        if (node != null) {
            return node.toString();
        }
        return JsonNull.INSTANCE.toString();
    }

    /**
     * Counts array elements or object members; primitives, JSON null and the empty node all report
     * 0.
     */
    public int size() {
        if (node != null) {
            if (node.isJsonArray()) {
                return node.getAsJsonArray().size();
            }

            if (node.isJsonObject()) {
                return node.getAsJsonObject().size();
            }
        }
        return 0;
    }

    /**
     * Unlike optInt, this reports absence or a failed conversion as null, so callers can tell it
     * apart from a real zero.
     */
    public Integer optInteger() {
        try {
            if (node != null && node.isJsonPrimitive()) {
                return node.getAsJsonPrimitive().getAsInt();
            }
        } catch (Exception localException) {

        }
        return null;
    }

    public String optString() {
        try {
            if (node != null && node.isJsonPrimitive()) {
                return node.getAsJsonPrimitive().getAsString();
            }
        } catch (Exception localException) {

        }
        return null;
    }

    /**
     * Only array nodes are indexed; every other kind of node yields the empty instance.
     */
    public ConfigNode getChildAt(int index) {
        if (node != null && node.isJsonArray()) {
            JsonElement node2 = node.getAsJsonArray().get(index);
            if (node2 != null) {
                return new ConfigNode(node2);
            }
        }
        return empty();
    }

    /**
     * Double-checked locking creates the single empty node once, and every miss returns that same
     * object.
     */
    private static ConfigNode empty() {
        if (emptyInstance == null) {
            synchronized (ConfigNode.class) {
                if (emptyInstance == null) {
                    emptyInstance = new ConfigNode(null);
                }
            }
        }
        return emptyInstance;
    }

    /**
     * Null or empty text, and any parse failure, return the empty node instead of throwing.
     */
    public static ConfigNode parse(String text) {
        if (!TextUtils.isEmpty(text)) {
            try {
                Gson codec = new Gson();
                JsonElement value = codec.fromJson(text, JsonElement.class);
                return new ConfigNode(value);
            } catch (Exception e) {

            }
        }
        return empty();
    }

    // The names that callers in the other modules use for the accessors above.
    public static class NodeEntry {
        private String key;
        private ConfigNode value;

        public NodeEntry(String key, ConfigNode value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public ConfigNode getValue() {
            return value;
        }
    }
}
