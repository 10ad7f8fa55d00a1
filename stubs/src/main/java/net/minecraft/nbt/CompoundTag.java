// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    final Map<String, Object> values = new LinkedHashMap<>();

    @Override public byte m_7060_() { return 10; }


    /**
     * This stub returns the tag just stored, while Minecraft's put returns the tag it replaced, or
     * null.
     */
    public Tag m_128365_(String key, Tag tag) { values.put(key, tag); return tag; }
    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
    public void m_128347_(String key, double value) { values.put(key, value); }
    public void m_128359_(String key, String value) { values.put(key, value); }
    public void m_128362_(String key, UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        values.put(key, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    public boolean m_128425_(String key, int type) {
        Object value = values.get(key);
        if (value == null) return false;
        byte id = Tag.idOf(value);
        return id == type || type == 99 && id >= 1 && id <= 6;
    }

    public boolean m_128403_(String key) { return values.get(key) instanceof int[] ints && ints.length == 4; }

    public UUID m_128342_(String key) {
        int[] ints = (int[]) values.get(key);
        return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
    }

    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }
    public ListTag m_128437_(String key, int type) {
        return values.get(key) instanceof ListTag list && (list.isEmpty() || list.elementType() == type) ? list : new ListTag();
    }
    public boolean m_128471_(String key) { return number(key).byteValue() != 0; }
    public double m_128459_(String key) { return number(key).doubleValue(); }
    public String m_128461_(String key) { return values.get(key) instanceof String value ? value : ""; }

    private Number number(String key) { return values.get(key) instanceof Number number ? number : 0; }

    public void m_128473_(String key) { values.remove(key); }


    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, copyOf(value)));
        return copy;
    }

    static Object copyOf(Object value) {
        return value instanceof Tag tag ? tag.m_6426_() : value instanceof int[] ints ? ints.clone() : value;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CompoundTag tag) || !tag.values.keySet().equals(values.keySet())) return false;
        return values.entrySet().stream().allMatch(entry -> Arrays.deepEquals(
                new Object[] {entry.getValue()}, new Object[] {tag.values.get(entry.getKey())}));
    }

    /**
     * The hash covers only the keys, unlike Minecraft, whose hash covers the whole map of tags.
     */
    @Override
    public int hashCode() { return values.keySet().hashCode(); }
}
