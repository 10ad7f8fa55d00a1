// Stand-in for Minecraft's EntityRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public abstract class EntityRenderer<T extends Entity> {
    public Vec3 m_7860_(T entity, float partialTick) { return Vec3.f_82478_; }

    /**
     * Abstract here, while Minecraft's base method draws the name tag.
     */
    public abstract void m_7392_(T entity, float yaw, float partialTick, PoseStack poses, MultiBufferSource buffers, int packedLight);
}
