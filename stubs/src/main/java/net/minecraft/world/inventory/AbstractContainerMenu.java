// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    protected void addPlayerSlots(Inventory inventory) {
        for (int slot = 0; slot < 36; slot++) {
            m_38897_(new Slot(inventory, slot));
        }
    }

    /**
     * Does nothing; Minecraft's base menu broadcasts changes here.
     */
    public void m_6199_(Container container) {
    }
}
