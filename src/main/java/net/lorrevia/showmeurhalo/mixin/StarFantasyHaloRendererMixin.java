/*
 * Defers the HaloCurioRenderer target for client players whose stack
 * HaloRenderer.isStarFantasyHalo accepts, cancelling its render unless HaloRenderer is replaying.
 * Other entities, other stacks and replayed calls run the original method.
 */
package net.lorrevia.showmeurhalo.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.lorrevia.showmeurhalo.client.HaloRenderer;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import top.theillusivec4.curios.api.SlotContext;

@Pseudo
@Mixin(targets = "com.starfantasy.goety.client.HaloCurioRenderer", remap = false)
public abstract class StarFantasyHaloRendererMixin {
    @Inject(method = "render", at = @At("HEAD"), cancellable = true, remap = false)
    private void showmeurhalo$defer(ItemStack stack,
            SlotContext slotContext,
            PoseStack poses,
            RenderLayerParent<?, ?> parent,
            MultiBufferSource buffers,
            int packedLight,
            float limbSwing,
            float limbSwingAmount,
            float partialTick,
            float ageInTicks,
            float netHeadYaw,
            float headPitch,
            CallbackInfo callbackInfo) {
        // All three conditions must hold to cancel. For example, a non-player entity with the same
        // halo stack still renders through the original method, and during a replay the player's
        // halo renders too.
        if (!HaloRenderer.isReplaying()
                && slotContext.entity() instanceof AbstractClientPlayer
                && HaloRenderer.isStarFantasyHalo(stack)) {
            callbackInfo.cancel();
        }
    }
}
