// Stand-in for revelationfix's OdamaneHaloLayer: the curio renderer of Halo of the End.
package com.mega.revelationfix.common.odamane.client;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.item.*;
import top.theillusivec4.curios.api.*;
import top.theillusivec4.curios.api.client.*;

public class OdamaneHaloLayer implements ICurioRenderer {
    @Override
    public void render(ItemStack stack, SlotContext slotContext, PoseStack poses, RenderLayerParent<?, ?> parent,
            MultiBufferSource buffers, int packedLight, float limbSwing, float limbSwingAmount, float partialTick,
            float ageInTicks, float netHeadYaw, float headPitch) {
        buffers.draw("revelationfix:odamane_halo", poses);
    }
}
