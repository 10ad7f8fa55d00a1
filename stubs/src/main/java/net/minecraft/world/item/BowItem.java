// Stand-in for Minecraft's BowItem: shoots arrows.
package net.minecraft.world.item;

import java.util.function.*;

public class BowItem extends Item {
    public BowItem(Properties properties) {
        super(properties);
    }

    public Predicate<ItemStack> m_6437_() {
        // Only plain arrows; Minecraft's bow takes anything in the arrows tag.
        return stack -> stack.m_41720_() == Items.ARROW;
    }
}
