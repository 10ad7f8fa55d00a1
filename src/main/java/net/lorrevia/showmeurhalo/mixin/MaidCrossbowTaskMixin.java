/*
 * Makes the maid mod's crossbow attack task accept maids for which
 * MaidRapidBowAttack.usesOffhandBow is true. For those maids both hasCrossBow and hasAmmunition
 * return MaidRapidBowAttack.hasAmmo, so ammo alone decides both checks. All other maids run the
 * original methods.
 */
package net.lorrevia.showmeurhalo.mixin;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.lorrevia.showmeurhalo.compat.MaidRapidBowAttack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.github.tartaricacid.touhoulittlemaid.entity.task.TaskCrossBowAttack", remap = false)
public abstract class MaidCrossbowTaskMixin {
    @Inject(method = {"hasCrossBow", "hasAmmunition"}, at = @At("HEAD"), cancellable = true)
    private void showmeurhalo$acceptOffhandBow(EntityMaid maid, CallbackInfoReturnable<Boolean> callbackInfo) {
        if (MaidRapidBowAttack.usesOffhandBow(maid)) {
            callbackInfo.setReturnValue(MaidRapidBowAttack.hasAmmo(maid));
        }
    }
}
