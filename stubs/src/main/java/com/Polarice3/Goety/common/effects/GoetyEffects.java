// Stand-in for Goety's GoetyEffects (CURSED, registered by the host while Goety is loaded).
package com.Polarice3.Goety.common.effects;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.RegistryObject;

public final class GoetyEffects {
    public static final RegistryObject<MobEffect> CURSED = new RegistryObject<>(BuiltInRegistries.f_256974_, new ResourceLocation("goety", "cursed"));

    private GoetyEffects() {
    }
}
