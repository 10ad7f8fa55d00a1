/*
 * Gives read access to the menu field of TransientCraftingContainer through a generated getter,
 * returning the menu stored with a crafting container.
 */
package net.lorrevia.showmeurhalo.mixin;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.TransientCraftingContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(TransientCraftingContainer.class)
public interface CraftingContainerAccessor {
    @Accessor("menu")
    AbstractContainerMenu showmeurhalo$getMenu();
}
