// Stand-in for Minecraft's EntityType: a factory with its size and default attributes.
package net.minecraft.world.entity;

import java.util.*;
import java.util.function.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;

public final class EntityType<T extends Entity> {
    private final BiFunction<EntityType<T>, Level, T> factory;
    private final Map<Attribute, Double> attributes;

    public EntityType(BiFunction<EntityType<T>, Level, T> factory, Map<Attribute, Double> attributes) {
        this.factory = factory;
        this.attributes = attributes;
    }

    /**
     * Always calls the factory, unlike Minecraft, which returns null for a disabled type.
     */
    public T m_20615_(Level level) { return factory.apply(this, level); }

    public Map<Attribute, Double> attributes() { return attributes; }
}
