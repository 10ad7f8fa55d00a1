// Stand-in for Minecraft's ListTag.
package net.minecraft.nbt;

import java.util.*;

public class ListTag extends ArrayList<Tag> implements Tag {
    @Override public byte m_7060_() { return 9; }

    /**
     * Minecraft's list keeps this type and rejects mismatched elements.
     */
    public byte elementType() { return isEmpty() ? 0 : get(0).m_7060_(); }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        forEach(tag -> copy.add(tag.m_6426_()));
        return copy;
    }
}
