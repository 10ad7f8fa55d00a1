// Stand-in for Minecraft's TranslatableContents: a key resolved through the en_us lang files, with
// %s arguments.
package net.minecraft.network.chat.contents;

import java.util.*;
import net.minecraft.locale.*;
import net.minecraft.network.chat.*;

public record TranslatableContents(String key, Object[] args) implements ComponentContents {
    public String m_237508_() {
        return key;
    }

    @Override
    public String resolve() {
        Object[] resolved = Arrays.stream(args)
                .map(arg -> arg instanceof Component component ? component.getString() : String.valueOf(arg)).toArray();
        return String.format(Language.get(key), resolved);
    }
}
