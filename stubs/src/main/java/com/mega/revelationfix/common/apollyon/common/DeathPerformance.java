// Stand-in for revelationfix's DeathPerformance: the damage sources an entity causes.
package com.mega.revelationfix.common.apollyon.common;

import java.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;

public final class DeathPerformance {
    private DeathPerformance() {
    }

    public static List<DamageSource> damageSourcesFromForge(LivingEntity entity) {
        DamageSources sources = entity.m_9236_().m_269111_();
        return List.of(sources.source(entity instanceof Player ? DamageTypes.PLAYER_ATTACK : DamageTypes.MOB_ATTACK, entity, entity),
                sources.source(DamageTypes.MAGIC, entity, entity), sources.source(DamageTypes.GENERIC, entity, entity));
    }
}
