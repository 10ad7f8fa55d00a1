// Stand-in for Curios' ICuriosItemHandler: an entity's curio slots by identifier.
package top.theillusivec4.curios.api.type.capability;

import java.util.*;
import java.util.function.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraftforge.common.*;
import net.minecraftforge.eventbus.api.*;
import top.theillusivec4.curios.api.*;
import top.theillusivec4.curios.api.event.*;
import top.theillusivec4.curios.api.type.inventory.*;

public class ICuriosItemHandler {
    private final LivingEntity entity;
    private final Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();

    public ICuriosItemHandler(LivingEntity entity, String... identifiers) {
        this.entity = entity;
        for (String identifier : identifiers) {
            // Every slot type starts with one slot; Curios takes each type's size from its slot
            // configuration.
            curios.put(identifier, new ICurioStacksHandler(entity, identifier, 1));
        }
    }

    public Map<String, ICurioStacksHandler> getCurios() { return curios; }
    public Optional<ICurioStacksHandler> getStacksHandler(String identifier) { return Optional.ofNullable(curios.get(identifier)); }

    public List<SlotResult> findCurios(Predicate<ItemStack> filter) {
        List<SlotResult> found = new ArrayList<>();
        curios.forEach((identifier, handler) -> {
            for (int index = 0; index < handler.getSlots(); index++) {
                ItemStack stack = handler.getStacks().getStackInSlot(index);
                if (!stack.m_41619_() && filter.test(stack)) {
                    boolean visible = handler.getRenders().get(index);
                    found.add(new SlotResult(new SlotContext(identifier, entity, index, false, visible), stack));
                }
            }
        });
        return found;
    }

    public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter) { return findCurios(filter).stream().findFirst(); }
    public boolean isEquipped(Predicate<ItemStack> filter) { return !findCurios(filter).isEmpty(); }

    public void setEquippedCurio(String identifier, int index, ItemStack stack) {
        curios.get(identifier).getStacks().setStackInSlot(index, stack);
    }

    public boolean equip(String identifier, int index, ItemStack stack) {
        CurioEquipEvent event = new CurioEquipEvent(stack, new SlotContext(identifier, entity, index, false, true));
        MinecraftForge.EVENT_BUS.post(event);
        // Only DENY is checked, and the item's own canEquip is never consulted; Curios consults it
        // unless the result is ALLOW.
        if (event.getResult() == Event.Result.DENY) {
            return false;
        }
        setEquippedCurio(identifier, index, stack);
        return true;
    }
}
