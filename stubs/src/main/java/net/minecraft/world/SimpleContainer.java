// Stand-in for Minecraft's SimpleContainer (and ResultContainer).
package net.minecraft.world;

import net.minecraft.core.*;
import net.minecraft.world.item.*;

public class SimpleContainer implements Container {
    protected final NonNullList<ItemStack> items;

    public SimpleContainer(int size) {
        items = NonNullList.m_122780_(size, ItemStack.f_41583_);
    }

    @Override public int m_6643_() { return items.size(); }
    @Override public ItemStack m_8020_(int slot) { return items.get(slot); }
    /**
     * No stack-size clamp or change notice here, unlike Minecraft's SimpleContainer.
     */
    @Override public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
}
