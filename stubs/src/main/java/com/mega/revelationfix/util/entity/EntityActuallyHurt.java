// Stand-in for revelationfix's EntityActuallyHurt: health loss that skips the attack checks.
package com.mega.revelationfix.util.entity;

import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;

public class EntityActuallyHurt {
    private final LivingEntity entity;

    public EntityActuallyHurt(LivingEntity entity) {
        this.entity = entity;
    }

    public void actuallyHurt(DamageSource source, float amount, boolean bypassInvulnerability) {
        entity.actuallyHurt(source, amount);
    }
}
