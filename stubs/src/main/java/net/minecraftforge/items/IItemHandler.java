// Stand-in for Forge's IItemHandler, with its simple ItemStackHandler implementation.
package net.minecraftforge.items;

import net.minecraft.core.*;
import net.minecraft.world.item.*;

/**
 * Lacks Forge's insertItem, extractItem, getSlotLimit and isItemValid.
 */
public interface IItemHandler {
    int getSlots();

    ItemStack getStackInSlot(int slot);

    class ItemStackHandler implements IItemHandler {
        private final NonNullList<ItemStack> stacks;

        public ItemStackHandler(int size) {
            stacks = NonNullList.m_122780_(size, ItemStack.f_41583_);
        }

        @Override public int getSlots() { return stacks.size(); }
        @Override public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }
        /**
         * Forge's also calls onContentsChanged.
         */
        public void setStackInSlot(int slot, ItemStack stack) { stacks.set(slot, stack); }
    }
}
