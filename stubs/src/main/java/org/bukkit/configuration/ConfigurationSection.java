// Stand-in (stubs/) for Bukkit's ConfigurationSection: a YAML mapping read and written by dotted
// paths. A section from getConfigurationSection is a live view of the nested mapping. A getter
// without a default falls back to the defaults (a plug-in's bundled config.yml).
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
    protected Map<String, Object> map;
    protected ConfigurationSection defaults;

    public ConfigurationSection(Map<String, Object> map) { this.map = map; }

    public void setDefaults(ConfigurationSection defaults) { this.defaults = defaults; }

    @SuppressWarnings("unchecked")
    public Object get(String path, Object def) {
        Object node = map;
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map)) return def;
            node = ((Map<String, Object>) node).get(key);
            if (node == null) return def;
        }
        return node;
    }

    public Object get(String path) {
        return get(path, defaults == null ? null : defaults.get(path));
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> node = map;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = node.get(keys[i]);
            if (!(next instanceof Map)) {
                if (value == null) return;
                next = new LinkedHashMap<String, Object>();
                node.put(keys[i], next);
            }
            node = (Map<String, Object>) next;
        }
        if (value == null) node.remove(keys[keys.length - 1]);
        else node.put(keys[keys.length - 1], value);
    }

    /**
     * deep is ignored and only this level's keys come back; Bukkit with deep true also lists
     * nested paths such as a.b.
     */
    public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(map.keySet()); }

    public String getString(String path) { return asString(get(path), null); }
    public String getString(String path, String def) { return asString(get(path, def), def); }
    /**
     * Defaults are not consulted, so a missing path gives 0; Bukkit falls back to a numeric
     * default first.
     */
    public int getInt(String path) { return getInt(path, 0); }
    public int getInt(String path, int def) { return (int) asNumber(get(path, def), def); }
    public long getLong(String path, long def) { return (long) asNumber(get(path, def), def); }
    public double getDouble(String path, double def) { return asNumber(get(path, def), def); }
    public boolean getBoolean(String path, boolean def) {
        Object v = get(path, def);
        return v instanceof Boolean b ? b : def;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> raw) {
            for (Object o : raw) if (o != null) list.add(String.valueOf(o));
        }
        return list;
    }

    public boolean isList(String path) { return get(path) instanceof List; }

    public boolean isConfigurationSection(String path) { return get(path) instanceof Map; }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        Object v = get(path);
        return v instanceof Map ? new ConfigurationSection((Map<String, Object>) v) : null;
    }

    private static String asString(Object v, String def) { return v == null ? def : String.valueOf(v); }

    /**
     * A string such as "12" parses here; Bukkit's number getters give the default for any
     * non-number.
     */
    private static double asNumber(Object v, double def) {
        if (v instanceof Number n) return n.doubleValue();
        try {
            return v == null ? def : Double.parseDouble(v.toString());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
