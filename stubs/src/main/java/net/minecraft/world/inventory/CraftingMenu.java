// Stand-in for Minecraft's CraftingMenu: a 3x3 grid whose result follows the recipes on every
// slot change; taking the result crafts it (Forge's crafting player set meanwhile).
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;

public class CraftingMenu extends AbstractContainerMenu {
    public final TransientCraftingContainer craftSlots;
    public final SimpleContainer resultSlots = new SimpleContainer(1);
    private final Player player;

    public CraftingMenu(Inventory inventory) {
        this(inventory, 3);
    }

    protected CraftingMenu(Inventory inventory, int size) {
        this.player = inventory.f_35978_;
        this.craftSlots = new TransientCraftingContainer(this, size, size);
        m_38897_(new Slot(resultSlots, 0));
        for (int slot = 0; slot < size * size; slot++) {
            m_38897_(new Slot(craftSlots, slot));
        }
        addPlayerSlots(inventory);
    }

    @Override
    public void m_6199_(Container container) {
        slotChangedCraftingGrid(player.m_9236_(), craftSlots, resultSlots);
    }

    protected static void slotChangedCraftingGrid(Level level, CraftingContainer grid, Container result) {
        if (level.f_46443_) {
            return;
        }
        // Any match fills the result; Minecraft also checks the recipe is allowed and sends the
        // slot to the client.
        Optional<CraftingRecipe> recipe = level.m_7465_().m_44015_(RecipeType.CRAFTING, grid, level);
        result.setItem(0, recipe.map(found -> found.m_5874_(grid, level.m_9598_())).orElse(ItemStack.f_41583_));
    }

    public ItemStack takeResult() {
        ItemStack result = resultSlots.m_8020_(0);
        if (result.m_41619_()) {
            return ItemStack.f_41583_;
        }
        ForgeHooks.setCraftingPlayer(player);
        NonNullList<ItemStack> remainders = player.m_9236_().m_7465_().m_44069_(RecipeType.CRAFTING, craftSlots, player.m_9236_());
        ForgeHooks.setCraftingPlayer(null);
        for (int slot = 0; slot < craftSlots.m_6643_(); slot++) {
            ItemStack stack = craftSlots.m_8020_(slot);
            if (!stack.m_41619_()) {
                stack.m_41774_(1);
            }
            // A remainder survives only where the slot ran empty; Minecraft merges it or hands it
            // to the player.
            craftSlots.m_280657_().set(slot, stack.m_41619_() ? remainders.get(slot) : stack);
        }
        m_6199_(craftSlots);
        return result;
    }
}
