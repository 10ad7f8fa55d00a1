// Stand-in for revelationfix's RevelationCageEntity: a visual that ages each tick and removes
// itself past its max age.
package com.mega.revelationfix.common.entity.binding;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class RevelationCageEntity extends Entity {
    private boolean itemBase = true;
    private int maxAge = 20;
    private int aliveTicks;

    public RevelationCageEntity(EntityType<?> type, Level level, LivingEntity owner) {
        super(type, level);
    }

    public void setItemBase(boolean itemBase) { this.itemBase = itemBase; }
    public int getMaxAge() { return maxAge; }
    public void setMaxAge(int maxAge) { this.maxAge = maxAge; }
    public int getAliveTicks() { return aliveTicks; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (++aliveTicks > maxAge) {
            m_146870_();
        }
    }
}
