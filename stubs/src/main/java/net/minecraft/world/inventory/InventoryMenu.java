// Stand-in for Minecraft's InventoryMenu: the player's own menu with its 2x2 crafting grid.
package net.minecraft.world.inventory;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;

public class InventoryMenu extends AbstractContainerMenu {
    public final TransientCraftingContainer craftSlots = new TransientCraftingContainer(this, 2, 2);
    public final SimpleContainer resultSlots = new SimpleContainer(1);
    private final Player owner;

    public InventoryMenu(Inventory inventory, Player owner) {
        this.owner = owner;
        m_38897_(new Slot(resultSlots, 0));
        for (int slot = 0; slot < 4; slot++) {
            m_38897_(new Slot(craftSlots, slot));
        }
        // No armor or offhand slots follow, unlike Minecraft's 46-slot player menu.
        addPlayerSlots(inventory);
    }

    @Override
    public void m_6199_(Container container) {
        CraftingMenu.slotChangedCraftingGrid(owner.m_9236_(), craftSlots, resultSlots);
    }
}
