// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.*;

public class MutableComponent implements Component {
    private final ComponentContents contents;
    private final Set<ChatFormatting> styles = EnumSet.noneOf(ChatFormatting.class);

    public MutableComponent(ComponentContents contents) {
        this.contents = contents;
    }

    /**
     * Formats just pile up in a set here; in Minecraft a new colour replaces the old one.
     */
    public MutableComponent m_130940_(ChatFormatting format) {
        styles.add(format);
        return this;
    }

    @Override public ComponentContents m_214077_() { return contents; }
    @Override public Set<ChatFormatting> styles() { return styles; }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(contents);
        copy.styles.addAll(styles);
        return copy;
    }
}
