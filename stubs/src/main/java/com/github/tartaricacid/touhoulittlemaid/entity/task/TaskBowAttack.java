// Stand-in for Touhou Little Maid's bow attack task: with a bow in the maid's main hand, shoots
// that bow's ammunition from her inventory at the target.
package com.github.tartaricacid.touhoulittlemaid.entity.task;

import com.github.tartaricacid.touhoulittlemaid.api.task.*;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.*;
import com.github.tartaricacid.touhoulittlemaid.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.*;
import net.minecraftforge.items.*;

public class TaskBowAttack implements IRangedAttackTask {
    public static final ResourceLocation UID = new ResourceLocation("touhou_little_maid", "ranged_attack");
    private static final double SIGHT_RANGE = 64.0;

    @Override
    public ResourceLocation getUid() { return UID; }

    public boolean canSee(EntityMaid maid, LivingEntity target) {
        return maid.m_20280_(target) <= SIGHT_RANGE * SIGHT_RANGE && !target.m_20145_();
    }

    @Override
    public void performRangedAttack(EntityMaid maid, LivingEntity target, float velocity) {
        if (!(maid.m_21205_().m_41720_() instanceof BowItem bow)) {
            return;
        }
        IItemHandler inventory = maid.getAvailableInv(true);
        int slot = ItemsUtil.findStackSlot(inventory, bow.m_6437_());
        if (slot < 0) {
            return;
        }
        inventory.getStackInSlot(slot).m_41774_(1);
        AbstractArrow arrow = createArrow(maid);
        double dx = target.m_20185_() - maid.m_20185_();
        double dy = target.m_20227_(1.0 / 3.0) - arrow.m_20186_();
        double dz = target.m_20189_() - maid.m_20189_();
        arrow.m_6686_(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.2, dz, 1.6F * velocity, 0.0F);
        maid.m_9236_().m_7967_(arrow);
    }

    protected AbstractArrow createArrow(EntityMaid maid) {
        return new Arrow(maid.m_9236_(), maid);
    }

    public static boolean hasArrow(ItemStack stack) {
        return stack.m_41720_() == Items.ARROW;
    }
}
