package net.lorrevia.showmeurhalo.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.lorrevia.showmeurhalo.mixin.LivingEntityRendererMixin;
import net.minecraft.client.model.HeadedModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraftforge.client.event.RenderLivingEvent;

/**
 * With yes_steve_model, finds each player render's head transform from the render events: in the
 * world pass it is captured once a frame for the halo replay; elsewhere (a player drawn in a
 * screen) the head halos are drawn there at once.
 */
final class YsmHeadAttachment {
    private static final Set<UUID> CAPTURED = new HashSet<>();

    private YsmHeadAttachment() {
    }

    static void resetFrame() {
        CAPTURED.clear();
    }

    static void beforeRender(final RenderLivingEvent.Pre<?, ?> event) {
    }

    static void afterRender(final RenderLivingEvent.Post<?, ?> event) {
        if (!(event.getEntity() instanceof AbstractClientPlayer player)
                || !(event.getRenderer().m_7200_() instanceof HeadedModel model)) {
            return;
        }
        PoseStack poses = event.getPoseStack();
        poses.m_85836_();
        try {
            if (event.getRenderer() instanceof LivingEntityRendererMixin renderer) {
                renderer.showmeurhalo$invokeSetupRotations(player, poses, player.f_19797_ + event.getPartialTick(),
                        player.f_20883_, event.getPartialTick());
                poses.m_85841_(-1.0F, -1.0F, 1.0F);
                renderer.showmeurhalo$invokeScale(player, poses, event.getPartialTick());
                poses.m_252880_(0.0F, -1.501F, 0.0F);
            }
            model.m_5585_().m_104299_(poses);
            if (HeadAttachmentPoses.isCollecting()) {
                if (CAPTURED.add(player.m_20148_())) {
                    HeadAttachmentPoses.capture(player.m_20148_(), poses);
                }
            } else {
                HaloRenderer.renderHeadCurios(player, poses, event.getRenderer(), event.getMultiBufferSource(),
                        event.getPackedLight(), event.getPartialTick());
            }
        } finally {
            poses.m_85849_();
        }
    }
}
