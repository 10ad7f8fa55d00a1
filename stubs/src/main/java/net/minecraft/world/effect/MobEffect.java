// Stand-in for Minecraft's MobEffect and its category.
package net.minecraft.world.effect;

public class MobEffect {
    public enum Category { BENEFICIAL, HARMFUL, NEUTRAL }

    private final Category category;

    public MobEffect(Category category) {
        this.category = category;
    }

    public boolean m_19486_() { return category == Category.BENEFICIAL; }
}
