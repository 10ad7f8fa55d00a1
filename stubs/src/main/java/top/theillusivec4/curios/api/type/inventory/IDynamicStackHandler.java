// Stand-in for Curios' IDynamicStackHandler: a resizable row of stacks; a changed slot posts
// CurioChangeEvent.
package top.theillusivec4.curios.api.type.inventory;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraftforge.common.*;
import top.theillusivec4.curios.api.event.*;

public class IDynamicStackHandler {
    private final List<ItemStack> stacks = new ArrayList<>();
    private final LivingEntity entity;
    private final String identifier;

    public IDynamicStackHandler(LivingEntity entity, String identifier, int size) {
        this.entity = entity;
        this.identifier = identifier;
        resize(size);
    }

    public int getSlots() { return stacks.size(); }
    public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }

    public void setStackInSlot(int slot, ItemStack stack) {
        ItemStack from = stacks.set(slot, stack);
        // The event is posted at once whenever the slot gets a different stack object; Curios
        // posts CurioChangeEvent from the entity tick after comparing stacks.
        if (from != stack) {
            MinecraftForge.EVENT_BUS.post(new CurioChangeEvent(entity, identifier, slot, from, stack));
        }
    }

    public List<ItemStack> resize(int size) {
        List<ItemStack> removed = new ArrayList<>();
        while (stacks.size() > size) removed.add(stacks.remove(stacks.size() - 1));
        while (stacks.size() < size) stacks.add(ItemStack.f_41583_);
        return removed;
    }
}
