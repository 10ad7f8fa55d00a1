// Stand-in for revelationfix's ModEntities.
package com.mega.revelationfix.common.init;

import com.mega.revelationfix.common.entity.binding.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraftforge.registries.*;

public final class ModEntities {
    public static final RegistryObject<EntityType<RevelationCageEntity>> REVELATION_CAGE_ENTITY =
            new RegistryObject<>(BuiltInRegistries.f_256780_, new ResourceLocation("revelationfix", "revelation_cage"));

    private ModEntities() {
    }
}
