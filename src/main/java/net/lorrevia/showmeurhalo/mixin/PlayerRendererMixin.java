/*
 * Generates invokers for PlayerRenderer's setupRotations and scale, typed for
 * AbstractClientPlayer, so outside code can reproduce a player's model rotation and scale on a
 * pose stack. It is the player-typed counterpart of the LivingEntityRenderer invoker interface.
 */
package net.lorrevia.showmeurhalo.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(PlayerRenderer.class)
public interface PlayerRendererMixin {
    @Invoker("setupRotations")
    void showmeurhalo$invokeSetupRotations(AbstractClientPlayer player, PoseStack poses, float ageInTicks,
            float rotationYaw, float partialTicks);

    @Invoker("scale")
    void showmeurhalo$invokeScale(AbstractClientPlayer player, PoseStack poses, float partialTick);
}
