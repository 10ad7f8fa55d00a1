// Stand-in for Touhou Little Maid's ItemsUtil.
package com.github.tartaricacid.touhoulittlemaid.util;

import java.util.function.*;
import net.minecraft.world.item.*;
import net.minecraftforge.items.*;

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
