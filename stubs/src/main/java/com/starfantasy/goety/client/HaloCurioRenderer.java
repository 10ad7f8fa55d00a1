// Stand-in for Star Fantasy's HaloCurioRenderer: draws the halo item where it is called.
package com.starfantasy.goety.client;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.item.*;
import top.theillusivec4.curios.api.*;
import top.theillusivec4.curios.api.client.*;

public class HaloCurioRenderer implements ICurioRenderer {
    @Override
    public void render(ItemStack stack, SlotContext slotContext, PoseStack poses, RenderLayerParent<?, ?> parent,
            MultiBufferSource buffers, int packedLight, float limbSwing, float limbSwingAmount, float partialTick,
            float ageInTicks, float netHeadYaw, float headPitch) {
        buffers.draw(String.valueOf(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_())), poses);
    }
}
