// Stand-in for Goety's GoetyEffects (CURSED, registered by the host while Goety is loaded).
package com.Polarice3.Goety.common.effects;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.effect.*;
import net.minecraftforge.registries.*;

public final class GoetyEffects {
    public static final RegistryObject<MobEffect> CURSED = new RegistryObject<>(BuiltInRegistries.f_256974_, new ResourceLocation("goety", "cursed"));

    private GoetyEffects() {
    }
}
