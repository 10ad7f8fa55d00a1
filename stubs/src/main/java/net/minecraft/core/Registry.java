// Stand-in for Minecraft's Registry (and Forge's IForgeRegistry): ids to objects, both ways.
package net.minecraft.core;

import java.util.*;
import java.util.function.*;
import net.minecraft.resources.*;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new LinkedHashMap<>();
    private final Function<ResourceLocation, T> loader;

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this(key, null);
    }

    public Registry(ResourceKey<? extends Registry<T>> key, Function<ResourceLocation, T> loader) {
        this.key = key;
        this.loader = loader;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    public <V extends T> V register(ResourceLocation id, V value) {
        // Overwrites an existing id here, where Minecraft's registry rejects duplicates and frozen
        // registries.
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    public void unregisterIf(java.util.function.Predicate<ResourceLocation> filter) {
        byId.keySet().removeIf(filter);
        ids.values().removeIf(filter);
    }

    public ResourceLocation m_7981_(T value) { return ids.get(value); }

    public T m_7745_(ResourceLocation id) {
        T value = byId.get(id);
        // Unknown ids may be built by the loader and registered on lookup; Minecraft's registry
        // just returns null.
        if (value == null && loader != null) {
            value = loader.apply(id);
            if (value != null) {
                register(id, value);
            }
        }
        return value;
    }

    public Holder<T> m_246971_(ResourceKey<T> id) {
        T value = m_7745_(id.location());
        if (value == null) {
            throw new IllegalStateException("Missing key in " + key.location() + ": " + id.location());
        }
        return new Holder<>(id, value);
    }

    public Map<ResourceLocation, T> entries() { return byId; }
}
