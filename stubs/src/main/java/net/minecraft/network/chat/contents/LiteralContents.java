// Stand-in for Minecraft's LiteralContents.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.*;

public record LiteralContents(String text) implements ComponentContents {
    @Override
    public String resolve() {
        return text;
    }
}
