/*
 * Gives maids a rapid-fire mode driven from the server AI step instead of their normal attack
 * timing. After each Brain tick, a rapid maid with a live, visible target fires one shot by
 * calling m_6504_ while a per-instance flag is set. The HEAD injection on that same method cancels
 * every call for a rapid maid made without the flag, so the normal attack path cannot add shots.
 * The redirect then chooses which task actually fires.
 */
package net.lorrevia.showmeurhalo.mixin;

import com.github.tartaricacid.touhoulittlemaid.api.task.IRangedAttackTask;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.lorrevia.showmeurhalo.compat.MaidRapidBowAttack;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid", remap = false)
@Pseudo
public abstract class MaidRangedAttackMixin {
    /**
     * True only while the self-issued shot runs; it tells the cancel check below which call to let
     * through.
     */
    @Unique
    private boolean showmeurhalo$rapidShooting;

    /**
     * Injecting right after Brain.tick means the target memory read below reflects this tick's
     * brain update.
     */
    @Inject(
            method = {"customServerAiStep", "m_8024_"},
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/ai/Brain;tick(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/entity/LivingEntity;)V",
                    shift = At.Shift.AFTER,
                    remap = true),
            remap = false)
    private void showmeurhalo$shootEveryTick(CallbackInfo callbackInfo) {
        EntityMaid maid = (EntityMaid) (Object) this;
        // Non-rapid, dead or sitting maids take no rapid shot, nor do maids for which m_5803_ is
        // true.
        if (!MaidRapidBowAttack.isRapid(maid) || !maid.m_6084_() || maid.isMaidInSittingPose() || maid.m_5803_()) {
            return;
        }

        LivingEntity target = maid.m_6274_()
                .m_21952_(MemoryModuleType.f_26372_)
                .orElse(null);
        if (target == null || !target.m_6084_() || !MaidRapidBowAttack.canSee(maid, target)) {
            return;
        }

        maid.m_5810_();
        maid.m_21563_().m_24946_(target.m_20185_(), target.m_20188_(), target.m_20189_());
        showmeurhalo$rapidShooting = true;
        try {
            maid.m_6504_(target, 1.0F);
        } finally {
            showmeurhalo$rapidShooting = false;
        }
    }

    @Inject(method = {"performRangedAttack", "m_6504_"}, at = @At("HEAD"), cancellable = true, remap = false)
    private void showmeurhalo$preventDuplicateShots(LivingEntity target, float velocity,
            CallbackInfo callbackInfo) {
        // Non-rapid maids always pass through; for rapid maids only the call made inside
        // shootEveryTick proceeds.
        if (!showmeurhalo$rapidShooting && MaidRapidBowAttack.isRapid((EntityMaid) (Object) this)) {
            callbackInfo.cancel();
        }
    }

    @Redirect(
            method = {"performRangedAttack", "m_6504_"},
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/github/tartaricacid/touhoulittlemaid/api/task/IRangedAttackTask;"
                            + "performRangedAttack(Lcom/github/tartaricacid/touhoulittlemaid/entity/passive/EntityMaid;"
                            + "Lnet/minecraft/world/entity/LivingEntity;F)V",
                    remap = false),
            remap = false)
    private void showmeurhalo$useOffhandBow(IRangedAttackTask task, EntityMaid maid, LivingEntity target,
            float velocity) {
        // Maids for which usesOffhandBow is true shoot through MaidRapidBowAttack.bowTask()
        // instead of the task the method was about to call.
        if (MaidRapidBowAttack.usesOffhandBow(maid)) {
            MaidRapidBowAttack.bowTask().performRangedAttack(maid, target, velocity);
        } else {
            task.performRangedAttack(maid, target, velocity);
        }
    }
}
