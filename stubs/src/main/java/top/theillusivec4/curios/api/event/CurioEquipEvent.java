// Stand-in for Curios' CurioEquipEvent: DENY refuses the equip.
package top.theillusivec4.curios.api.event;

import net.minecraft.world.item.*;
import net.minecraftforge.event.entity.living.*;
import top.theillusivec4.curios.api.*;

public class CurioEquipEvent extends LivingEvent {
    private final ItemStack stack;

    /**
     * Keeps no slot context, which Curios offers through getSlotContext.
     */
    public CurioEquipEvent(ItemStack stack, SlotContext slotContext) {
        super(slotContext.entity());
        this.stack = stack;
    }

    public ItemStack getStack() { return stack; }
}
