package net.lorrevia.showmeurhalo.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.lorrevia.showmeurhalo.mixin.LivingEntityRendererMixin;
import net.minecraft.client.model.HeadedModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraftforge.client.event.RenderLivingEvent;

/**
 * With yes_steve_model, finds each player render's head transform from its render events: the
 * transform at Pre, then the renderer's model transform and the model's head part. In the world
 * pass it is captured once a frame for the halo replay; elsewhere (a player drawn in a screen) the
 * head halos are drawn there at once.
 */
final class YsmHeadAttachment {
    private static final Map<UUID, PoseStack> RENDER_POSES = new HashMap<>();
    private static final Set<UUID> CAPTURED = new HashSet<>();

    private YsmHeadAttachment() {
    }

    static void resetFrame() {
        CAPTURED.clear();
        RENDER_POSES.clear();
    }

    static void beforeRender(final RenderLivingEvent.Pre<?, ?> event) {
        // A copy, so the renderer's own pushes and pops leave it as it was at Pre.
        PoseStack poses = new PoseStack();
        poses.m_85850_().m_252922_().set(event.getPoseStack().m_85850_().m_252922_());
        poses.m_85850_().m_252943_().set(event.getPoseStack().m_85850_().m_252943_());
        RENDER_POSES.put(event.getEntity().m_20148_(), poses);
    }

    static void afterRender(final RenderLivingEvent.Post<?, ?> event) {
        PoseStack poses = RENDER_POSES.remove(event.getEntity().m_20148_());
        if (poses == null
                || !(event.getEntity() instanceof AbstractClientPlayer player)
                || !(event.getRenderer() instanceof LivingEntityRendererMixin renderer)
                || !(event.getRenderer().m_7200_() instanceof HeadedModel model)) {
            return;
        }
        // The model transform as HaloRenderer.applyPlayerTransform applies it, then the head part.
        float partialTick = event.getPartialTick();
        HaloRenderer.applyModelTransform(renderer, player, poses, partialTick);
        model.m_5585_().m_104299_(poses);
        if (!HeadAttachmentPoses.isCollecting()) {
            HaloRenderer.renderHeadCurios(player, poses, event.getRenderer(), event.getMultiBufferSource(),
                    event.getPackedLight(), partialTick);
        } else if (CAPTURED.add(player.m_20148_())) {
            HeadAttachmentPoses.capture(player.m_20148_(), poses);
        }
    }
}
