/*
 * Suppresses the PlayerHaloLayer target entirely: its render method is cancelled at the head on
 * every call, for every player, with no replay check. Unlike the two curio halo mixins, nothing
 * here lets the original body run, so this layer does not draw while the mixin is applied.
 */
package net.lorrevia.showmeurhalo.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "z1gned.goetyrevelation.client.layer.PlayerHaloLayer", remap = false)
public abstract class PlayerHaloLayerMixin {
    @Inject(method = "render", at = @At("HEAD"), cancellable = true, remap = false)
    private void showmeurhalo$defer(PoseStack poses,
            MultiBufferSource buffers,
            int packedLight,
            AbstractClientPlayer player,
            float limbSwing,
            float limbSwingAmount,
            float ageInTicks,
            float netHeadYaw,
            float headPitch,
            float partialTick,
            CallbackInfo callbackInfo) {
        callbackInfo.cancel();
    }
}
