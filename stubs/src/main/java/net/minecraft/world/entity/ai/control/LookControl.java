// Stand-in for Minecraft's LookControl: where the mob wants to look (no head to turn here).
package net.minecraft.world.entity.ai.control;

public class LookControl {
    public void m_24946_(double x, double y, double z) {
    }
}
