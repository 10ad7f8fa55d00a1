/*
 * Generates invokers for the setupRotations and scale methods of LivingEntityRenderer. Code
 * outside the renderer can then apply the same pose-stack rotation and scaling to a living entity
 * before drawing.
 */
package net.lorrevia.showmeurhalo.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(LivingEntityRenderer.class)
public interface LivingEntityRendererMixin {
    @Invoker("setupRotations")
    void showmeurhalo$invokeSetupRotations(LivingEntity entity, PoseStack poses, float ageInTicks,
            float rotationYaw, float partialTicks);

    @Invoker("scale")
    void showmeurhalo$invokeScale(LivingEntity entity, PoseStack poses, float partialTick);
}
