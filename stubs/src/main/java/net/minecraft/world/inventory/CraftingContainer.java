// Stand-in for Minecraft's CraftingContainer.
package net.minecraft.world.inventory;

import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public interface CraftingContainer extends Container {
    List<ItemStack> m_280657_();
}
