// Stand-in for Minecraft's NBT Tag: compounds and lists are tags; other values are kept as plain
// Java values (Byte, Integer, Double, String, int[]) with vanilla's type ids.
package net.minecraft.nbt;

public interface Tag extends java.io.Serializable {
    int f_178203_ = 10;

    byte m_7060_();

    Tag m_6426_();

    static byte idOf(Object value) {
        if (value instanceof Tag tag) return tag.m_7060_();
        if (value instanceof Byte) return 1;
        if (value instanceof Integer) return 3;
        if (value instanceof Long) return 4;
        if (value instanceof Double) return 6;
        if (value instanceof String) return 8;
        if (value instanceof int[]) return 11;
        throw new IllegalArgumentException("Not an NBT value: " + value);
    }
}
