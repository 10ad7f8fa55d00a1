// Stand-in for Minecraft's CraftingRecipe.
package net.minecraft.world.item.crafting;

import net.minecraft.world.inventory.*;

public interface CraftingRecipe extends Recipe<CraftingContainer> {
    CraftingBookCategory m_245232_();

    @Override
    default RecipeType<?> m_6671_() { return RecipeType.CRAFTING; }
}
