/*
 * Rescales the damage that LivingEntity returns after armor, so that armor and toughness count
 * only in proportion to the multiplier ApostleHaloHandler gives for the damage source. The
 * injection runs where getDamageAfterArmorAbsorb returns. It multiplies the value about to be
 * returned by the ratio of the damage with scaled armor to the damage with full armor.
 */
package net.lorrevia.showmeurhalo.mixin;

import net.lorrevia.showmeurhalo.apostle.ApostleHaloHandler;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Applies only when the multiplier is below 1 and the source does not bypass armor, by rescaling
 * the armor-reduced damage that has already been returned.
 */
@Mixin(value = LivingEntity.class, priority = 900)
public abstract class ApostleArmorPenetrationMixin {
    @Inject(method = "getDamageAfterArmorAbsorb", at = @At("RETURN"), cancellable = true)
    private void showmeurhalo$applyPenetration(DamageSource source, float originalDamage,
            CallbackInfoReturnable<Float> callbackInfo) {
        float multiplier = ApostleHaloHandler.armorMultiplier(source);
        if (multiplier >= 1.0F || source.m_269533_(DamageTypeTags.f_268490_)) {
            return;
        }

        LivingEntity target = (LivingEntity) (Object) this;
        float armor = (float) target.m_21133_(Attributes.f_22284_);
        float toughness = (float) target.m_21133_(Attributes.f_22285_);
        float vanillaDamage = CombatRules.m_19272_(originalDamage, armor, toughness);
        // A zero full-armor result would make the ratio below divide by zero, so such hits keep
        // the returned value.
        if (vanillaDamage <= 0F) {
            return;
        }

        // Example: if CombatRules.m_19272_ gives 6 with full armor and 8 with armor and toughness
        // scaled by 0.5, a returned 6 becomes 6 * 8 / 6 = 8. Using a ratio keeps any change
        // already made to the returned value, scaled in proportion.
        float penetratedDamage = CombatRules.m_19272_(originalDamage, armor * multiplier, toughness * multiplier);
        callbackInfo.setReturnValue(callbackInfo.getReturnValue() * penetratedDamage / vanillaDamage);
    }
}
