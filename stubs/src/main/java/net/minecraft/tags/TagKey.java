// Stand-in for Minecraft's TagKey; its members come from the tag files on the class path
// (data/<ns>/tags/<registry folder>/<path>.json, "#ns:path" entries included).
package net.minecraft.tags;

import com.google.gson.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import standin.*;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    public boolean holds(ResourceLocation id) {
        String folder = registry.location().m_135815_().equals("item") ? "items" : registry.location().m_135815_();
        JsonElement json = Resources.json("data/" + location.m_135827_() + "/tags/" + folder + "/" + location.m_135815_() + ".json");
        if (json == null) {
            return false;
        }
        for (JsonElement value : json.getAsJsonObject().getAsJsonArray("values")) {
            String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
            // A referenced tag with no file matches nothing here; Minecraft fails to load a tag
            // with a required reference to a missing tag.
            if (entry.startsWith("#") ? new TagKey<>(registry, new ResourceLocation(entry.substring(1))).holds(id)
                    : new ResourceLocation(entry).equals(id)) {
                return true;
            }
        }
        return false;
    }
}
