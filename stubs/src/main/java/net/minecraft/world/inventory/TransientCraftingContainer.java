// Stand-in for Minecraft's TransientCraftingContainer: a crafting grid that tells its menu.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;

public class TransientCraftingContainer implements CraftingContainer {
    private final NonNullList<ItemStack> items;
    private final AbstractContainerMenu menu;

    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
        this.menu = menu;
        this.items = NonNullList.m_122780_(width * height, ItemStack.f_41583_);
    }

    @Override public List<ItemStack> m_280657_() { return items; }
    @Override public int m_6643_() { return items.size(); }
    /**
     * Out-of-range slots throw here, while Minecraft's returns the empty stack.
     */
    @Override public ItemStack m_8020_(int slot) { return items.get(slot); }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        menu.m_6199_(this);
    }
}
