// Stand-in for Minecraft's LookControl: where the mob wants to look.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.phys.*;

public class LookControl {
    private Vec3 wanted;

    public void m_24946_(double x, double y, double z) { wanted = new Vec3(x, y, z); }
}
