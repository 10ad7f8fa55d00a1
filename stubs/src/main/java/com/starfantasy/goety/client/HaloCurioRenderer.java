// Stand-in for Star Fantasy's HaloCurioRenderer: draws the halo item where it is called.
package com.starfantasy.goety.client;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.item.*;
import top.theillusivec4.curios.api.*;
import top.theillusivec4.curios.api.client.*;

public class HaloCurioRenderer implements ICurioRenderer {
    private final ModelPart halo = new ModelPart(List.of(new float[0]), Map.of());

    @Override
    public void render(ItemStack stack, SlotContext slotContext, PoseStack poses, RenderLayerParent<?, ?> parent,
            MultiBufferSource buffers, int packedLight, float limbSwing, float limbSwingAmount, float partialTick,
            float ageInTicks, float netHeadYaw, float headPitch) {
        RenderType type = RenderType.m_110458_(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()));
        halo.m_104301_(poses, buffers.m_6299_(type), packedLight, OverlayTexture.f_118083_);
    }
}
