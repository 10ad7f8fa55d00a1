// Stand-in for revelationfix's OdamanePlayerExpandedContext: each player tick, an Odamane wearer is
// given night vision (amplifier 2, hidden, no icon) and, at night, glowing, through selfEffectGive.
package com.mega.revelationfix.safe;

import com.mega.revelationfix.util.entity.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraftforge.event.*;
import net.minecraftforge.eventbus.api.*;

public final class OdamanePlayerExpandedContext {
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_ && ATAHelper2.hasOdamane(event.player)) {
            selfEffectGive(event.player, new MobEffectInstance(MobEffects.f_19611_, 400, 2, false, false, false));
            if (event.player.m_9236_().m_46462_()) {
                selfEffectGive(event.player, new MobEffectInstance(MobEffects.f_19619_, 400, 0, false, false, false));
            }
        }
    }

    public static void selfEffectGive(LivingEntity entity, MobEffectInstance effect) {
        entity.m_7292_(effect);
    }
}
