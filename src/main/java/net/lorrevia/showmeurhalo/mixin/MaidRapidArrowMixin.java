/*
 * Changes how arrows carrying the MaidRapidBowAttack.RAPID_ARROW flag in their persistent data
 * deal damage and how long they stay in the world. On entity hits they get a damage source of one
 * of two showmeurhalo damage types. After hitting a block, or on any tick that starts while
 * f_36703_ is set, they are removed. Arrows without the flag keep their usual behaviour.
 */
package net.lorrevia.showmeurhalo.mixin;

import net.lorrevia.showmeurhalo.compat.MaidRapidBowAttack;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractArrow.class)
public abstract class MaidRapidArrowMixin {
    /**
     * Shadowed field f_36703_, aliased inGround, read at the start of each tick.
     */
    @Shadow(remap = false, aliases = "inGround")
    private boolean f_36703_;

    /**
     * Damage-type keys that are looked up by these ids in the level's damage-type registry on each
     * hit.
     */
    @Unique
    private static final ResourceKey<DamageType> showmeurhalo$rapidDamage = ResourceKey.m_135785_(
            Registries.f_268580_,
            ResourceLocation.fromNamespaceAndPath("showmeurhalo", "maid_rapid_arrow"));

    @Unique
    private static final ResourceKey<DamageType> showmeurhalo$revelationDamage = ResourceKey.m_135785_(
            Registries.f_268580_,
            ResourceLocation.fromNamespaceAndPath("showmeurhalo", "maid_revelation_arrow"));

    @Redirect(
            method = "onHitEntity",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/damagesource/DamageSources;arrow(Lnet/minecraft/world/entity/projectile/AbstractArrow;Lnet/minecraft/world/entity/Entity;)Lnet/minecraft/world/damagesource/DamageSource;"
            )
    )
    private DamageSource showmeurhalo$arrowDamage(DamageSources sources,
            AbstractArrow arrow,
            Entity owner) {
        // Unflagged arrows get the same source the original call would have produced.
        if (!arrow.getPersistentData().m_128471_(MaidRapidBowAttack.RAPID_ARROW)) {
            return sources.m_269418_(arrow, owner);
        }

        // The REVELATION_ARROW flag selects the revelation type; a flagged arrow without it uses
        // the plain rapid type.
        ResourceKey<DamageType> type = arrow.getPersistentData()
                .m_128471_(MaidRapidBowAttack.REVELATION_ARROW)
                ? showmeurhalo$revelationDamage
                : showmeurhalo$rapidDamage;
        // The source is built from the holder looked up through the level's registry access, with
        // the arrow as the direct entity and owner as the causing entity.
        return new DamageSource(arrow.m_9236_().m_9598_()
                .m_175515_(Registries.f_268580_)
                .m_246971_(type), arrow, owner);
    }

    @Inject(method = "onHitBlock", at = @At("TAIL"))
    private void showmeurhalo$discardOnLanding(BlockHitResult hit, CallbackInfo callbackInfo) {
        AbstractArrow arrow = (AbstractArrow) (Object) this;
        // Removal at the tail lets the rest of the block-hit handling run first.
        if (arrow.getPersistentData().m_128471_(MaidRapidBowAttack.RAPID_ARROW)) {
            arrow.m_146870_();
        }
    }

    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void showmeurhalo$discardLoadedArrow(CallbackInfo callbackInfo) {
        AbstractArrow arrow = (AbstractArrow) (Object) this;
        // Catches flagged arrows that are already in the ground when a tick starts, such as one
        // restored with its saved persistent data. Cancelling skips the rest of the tick for the
        // removed arrow.
        if (f_36703_ && arrow.getPersistentData().m_128471_(MaidRapidBowAttack.RAPID_ARROW)) {
            arrow.m_146870_();
            callbackInfo.cancel();
        }
    }
}
