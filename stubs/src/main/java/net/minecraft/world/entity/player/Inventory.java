// Stand-in for Minecraft's player Inventory: 36 main slots, 4 armor, 1 offhand; add merges then
// fills a free slot, as vanilla.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
    public int f_35977_;
    public final Player f_35978_;
    public int changes;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public ItemStack m_36056_() { return f_35974_.get(f_35977_); }

    @Override
    public int m_6643_() { return 41; }

    @Override
    public ItemStack m_8020_(int slot) {
        for (NonNullList<ItemStack> compartment : compartments) {
            if (slot < compartment.size()) return compartment.get(slot);
            slot -= compartment.size();
        }
        return ItemStack.f_41583_;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        NonNullList<ItemStack> found = null;
        for (NonNullList<ItemStack> compartment : compartments) {
            if (slot < compartment.size()) {
                found = compartment;
                break;
            }
            slot -= compartment.size();
        }
        if (found != null) {
            found.set(slot, stack);
        }
    }

    @Override
    public void m_6596_() { changes++; }

    public boolean m_36054_(ItemStack stack) { return add(-1, stack); }

    public boolean add(int slot, ItemStack stack) {
        if (stack.m_41619_()) return false;
        int before = stack.m_41613_();
        // Merges only when slot is -1, over main slots from index 0; Minecraft tries the selected
        // and offhand slots first.
        for (int i = 0; i < f_35974_.size() && slot == -1 && !stack.m_41619_(); i++) {
            ItemStack held = f_35974_.get(i);
            int room = held.m_41741_() - held.m_41613_();
            if (!held.m_41619_() && room > 0 && ItemStack.m_150942_(held, stack)) {
                int moved = Math.min(room, stack.m_41613_());
                held.m_41764_(held.m_41613_() + moved);
                stack.m_41774_(moved);
            }
        }
        int target = slot == -1 ? f_35974_.indexOf(ItemStack.f_41583_) : slot;
        if (!stack.m_41619_() && target >= 0 && m_8020_(target).m_41619_()) {
            // Puts the whole rest in one slot, even past its max stack size; Minecraft fills at
            // most a full stack per slot.
            setItem(target, stack.m_41777_());
            stack.m_41764_(0);
        }
        return stack.m_41613_() < before;
    }
}
