/*
 * Filters the effects that OdamanePlayerExpandedContext.selfEffectGive applies to an entity,
 * cancelling the call for two effect types under different conditions.
 */
package net.lorrevia.showmeurhalo.mixin;

import net.lorrevia.showmeurhalo.OdamaneNightVision;
import net.lorrevia.showmeurhalo.config.ShowMeYourHaloConfig;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.mega.revelationfix.safe.OdamanePlayerExpandedContext", remap = false)
public abstract class OdamanePlayerExpandedContextMixin {
    /**
     * Because && binds tighter than ||, the MobEffects.f_19619_ branch depends only on
     * REMOVE_ODAMANE_NIGHT_GLOWING. The MobEffects.f_19611_ branch ignores that option and needs
     * only a Player for whom OdamaneNightVision.isDisabled is true. The handler is static because
     * the target method is.
     */
    @Inject(method = "selfEffectGive", at = @At("HEAD"), cancellable = true, remap = false)
    private static void showmeurhalo$removeNightGlowing(LivingEntity entity,
            MobEffectInstance effect,
            CallbackInfo callbackInfo) {
        // When the config option is on, MobEffects.f_19619_ is suppressed, and night vision while a
        // player has it disabled; every other effect passes through selfEffectGive unchanged.
        if (ShowMeYourHaloConfig.REMOVE_ODAMANE_NIGHT_GLOWING.get()
                && effect.m_19544_() == MobEffects.f_19619_
                || effect.m_19544_() == MobEffects.f_19611_
                        && entity instanceof Player player && OdamaneNightVision.isDisabled(player)) {
            callbackInfo.cancel();
        }
    }
}
