/*
 * On every tick, lets a living entity wearing an End halo harm certain mob types within 16 blocks,
 * and shows a cage entity on the wearer while hits land. Each server-side living tick finds
 * targets by a bounding-box query, narrowed to a true 16-block radius and a registry-id check. It
 * hits each target with every damage source the revelation mod builds for the wearer, then spawns,
 * moves or extends the wearer's cage. The visuals map is shared by the tick handler, a server-tick
 * cleanup that drops entries for gone, dead or halo-less wearers and for removed or cross-level
 * cages, and a server-stop handler that empties it. The handlers are instance methods, so an
 * instance must be registered on the event bus.
 */
package net.lorrevia.showmeurhalo.apostle;

import com.Polarice3.Goety.common.effects.GoetyEffects;
import com.mega.revelationfix.common.apollyon.common.DeathPerformance;
import com.mega.revelationfix.common.entity.binding.RevelationCageEntity;
import com.mega.revelationfix.common.init.ModEntities;
import com.mega.revelationfix.safe.DamageSourceInterface;
import com.mega.revelationfix.util.LivingEntityEC;
import com.mega.revelationfix.util.entity.EntityActuallyHurt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;

public final class OdamaneTargetingHandler {

    /**
     * Radius in blocks; it is squared to 256 for the distance filter, so the box query is trimmed
     * to a sphere.
     */
    private static final double RANGE = 16.0;

    // Whether the mods providing the target entities are loaded.
    private final boolean alexsMobsLoaded = ModList.get().isLoaded("alexsmobs");
    /**
     * Read once when the handler is built, so a target type counts only if its mod was loaded at
     * that point.
     */
    private final boolean endermanOverhaulLoaded = ModList.get().isLoaded("endermanoverhaul");

    /**
     * Fixed-seed source that picks each hit's damage path and the hurt sound's volume and pitch.
     */
    private final RandomSource random = RandomSource.m_216335_(666L);
    /**
     * Keyed by wearer, with one cage per wearer; a cage is replaced once it is removed or sits in
     * another level.
     */
    private final Map<LivingEntity, RevelationCageEntity> visuals = new HashMap<>();

    @SubscribeEvent
    public void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity wearer = event.getEntity();
        if (!(wearer.m_9236_() instanceof ServerLevel level) || !wearer.m_6084_() || !ApostleHaloHandler.hasEndHalo(wearer)) {
            return;
        }

        boolean targetDamaged = false;
        List<LivingEntity> nearby = level.m_6443_(
                LivingEntity.class,
                wearer.m_20191_().m_82400_(RANGE),
                entity -> entity != wearer && entity.m_6084_() && wearer.m_20280_(entity) <= RANGE * RANGE
                        && isTarget(
                                BuiltInRegistries.f_256780_.m_7981_(entity.m_6095_()),
                                alexsMobsLoaded,
                                endermanOverhaulLoaded
                        )
        );

        for (LivingEntity target : nearby) {
            targetDamaged |= damageTarget(wearer, target);
        }

        RevelationCageEntity visual = visuals.get(wearer);
        // A stale cage is forgotten here so a fresh one can be spawned below on a damaging tick.
        if (visual != null && (visual.m_213877_() || visual.m_9236_() != level)) {
            visuals.remove(wearer);
            visual = null;
        }

        if (targetDamaged) {
            if (visual == null) {
                visual = new RevelationCageEntity(ModEntities.REVELATION_CAGE_ENTITY.get(), level, wearer);
                visual.setItemBase(false);
                // A new cage starts with a max age of 1, so it stays short unless later damaging
                // ticks extend it.
                visual.setMaxAge(1);
                visual.m_6034_(wearer.m_20185_(), wearer.m_20227_(0.5), wearer.m_20189_());
                if (level.m_7967_(visual)) {
                    visuals.put(wearer, visual);
                }
            }
        }

        if (visual != null) {
            visual.m_6034_(wearer.m_20185_(), wearer.m_20227_(0.5), wearer.m_20189_());
            if (targetDamaged) {
                // Each damaging tick sets the max age one tick past the current age, so the cage
                // is extended only while hits keep landing.
                visual.setMaxAge(Math.max(1, visual.getAliveTicks() + 1));
            }
        }
    }

    private static boolean isTarget(ResourceLocation type, boolean alexsMobsLoaded, boolean endermanOverhaulLoaded) {
        // Matches seagull and crimson_mosquito under the alexsmobs namespace and end_enderman
        // under endermanoverhaul, each only when that mod is loaded.
        return alexsMobsLoaded
                && type.m_135827_().equals("alexsmobs")
                && (type.m_135815_().equals("seagull") || type.m_135815_().equals("crimson_mosquito"))
            || endermanOverhaulLoaded
                && type.m_135827_().equals("endermanoverhaul")
                && type.m_135815_().equals("end_enderman");
    }

    private boolean damageTarget(LivingEntity wearer, LivingEntity target) {
        // Scales with max health: 40 gives 40/17/20/20 ≈ 0.0059 plus 0.01, about 0.016 per hit,
        // while 6800 gives 1.01.
        final float damage = target.m_21233_() / 17.0F / 20.0F / 20.0F + 0.01F;
        final float previousHealth = target.m_21223_();
        final float previousAbsorption = target.m_6103_();

        // Movement speed and knockback resistance are overridden only while the hits are applied.
        final AttributeInstance movement = target.m_21051_(Attributes.f_22279_);
        final AttributeInstance knockback = target.m_21051_(Attributes.f_22278_);
        final double movementBase = movement == null ? 0.0 : movement.m_22115_();
        final double knockbackBase = knockback == null ? 0.0 : knockback.m_22115_();
        boolean damaged = false;

        try {
            // Zero speed and full knockback resistance pin the target during the hits, and the
            // finally block restores the saved base values even if a hit throws.
            if (movement != null) movement.m_22100_(0.0);
            if (knockback != null) knockback.m_22100_(1.0);
            // The 20-tick Cursed effect is added only when the target lacks it.
            if (!target.m_21023_(GoetyEffects.CURSED.get())) {
                target.m_7292_(new MobEffectInstance(GoetyEffects.CURSED.get(), 20, 0));
            }
            ((LivingEntityEC) target).revelationfix$livingECData().banHealingTime = 20;

            // One hit per source, each set to bypass armour; a coin flip picks either the normal
            // hurt call, whose success marks the target damaged, or the direct hurt path.
            for (DamageSource source : DeathPerformance.damageSourcesFromForge(wearer)) {
                ((DamageSourceInterface) source).revelationfix$setBypassArmor(true);
                if (random.m_188499_()) {
                    if (target.m_6469_(source, damage)) {
                        damaged = true;
                        // Clearing invulnerability frames lets the next source in this loop land
                        // within the same tick.
                        target.f_19802_ = 0;
                    }
                } else {
                    new EntityActuallyHurt(target).actuallyHurt(source, damage, true);
                    target.f_19802_ = 0;
                }
            }
        } finally {
            if (movement != null) movement.m_22100_(movementBase);
            if (knockback != null) knockback.m_22100_(knockbackBase);
        }

        // The direct path returns nothing, so a drop in health or in absorption also counts as
        // damage.
        damaged |= target.m_21223_() < previousHealth || target.m_6103_() < previousAbsorption;
        if (damaged) {
            target.m_5496_(SoundEvents.f_11936_, 2.0F + random.m_188501_(), random.m_188501_() * 0.7F + 0.3F);
        }
        return damaged;
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Cleanup runs only in the END phase, once per server tick.
        if (event.phase != TickEvent.Phase.END) return;
        // Drops entries whose wearer is removed, dead or without an End halo, or whose cage is
        // removed or in a different level from the wearer.
        visuals.entrySet().removeIf(entry ->
                entry.getKey().m_213877_()
                        || !entry.getKey().m_6084_()
                        || entry.getValue().m_213877_()
                        || entry.getKey().m_9236_() != entry.getValue().m_9236_()
                        || !ApostleHaloHandler.hasEndHalo(entry.getKey())
        );
    }

    @SubscribeEvent
    public void onServerStopped(ServerStoppedEvent event) {
        // Releases all wearer and cage references when the server stops.
        visuals.clear();
    }
}
