// Stand-in for Minecraft 1.20.1: a string-keyed map of numbers, strings, UUIDs and nested compounds.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean m_128441_(String key) { return values.containsKey(key); }

    public void m_128405_(String key, int v) { values.put(key, v); }
    public void m_128347_(String key, double v) { values.put(key, v); }
    public void m_128379_(String key, boolean v) { values.put(key, (byte) (v ? 1 : 0)); }
    public void m_128362_(String key, UUID v) { values.put(key, v); }
    public void m_128365_(String key, Tag v) { values.put(key, v); }

    private Number num(String key) { return values.get(key) instanceof Number n ? n : 0; }
    public int m_128451_(String key) { return num(key).intValue(); }
    public double m_128459_(String key) { return num(key).doubleValue(); }
    public boolean m_128471_(String key) { return num(key).byteValue() != 0; }
    public boolean m_128403_(String key) { return values.get(key) instanceof UUID; }
    public UUID m_128342_(String key) { return (UUID) values.get(key); }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }


    @Override public CompoundTag m_6426_() {
        CompoundTag c = new CompoundTag();
        values.forEach((k, v) -> c.values.put(k, v instanceof Tag t ? t.m_6426_() : v));
        return c;
    }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
    /**
     * Gives Java's "{key=value}" map text rather than Minecraft's SNBT "{key:value}" form.
     */
    @Override public String toString() { return values.toString(); }
}
