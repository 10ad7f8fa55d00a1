// Stand-in for Touhou Little Maid's crossbow attack task: usable with a crossbow and ammunition.
package com.github.tartaricacid.touhoulittlemaid.entity.task;

import com.github.tartaricacid.touhoulittlemaid.api.task.*;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.*;
import com.github.tartaricacid.touhoulittlemaid.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;

public class TaskCrossBowAttack implements IRangedAttackTask {
    public static final ResourceLocation UID = new ResourceLocation("touhou_little_maid", "crossbow_attack");
    public static final ResourceLocation CROSSBOW = new ResourceLocation("crossbow");

    @Override
    public ResourceLocation getUid() { return UID; }

    public boolean isReady(EntityMaid maid) {
        return hasCrossBow(maid) && hasAmmunition(maid);
    }

    public boolean hasCrossBow(EntityMaid maid) {
        return CROSSBOW.equals(net.minecraft.core.registries.BuiltInRegistries.f_257033_.m_7981_(maid.m_21205_().m_41720_()));
    }

    public boolean hasAmmunition(EntityMaid maid) {
        return ItemsUtil.findStackSlot(maid.getAvailableInv(true), TaskBowAttack::hasArrow) >= 0;
    }

    /**
     * This body is empty, so the task fires nothing; Touhou Little Maid's crossbow task shoots the
     * maid's crossbow.
     */
    @Override
    public void performRangedAttack(EntityMaid maid, LivingEntity target, float velocity) {
    }
}
