// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> tags = new LinkedHashMap<>();
    public void m_128347_(String k, double v) { tags.put(k, v); }
    public void m_128359_(String k, String v) { tags.put(k, v); }
    /**
     * Stores the UUID object itself, where Minecraft stores it as an array of four ints.
     */
    public void m_128362_(String k, UUID v) { tags.put(k, v); }
    public void m_128379_(String k, boolean v) { tags.put(k, (byte) (v ? 1 : 0)); }
    public void m_128405_(String k, int v) { tags.put(k, v); }
    public int m_128451_(String k) { return tags.get(k) instanceof Number n ? n.intValue() : 0; }
    public double m_128459_(String k) { return tags.get(k) instanceof Number n ? n.doubleValue() : 0; }
    public String m_128461_(String k) { return tags.get(k) instanceof String s ? s : ""; }
    public boolean m_128471_(String k) { return m_128451_(k) != 0; }
    public void m_128473_(String k) { tags.remove(k); }
    public void put(String k, Object v) { tags.put(k, v); }
    public Object get(String k) { return tags.get(k); }
    public boolean contains(String k) { return tags.containsKey(k); }
    public CompoundTag getCompound(String k) { return tags.get(k) instanceof CompoundTag t ? t : new CompoundTag(); }
    public UUID getUUID(String k) { return (UUID) tags.get(k); }
    public Map<String, Object> values() { return tags; }
    public CompoundTag copy() { CompoundTag c = new CompoundTag(); tags.forEach((k, v) -> c.tags.put(k, v instanceof CompoundTag t ? t.copy() : v)); return c; }
    /**
     * Entries are joined with colon-space and comma-space, where Minecraft's SNBT text puts no
     * spaces.
     */
    @Override public String toString() {
        StringJoiner j = new StringJoiner(", ", "{", "}");
        tags.forEach((k, v) -> j.add(k + ": " + (v instanceof String || v instanceof UUID ? "\"" + v + "\"" : v instanceof double[] d ? Arrays.toString(d)
                : v + (v instanceof Byte ? "b" : v instanceof Float ? "f" : v instanceof Double ? "d" : ""))));
        return j.toString();
    }
}
