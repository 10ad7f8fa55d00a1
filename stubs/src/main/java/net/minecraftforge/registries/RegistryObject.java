// Stand-in for Forge's RegistryObject: a registry entry looked up by id.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public final class RegistryObject<T> implements Supplier<T> {
    private final Registry<? super T> registry;
    private final ResourceLocation id;

    public RegistryObject(Registry<? super T> registry, ResourceLocation id) {
        this.registry = registry;
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // Reads the registry per call, unlike Forge's cached, event-updated reference.
        return (T) Objects.requireNonNull(registry.m_7745_(id), () -> "Registry Object not present: " + id);
    }
}
