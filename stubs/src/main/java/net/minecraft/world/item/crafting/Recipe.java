// Stand-in for Minecraft's Recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public interface Recipe<C extends Container> {
    boolean m_5818_(C container, Level level);

    ItemStack m_5874_(C container, RegistryAccess registries);

    ItemStack m_8043_(RegistryAccess registries);

    ResourceLocation m_6423_();

    RecipeSerializer<?> m_7707_();

    RecipeType<?> m_6671_();

    default NonNullList<Ingredient> m_7527_() { return NonNullList.m_122779_(); }

    default String m_6076_() { return ""; }

    default boolean m_5598_() { return false; }

    default NonNullList<ItemStack> m_7457_(C container) {
        NonNullList<ItemStack> remaining = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int slot = 0; slot < remaining.size(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            if (!stack.m_41619_()) remaining.set(slot, stack.m_41720_().getCraftingRemainingItem(stack));
        }
        return remaining;
    }
}
