// Stand-in for revelationfix's OdamaneHaloLayer: the curio renderer of Halo of the End.
package com.mega.revelationfix.common.odamane.client;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

public class OdamaneHaloLayer implements ICurioRenderer {
    @Override
    public void render(ItemStack stack, SlotContext slotContext, PoseStack poses, RenderLayerParent<?, ?> parent,
            MultiBufferSource buffers, int packedLight, float limbSwing, float limbSwingAmount, float partialTick,
            float ageInTicks, float netHeadYaw, float headPitch) {
        buffers.draw("revelationfix:odamane_halo", poses);
    }
}
