// Stand-in for Minecraft's Language: en_us from every assets/*/lang/en_us.json on the class path.
package net.minecraft.locale;

import java.util.*;
import standin.*;

public final class Language {
    private static Map<String, String> entries;

    private Language() {
    }

    public static synchronized String get(String key) {
        // Always en_us from the class path, not the player's chosen language.
        if (entries == null) {
            entries = new HashMap<>();
            Resources.list("assets", "[^/]+/lang/en_us\\.json").values().forEach(file -> Resources.json(file)
                    .getAsJsonObject().entrySet().forEach(entry -> entries.put(entry.getKey(), entry.getValue().getAsString())));
        }
        return entries.getOrDefault(key, key);
    }
}
