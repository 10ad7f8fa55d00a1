// Stand-in for Minecraft's Item (with Forge's crafting remainder): stack size, the attribute
// modifiers it gives in one equipment slot, its name and hover text.
package net.minecraft.world.item;

import com.google.common.collect.*;
import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;

public class Item {
    private final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    public int m_41459_() { return properties.maxStackSize; }

    /**
     * Gives the modifiers from Properties; Minecraft's base Item gives none and subclasses supply
     * them.
     */
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == properties.slot ? properties.modifiers : ImmutableMultimap.of();
    }

    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        return properties.remainder == null ? ItemStack.f_41583_ : new ItemStack(properties.remainder);
    }

    public Component m_7626_(ItemStack stack) {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(this);
        return Component.m_237115_("item." + id.m_135827_() + "." + id.m_135815_());
    }

    public void m_7373_(ItemStack stack, List<Component> tooltip) {
    }

    public static class Properties {
        private int maxStackSize = 64;
        private EquipmentSlot slot;
        private Multimap<Attribute, AttributeModifier> modifiers = ImmutableMultimap.of();
        private Item remainder;

        public Properties m_41487_(int size) {
            maxStackSize = size;
            return this;
        }

        public Properties modifiers(EquipmentSlot slot, Multimap<Attribute, AttributeModifier> modifiers) {
            this.slot = slot;
            this.modifiers = modifiers;
            return this;
        }

        public Properties m_41495_(Item remainder) {
            this.remainder = remainder;
            return this;
        }
    }
}
