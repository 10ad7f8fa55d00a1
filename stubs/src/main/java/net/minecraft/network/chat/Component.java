// Stand-in for Minecraft's Component: translatable and literal text with styles and siblings.
package net.minecraft.network.chat;

import net.minecraft.*;
import net.minecraft.network.chat.contents.*;

public interface Component {
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(new TranslatableContents(key, new Object[0]));
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(new TranslatableContents(key, args));
    }

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(new LiteralContents(text));
    }

    ComponentContents m_214077_();

    MutableComponent m_6881_();

    java.util.Set<ChatFormatting> styles();

    /**
     * Only this component's own contents are read here; Minecraft also appends its siblings' text.
     */
    default String getString() {
        return m_214077_().resolve();
    }
}
