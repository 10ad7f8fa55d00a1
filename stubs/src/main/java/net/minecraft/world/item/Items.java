// Stand-in for Minecraft's Items: the few vanilla items the runs use, registered as vanilla does.
package net.minecraft.world.item;

import com.google.common.collect.*;
import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;

public final class Items {
    private static final UUID ATTACK_DAMAGE = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    private static final UUID ATTACK_SPEED = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item ARROW = register("arrow", new Item(new Item.Properties()));
    /**
     * Vanilla dirt is a BlockItem; here it is a plain Item.
     */
    public static final Item DIRT = register("dirt", new Item(new Item.Properties()));
    public static final Item BUCKET = register("bucket", new Item(new Item.Properties().m_41487_(16)));
    public static final Item MILK_BUCKET = register("milk_bucket", new Item(new Item.Properties().m_41487_(1).m_41495_(BUCKET)));
    public static final Item BOW = register("bow", new BowItem(new Item.Properties().m_41487_(1)));
    /**
     * A plain Item with fixed modifiers, where vanilla makes this a diamond-tier SwordItem.
     */
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item(new Item.Properties().m_41487_(1)
            .modifiers(EquipmentSlot.MAINHAND, ImmutableMultimap.of(
                    Attributes.f_22281_, new AttributeModifier(ATTACK_DAMAGE, "Weapon modifier", 6.0, AttributeModifier.Operation.ADDITION),
                    Attributes.f_22283_, new AttributeModifier(ATTACK_SPEED, "Weapon modifier", -2.4, AttributeModifier.Operation.ADDITION)))));

    private Items() {
    }

    private static Item register(String name, Item item) {
        return BuiltInRegistries.f_257033_.register(new ResourceLocation(name), item);
    }
}
