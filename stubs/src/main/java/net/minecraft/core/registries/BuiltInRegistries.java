// Stand-in for Minecraft's BuiltInRegistries: items, mob effects, entity types, recipe serializers.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;

public final class BuiltInRegistries {
    /**
     * These start empty, unlike Minecraft's, which bootstrap fills with every vanilla entry.
     */
    public static final Registry<Item> f_257033_ = new Registry<>(Registries.f_256913_);
    public static final Registry<MobEffect> f_256974_ = new Registry<>(ResourceKey.createRegistryKey(new ResourceLocation("mob_effect")));
    public static final Registry<EntityType<?>> f_256780_ = new Registry<>(ResourceKey.createRegistryKey(new ResourceLocation("entity_type")));
    public static final Registry<RecipeSerializer<?>> f_256769_ = new Registry<>(ResourceKey.createRegistryKey(new ResourceLocation("recipe_serializer")));

    private BuiltInRegistries() {
    }
}
