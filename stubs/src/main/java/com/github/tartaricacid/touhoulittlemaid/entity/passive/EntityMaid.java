// Stand-in for Touhou Little Maid's EntityMaid: a task, an inventory, sitting, a brain ticked in
// the server AI step, MaidTickEvent on each tick, and ranged attacks handed to the task.
package com.github.tartaricacid.touhoulittlemaid.entity.passive;

import com.github.tartaricacid.touhoulittlemaid.api.event.*;
import com.github.tartaricacid.touhoulittlemaid.api.task.*;
import com.github.tartaricacid.touhoulittlemaid.entity.task.*;
import net.minecraft.world.entity.ai.memory.*;
import net.minecraft.world.item.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.items.*;

public class EntityMaid extends Mob {
    private final IItemHandler.ItemStackHandler inventory = new IItemHandler.ItemStackHandler(15);
    private IMaidTask task = new TaskAttack();
    private boolean sitting;

    public EntityMaid(EntityType<? extends EntityMaid> type, Level level) {
        super(type, level);
        // Her ranged behaviour: a shot every 20 ticks at the remembered target while armed for a ranged task.
        getMaidBrain().behaviors.add((server, maid) -> {
            LivingEntity target = maid.m_6274_().m_21952_(MemoryModuleType.f_26372_).orElse(null);
            boolean armed = task instanceof TaskCrossBowAttack crossbow ? crossbow.isReady(maid)
                    : task instanceof TaskBowAttack && maid.m_21205_().m_41720_() instanceof BowItem;
            if (target != null && armed && maid.f_19797_ % 20 == 0) {
                maid.m_6504_(target, 1.0F);
            }
        });
    }

    public IMaidTask getTask() { return task; }
    public void setTask(IMaidTask task) { this.task = task; }
    public IItemHandler.ItemStackHandler getAvailableInv(boolean handsFirst) { return inventory; }
    public boolean isMaidInSittingPose() { return sitting; }
    public void setInSittingPose(boolean sitting) { this.sitting = sitting; }

    @SuppressWarnings("unchecked")
    public Brain<EntityMaid> getMaidBrain() { return (Brain<EntityMaid>) m_6274_(); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new MaidTickEvent(this));
    }

    @Override
    protected void m_8024_() {
        getMaidBrain().tick((ServerLevel) level, this);
    }

    public void m_6504_(LivingEntity target, float velocity) {
        if (task instanceof IRangedAttackTask ranged) {
            ranged.performRangedAttack(this, target, velocity);
        }
    }
}
