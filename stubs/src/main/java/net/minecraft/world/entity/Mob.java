// Stand-in for Minecraft's Mob (and PathfinderMob): look control and the custom server AI step.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.control.*;
import net.minecraft.world.level.*;

public class Mob extends LivingEntity {
    private final LookControl lookControl = new LookControl();

    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public LookControl m_21563_() { return lookControl; }

    @Override
    protected void serverAiStep() {
        m_8024_();
    }

    protected void m_8024_() {
    }
}
