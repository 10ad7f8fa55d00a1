// Stand-in for Touhou Little Maid's ItemsUtil.
package com.github.tartaricacid.touhoulittlemaid.util;

import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

public final class ItemsUtil {
    private ItemsUtil() {
    }

    public static int findStackSlot(IItemHandler handler, Predicate<ItemStack> filter) {
        for (int slot = 0; slot < handler.getSlots(); slot++) {
            if (filter.test(handler.getStackInSlot(slot))) return slot;
        }
        return -1;
    }
}
