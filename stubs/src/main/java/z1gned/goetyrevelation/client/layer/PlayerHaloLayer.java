// Stand-in for Goety Revelation's PlayerHaloLayer: the player renderer's layer that draws a worn
// halo at the player's head.
package z1gned.goetyrevelation.client.layer;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.model.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.resources.*;

public class PlayerHaloLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private static final RenderType TYPE = RenderType.m_110458_(new ResourceLocation("goety_revelation", "player_halo_layer"));

    public PlayerHaloLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void render(PoseStack poses, MultiBufferSource buffers, int packedLight, AbstractClientPlayer player,
            float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        parent.m_7200_().m_5585_().m_104301_(poses, buffers.m_6299_(TYPE), packedLight, OverlayTexture.f_118083_);
    }
}
