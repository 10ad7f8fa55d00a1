// Stand-in for Curios' ICurioRenderer.
package top.theillusivec4.curios.api.client;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.item.*;
import top.theillusivec4.curios.api.*;

public interface ICurioRenderer {
    /**
     * Curios declares this method generic in entity and model types; wildcards stand here.
     */
    void render(ItemStack stack, SlotContext slotContext, PoseStack poses, RenderLayerParent<?, ?> parent,
            MultiBufferSource buffers, int packedLight, float limbSwing, float limbSwingAmount, float partialTick,
            float ageInTicks, float netHeadYaw, float headPitch);
}
