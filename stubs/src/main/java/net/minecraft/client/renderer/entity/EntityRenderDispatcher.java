// Stand-in for Minecraft's EntityRenderDispatcher: the player renderer and packed light.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.player.*;
import net.minecraft.world.entity.*;

public class EntityRenderDispatcher {
    public EntityRenderer<AbstractClientPlayer> playerRenderer;

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        return entity instanceof AbstractClientPlayer ? (EntityRenderer<? super T>) playerRenderer : null;
    }

    /**
     * Fixed here; Minecraft computes it from block and sky light at the entity.
     */
    public <T extends Entity> int m_114394_(T entity, float partialTick) { return 0xF000F0; }
}
