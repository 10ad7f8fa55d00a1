package net.lorrevia.showmeurhalo.mixin;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.lorrevia.showmeurhalo.compat.MaidRapidBowAttack;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Pseudo because the target class may be absent; the plugin applies this only when
 * touhou_little_maid is loaded.
 */
@Pseudo
@Mixin(targets = "com.github.tartaricacid.touhoulittlemaid.entity.task.TaskBowAttack", remap = false)
public abstract class MaidBowTaskMixin {
    /**
     * Hands the arrow the bow task shoots, with its maid, to prepareArrow before the arrow enters
     * the level.
     */
    @Redirect(
            method = "performRangedAttack",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/Level;m_7967_(Lnet/minecraft/world/entity/Entity;)Z",
                    remap = false),
            remap = false)
    private boolean showmeurhalo$prepareArrow(Level level, Entity entity, EntityMaid maid, LivingEntity target,
            float velocity) {
        if (entity instanceof AbstractArrow arrow) {
            MaidRapidBowAttack.prepareArrow(maid, arrow);
        }
        return level.m_7967_(entity);
    }

    /**
     * The bow task reads the main hand; it gets the stack that does the shooting instead, so an
     * offhand bow shoots.
     */
    @Redirect(
            method = "performRangedAttack",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/github/tartaricacid/touhoulittlemaid/entity/passive/EntityMaid;m_21205_()Lnet/minecraft/world/item/ItemStack;",
                    remap = false),
            remap = false)
    private ItemStack showmeurhalo$shootingWeapon(EntityMaid maid) {
        return MaidRapidBowAttack.weapon(maid);
    }
}
