// Stand-in for revelationfix's ATAHelper2: an entity "has Odamane" while it wears Halo of the End.
package com.mega.revelationfix.util.entity;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import top.theillusivec4.curios.api.*;

public final class ATAHelper2 {
    private static final ResourceLocation HALO_OF_THE_END = new ResourceLocation("goety_revelation", "halo_of_the_end");

    private ATAHelper2() {
    }

    public static boolean hasOdamane(LivingEntity entity) {
        return CuriosApi.getCuriosInventory(entity).resolve().map(inventory -> inventory.isEquipped(
                stack -> HALO_OF_THE_END.equals(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_())))).orElse(false);
    }
}
