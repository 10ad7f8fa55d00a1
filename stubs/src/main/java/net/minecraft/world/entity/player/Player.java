// Stand-in for Minecraft's Player: inventory (its equipment), menus, messages (the action bar
// kept where a run reads it), drops, and Forge's player tick events around the tick.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;

public abstract class Player extends LivingEntity {
    public static final EntityType<Player> TYPE = new EntityType<>((type, level) -> null, Map.<Attribute, Double>of(
            Attributes.f_22276_, 20.0, Attributes.f_22281_, 1.0, Attributes.f_22283_, 4.0, Attributes.f_22279_, 0.1,
            Attributes.f_22284_, 0.0, Attributes.f_22285_, 0.0, Attributes.f_22278_, 0.0));

    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu f_36095_;
    public AbstractContainerMenu f_36096_;
    public final List<Component> actionBar = new ArrayList<>();
    private final String name;

    protected Player(Level level, String name) {
        super(TYPE, level);
        this.name = name;
        this.uuid = java.util.UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        this.f_36095_ = new InventoryMenu(inventory, this);
        this.f_36096_ = f_36095_;
    }

    public String name() { return name; }
    public Inventory m_150109_() { return inventory; }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.ordinal() - 2);
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.ordinal() - 2, stack);
        }
    }

    public void m_5661_(Component message, boolean actionBar) {
        // Keeps every message whatever the flag says; in Minecraft the flag picks the action bar
        // over chat.
        this.actionBar.add(message);
    }

    public ItemEntity m_36176_(ItemStack stack, boolean traceItem) {
        // Drops even an empty stack, with no motion or pickup delay; Minecraft returns null for an
        // empty stack.
        ItemEntity entity = new ItemEntity(level, m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        level.m_7967_(entity);
        return entity;
    }

    @Override
    public boolean m_5833_() { return false; }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
