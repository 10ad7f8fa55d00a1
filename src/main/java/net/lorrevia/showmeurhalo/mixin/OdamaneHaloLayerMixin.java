/*
 * Stops the OdamaneHaloLayer curio layer from drawing on its own. It may draw only while
 * HaloRenderer reports a replay. Every other call to render is cancelled at its head, so
 * HaloRenderer decides when the layer's original body runs. The handler's parameters mirror the
 * target render method so the injection can match it.
 */
package net.lorrevia.showmeurhalo.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.lorrevia.showmeurhalo.client.HaloRenderer;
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
@Mixin(targets = "com.mega.revelationfix.common.odamane.client.OdamaneHaloLayer", remap = false)
public abstract class OdamaneHaloLayerMixin {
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
        // During a replay the original render body runs unchanged.
        if (HaloRenderer.isReplaying()) {
            return;
        }

        callbackInfo.cancel();
    }
}
