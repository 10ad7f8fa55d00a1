// Stand-in for Minecraft's PlayerRenderer: the player model, its rotations and its 0.9375 scale.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.model.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.resources.*;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public PlayerRenderer(PlayerModel<AbstractClientPlayer> model) {
        // Adds no layers here, whereas Minecraft's player renderer registers armor, held items,
        // cape and others.
        super(model);
    }

    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) { return player.m_108560_(); }

    @Override
    protected void setupRotations(AbstractClientPlayer player, PoseStack poses, float ageInTicks, float rotationYaw, float partialTicks) {
        super.setupRotations(player, poses, ageInTicks, rotationYaw, partialTicks);
    }

    @Override
    protected void scale(AbstractClientPlayer player, PoseStack poses, float partialTick) {
        poses.m_85841_(0.9375F, 0.9375F, 0.9375F);
    }
}
