// Stand-in for Minecraft's WalkAnimationState.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speed;
    private float position;

    /**
     * Both getters ignore partialTick and the fields never change, so both give 0; Minecraft
     * interpolates by partialTick.
     */
    public float m_267711_(float partialTick) { return speed; }
    public float m_267590_(float partialTick) { return position; }
}
