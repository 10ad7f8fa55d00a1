// Stand-in for Blaze3D's VertexConsumer: one render type's buffer, recording each part drawn.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    void part(String name, PoseStack poses);
}
