// Stand-in for Minecraft's Camera.
package net.minecraft.client;

import net.minecraft.world.phys.*;

public class Camera {
    private Vec3 position = Vec3.f_82478_;

    public Vec3 m_90583_() { return position; }
    public void setPosition(Vec3 position) { this.position = position; }
}
