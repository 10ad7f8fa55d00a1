// Stand-in for Minecraft's client (Minecraft): level, local player, options, renderers, buffers
// and the entity model set.
package net.minecraft.client;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel f_91073_;
    public AbstractClientPlayer f_91074_;
    public final Options f_91066_ = new Options();
    private final EntityRenderDispatcher dispatcher = new EntityRenderDispatcher();
    private final EntityModelSet models = new EntityModelSet();
    private MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();

    public static Minecraft m_91087_() { return INSTANCE; }
    public EntityRenderDispatcher m_91290_() { return dispatcher; }
    public EntityModelSet m_167973_() { return models; }
    /**
     * Returns the client itself, unlike Minecraft, whose renderBuffers gives a separate object
     * that owns the buffer source.
     */
    public Minecraft m_91269_() { return this; }
    public MultiBufferSource.BufferSource m_110104_() { return buffers; }
    public void newFrameBuffers() { buffers = new MultiBufferSource.BufferSource(); }
}
