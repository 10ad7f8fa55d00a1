// Stand-in for revelationfix's ModEntities.
package com.mega.revelationfix.common.init;

import com.mega.revelationfix.common.entity.binding.RevelationCageEntity;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    public static final RegistryObject<EntityType<RevelationCageEntity>> REVELATION_CAGE_ENTITY =
            new RegistryObject<>(BuiltInRegistries.f_256780_, new ResourceLocation("revelationfix", "revelation_cage"));

    private ModEntities() {
    }
}
