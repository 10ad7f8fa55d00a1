// Stand-in for Minecraft's MultiBufferSource: what is drawn, and at which pose matrix, is kept
// where a run reads it.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import org.joml.*;

public interface MultiBufferSource {
    record Draw(String what, Matrix4f pose) {
    }

    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        public final List<Draw> draws = new ArrayList<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return (part, poses) -> draws.add(new Draw(type.texture() + part, new Matrix4f(poses.m_85850_().m_252922_())));
        }

        public void m_109911_() { }
    }
}
