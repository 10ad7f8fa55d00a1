// Stand-in for Curios' ICurioStacksHandler: a slot type's equipped and cosmetic stacks, render
// flags, and slot-count modifiers (the count is the base plus the ADDITION modifiers).
package top.theillusivec4.curios.api.type.inventory;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;

public class ICurioStacksHandler {
    private final LivingEntity entity;
    private final int baseSize;
    private final IDynamicStackHandler stacks;
    private final IDynamicStackHandler cosmetics;
    private final NonNullList<Boolean> renders = NonNullList.m_122779_();
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public ICurioStacksHandler(LivingEntity entity, String identifier, int baseSize) {
        this.entity = entity;
        this.baseSize = baseSize;
        this.stacks = new IDynamicStackHandler(entity, identifier, baseSize);
        this.cosmetics = new IDynamicStackHandler(entity, identifier, baseSize);
        update();
    }

    public IDynamicStackHandler getStacks() { return stacks; }
    public IDynamicStackHandler getCosmeticStacks() { return cosmetics; }
    public NonNullList<Boolean> getRenders() { return renders; }
    public int getSlots() { return stacks.getSlots(); }
    public Map<UUID, AttributeModifier> getModifiers() { return modifiers; }

    public void addTransientModifier(AttributeModifier modifier) {
        modifiers.put(modifier.m_22209_(), modifier);
        update();
    }

    public void removeModifier(UUID id) {
        modifiers.remove(id);
        update();
    }

    private void update() {
        // Only ADDITION modifiers count, while Curios also applies the two multiply operations.
        int size = baseSize + (int) modifiers.values().stream()
                .filter(modifier -> modifier.m_22217_() == AttributeModifier.Operation.ADDITION)
                .mapToDouble(AttributeModifier::m_22218_).sum();
        List<ItemStack> removed = stacks.resize(size);
        removed.addAll(cosmetics.resize(size));
        while (renders.size() > size) renders.remove(renders.size() - 1);
        while (renders.size() < size) renders.add(true);
        removed.stream().filter(stack -> !stack.m_41619_() && entity instanceof Player)
                .forEach(stack -> ((Player) entity).m_150109_().m_36054_(stack));
    }
}
