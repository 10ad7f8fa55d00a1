// Stand-in for Minecraft's CraftingContainer.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;

public interface CraftingContainer extends Container {
    List<ItemStack> m_280657_();
}
