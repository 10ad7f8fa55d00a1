package net.lorrevia.showmeurhalo.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Set;

import net.lorrevia.showmeurhalo.client.model.PlayerHaloModel;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderLevelStageEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

/**
 * Draws Goety Revelation's player halos in the world pass, in place of its own player layer, for
 * the worn halos that have no curio renderer of their own.
 */
final class RevelationHaloRenderer {
    private static final Set<ResourceLocation> HALOS = Set.of(
            ResourceLocation.fromNamespaceAndPath("goety_revelation", "halo_of_the_end"),
            ResourceLocation.fromNamespaceAndPath("goety_revelation", "broken_halo"),
            ResourceLocation.fromNamespaceAndPath("goety_revelation", "ascension_halo"));

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "showmeurhalo", "textures/entity/player_halo.png");

    private static PlayerHaloModel<AbstractClientPlayer> model;

    private RevelationHaloRenderer() {
    }

    private static PlayerHaloModel<AbstractClientPlayer> model() {
        if (model == null) {
            model = new PlayerHaloModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(HaloModelRegistry.PLAYER_HALO_MODEL), false);
        }
        return model;
    }

    static void renderPlayerHalos(
            final RenderLevelStageEvent event, final ClientLevel level, final MultiBufferSource buffers) {
        PoseStack poses = event.getPoseStack();
        for (AbstractClientPlayer player : level.m_6907_()) {
            if (HaloRenderer.isHidden(player)) {
                continue;
            }
            int packedLight = Minecraft.m_91087_().m_91290_().m_114394_(player, event.getPartialTick());
            HaloRenderer.poseModel(model(), player, HaloRenderer.getPlayerRenderParameters(player, event.getPartialTick()));
            // Each player gets its own push and pop, at the player's transform; each halo is drawn
            // at the head.
            poses.m_85836_();
            HaloRenderer.applyPlayerTransform(event, player, poses);
            CuriosApi.getCuriosInventory(player).ifPresent(handler -> HaloRenderer.forEachVisibleCurio(
                    player, handler, (stack, slotContext) -> HeadAttachmentPoses.renderAtHead(player.m_20148_(),
                            poses, model().m_5585_(), () -> renderHeadHaloItem(stack, poses, buffers, packedLight))));
            poses.m_85849_();
            // The screen path draws already at the head, so the head is left unposed.
            model().m_5585_().m_171322_(PartPose.f_171404_);
        }
    }

    /**
     * Draws the player halo model for a Goety Revelation halo without a curio renderer of its own,
     * inside the current transform; any other stack draws nothing.
     */
    static void renderHeadHaloItem(
            final ItemStack stack, final PoseStack poses, final MultiBufferSource buffers, final int packedLight) {
        if (stack.m_41619_()
                || !HALOS.contains(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()))
                || CuriosRendererRegistry.getRenderer(stack.m_41720_()).isPresent()) {
            return;
        }
        poses.m_85836_();
        model().m_5585_().m_104299_(poses);
        model().halo.m_104301_(poses, buffers.m_6299_(RenderType.m_110458_(TEXTURE)), packedLight, OverlayTexture.f_118083_);
        poses.m_85849_();
    }
}
