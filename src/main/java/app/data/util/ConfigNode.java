package app.data.util;

import android.text.TextUtils;

import lib.json.core.JsonCodec;
import lib.json.core.JsonNullLiteral;
import lib.json.core.JsonValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigNode
{
    private JsonValue node;
    private static ConfigNode emptyInstance;

    public ConfigNode(JsonValue node) {
        this.node = node;
    }

    public int optInt(int defaultValue) {
        try {
            if (node != null && node.isPrimitive()) {
                defaultValue = node.getAsPrimitive().getAsInt();
            }
        } catch (Exception localException) {}
        return defaultValue;
    }

    public long optLong(long defaultValue) {
        try {
            if (node != null && node.isPrimitive()) {
                defaultValue = node.getAsPrimitive().getAsLong();
            }
        } catch (Exception localException) {}
        return defaultValue;
    }

    public ConfigNode getChild(String name) {
        if (node != null && node.isObject()) {
            JsonValue node2 = node.getAsObject().get(name);
            if (node2 != null) {
                return new ConfigNode(node2);
            }
        }
        return empty();
    }

    public boolean optBoolean(boolean defaultValue) {
        try {
            if (node != null && node.isPrimitive()) {
                defaultValue = node.getAsPrimitive().getAsBoolean();
            }
        } catch (Exception localException) {}
        return defaultValue;
    }

    public List<NodeEntry> getEntries() {
        Set<Map.Entry<String, JsonValue>> en;
        List<NodeEntry> entries = null;
        if (node != null && node.isObject() && (en = node.getAsObject().entrySet()) != null && en.size() > 0) {
            entries = new ArrayList<>(en.size());
            for (Map.Entry<String, JsonValue> entry: en) {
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

    public String toString() {
        if (node != null) {
            return node.toString();
        }
        return JsonNullLiteral.INSTANCE.toString();
    }

    public int size2() {
        if (node != null) {
            if (node.isArray()) {
                return node.getAsArray().size();
            }

            if (node.isObject()) {
                return node.getAsObject().size();
            }
        }
        return 0;
    }

    public Integer optInteger() {
        try {
            if (node != null && node.isPrimitive()) {
                return node.getAsPrimitive().getAsInt();
            }
        } catch (Exception localException) {

        }
        return null;
    }

    public String optString() {
        try {
            if (node != null && node.isPrimitive()) {
                return node.getAsPrimitive().getAsString();
            }
        } catch (Exception localException) {

        }
        return null;
    }

    public ConfigNode getChildAt(int index) {
        if (node != null && node.isArray()) {
            JsonValue node2 = node.getAsArray().get(index);
            if (node2 != null) {
                return new ConfigNode(node2);
            }
        }
        return empty();
    }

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

    public static ConfigNode parse(String text) {
        if (!TextUtils.isEmpty(text)) {
            try {
                JsonCodec codec = new JsonCodec();
                JsonValue value = codec.fromJson(text, JsonValue.class);
                return new ConfigNode(value);
            } catch (Exception e) {

            }
        }
        return empty();
    }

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
